/*
 * Shows the device's present, maximum and average charging current, battery status, capacity,
 * temperature and charger type, and keeps a timestamped log of each reading. onCreate wires the
 * layout, starts banner and interstitial ads, attaches info dialogs to four help buttons and sets
 * up toggles for two collapsible panels. showCnow runs from the refresh menu item. It reads each
 * value through advancelib, normalizes currents with ValueAnalyzer.mod2 and writes them to the
 * text views. It then records a summary line in StatusTracker under the current time and has
 * Utils.printStatus redraw the log views. Leaving through the back-button dialog shows the
 * interstitial, if it has loaded, before finishing.
 */
package com.calvano.chargingreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity {
    /**
     * Time of the latest reading as HH:mm:ss, used as the StatusTracker key; readings taken within
     * the same second produce the same key.
     */
    private String mLogTime;
	String currentDateandTime;
	SimpleDateFormat sdf;
	Time now;
	TextView tv1, tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14;
	ValueAnalyzer vA = new ValueAnalyzer();
	advancelib advlib = new advancelib();
	library lib = new library();
	ScrollView parentScrollView , childScrollView  ;
	LinearLayout lo1,lo2,lo3,lo4,parentll ;
	ImageButton ib1,ib2,ib3,ib4,ib5,ib6,ib7,ibcnow, ibcmax, ibclog, ibcavg ;
	boolean lflag = false ; // llma
	boolean lbflag = false ; //llbat
	private TextView mStatusView ;
	private TextView mStatusAllView;
	/**
	 * Log that showCnow writes to and Utils.printStatus reads back, both through
	 * StatusTracker.getInstance().
	 */
	private StatusTracker mStatusTracker = StatusTracker.getInstance();
	/**
	 * Replaced on every adbuild call, so displayInterstitial shows the current instance and then
	 * starts loading a new one.
	 */
	public InterstitialAd iad ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
				
		// Starts loading the interstitial at creation so it may be ready when displayInterstitial
		// is called on exit.
		adbuild();
        AdView adView = (AdView) this.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		// tv5 is the only reading view bound here; showCnow looks up tv6 to tv14 itself on each
		// call.
		tv5= (TextView) findViewById(R.id.myTst12);
	    ibcnow=(ImageButton)findViewById(R.id.imageButton32);
	    ibcmax=(ImageButton)findViewById(R.id.imageButton323);
	    ibcavg=(ImageButton)findViewById(R.id.imageButton324);
	    ibclog=(ImageButton)findViewById(R.id.imageButton1);
		ib1=(ImageButton)findViewById(R.id.imageButton2);
		ib2=(ImageButton)findViewById(R.id.imageButton2543);
		ib3=(ImageButton)findViewById(R.id.imageButton2duo);
		ib4=(ImageButton)findViewById(R.id.imageButton2543duo);
		lo1 = (LinearLayout) findViewById(R.id.llman1);
	    lo2 = (LinearLayout) findViewById(R.id.llbat1);
	    parentll = (LinearLayout) findViewById(R.id.parentll);
	    parentScrollView = (ScrollView) findViewById(R.id.parentscrollview);
	    childScrollView = (ScrollView) findViewById(R.id.childscrollView);
	    // Each of the four help buttons opens a dialog with the same two actions: OK closes it,
	    // and More opens a web page in a browser through ACTION_VIEW.
	    ibcnow.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v){
	    		 AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
	             alert.setTitle("Current Now");
	             alert.setMessage("Current Now is the actual current which is going to the battery."
	             		+ "\nPossible values : 100 to 2500 mA *\n* Some devices may not show 0mA while discharging,"
	             		+ " because they show the discharging current in the same parameter! ");
	             alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					dialog.cancel();
	 				}
	 			});
	 			alert.setNegativeButton("More", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/android/dev/chargingreport"));
	 					startActivity(browserIntent);
	 					
	 					}
	 			});
	 			alert.show();
	    	}
	    });
	    ibcmax.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v){
	    		 AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
	             alert.setTitle("Current Max");
	             alert.setMessage("Current Max is the maximum current which your device can"
	             		+ "take.\nPossible values : 100 to 2500 mA *\n* Some devices may not show 0mA while discharging,"
	             		+ " because they show the discharging current in the same parameter! ");
	             alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					dialog.cancel();
	 				}
	 			});
	 			alert.setNegativeButton("More", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/android/dev/chargingreport"));
	 					startActivity(browserIntent);
	 					
	 					}
	 			});
	 			alert.show();
	    	}
	    });
	    ibclog.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v){
	    		 AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
	             alert.setTitle("Charging Report Logs");
	             alert.setMessage("Charging Report Logs are the logs of all the pararmeters shown avobe."
	             		+ "\nTerminology :"
	             		+ "\ncnow : Current Now\n"
	             		+ "cMax : Current Max\n"
	             		+ "cAvg : Current Average\n"
	             		+ "[Fast-USB]/[Fast-USB-DCP]... these values shows the type of charger.");
	             alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					dialog.cancel();
	 				}
	 			});
	 			alert.setNegativeButton("More", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/android/dev/chargingreport"));
	 					startActivity(browserIntent);
	 					
	 					}
	 			});
	 			alert.show();
	    	}
	    });
	    ibcavg.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v){
	    		 AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
	             alert.setTitle("Current Average");
	             alert.setMessage("Current Average  is the average current which your device is taking.\n"
	             		+ "Possible values : 100 to 2500 mA *\n"
	             		+ "* Some devices may not show 0mA while discharging,"
	             		+ " because they show the discharging current in the same parameter! ");
	             alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					dialog.cancel();
	 				}
	 			});
	 			alert.setNegativeButton("More", new DialogInterface.OnClickListener() {
	 				public void onClick(DialogInterface dialog, int which) {
	 					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/android/dev/chargingreport"));
	 					startActivity(browserIntent);
	 					
	 					}
	 			});
	 			alert.show();
	    	}
	    });
		now = new Time();
		sdf = new SimpleDateFormat("HH:mm:ss");
		currentDateandTime = sdf.format(new Date());
		// Initial log time; showCnow replaces it on each refresh.
		mLogTime = currentDateandTime;
        mStatusView = (TextView) findViewById(R.id.status_view_a);
        mStatusAllView = (TextView)findViewById(R.id.status_view_all_a);
		// Touching the outer scroll view lets the inner view's parent intercept touches again,
		// which undoes the child's request below; returning false leaves normal scrolling to run.
		parentScrollView.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        Log.v("TAG", "PARENT TOUCH");             
		        findViewById(R.id.childscrollView).getParent() .requestDisallowInterceptTouchEvent(false);          
		        return false;
		    }
		});

		// Touching the inner scroll view stops its parent from intercepting the gesture, so the
		// inner list scrolls instead of the whole page.
		childScrollView.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        Log.v("TAG", "CHILD TOUCH");

		        // Disallow the touch request for parent scroll on touch of child view
		        v.getParent().requestDisallowInterceptTouchEvent(true);
		        return false;
		    }
		});
		
		// ib1/ib3 and ib2/ib4 act as expand/collapse pairs: each click toggles a panel and swaps
		// which button of the pair is visible.
		ib1.setOnClickListener(new View.OnClickListener() {       
			@Override
	    		public void onClick(View v) {
				 togglellm();
	            ib1.setVisibility(View.GONE);
	            ib3.setVisibility(View.VISIBLE);
	        }
	    });
		ib2.setOnClickListener(new View.OnClickListener() {
			@Override
	    		public void onClick(View v) {
				 togglellb();
				//llb
	            ib2.setVisibility(View.GONE);
	            ib4.setVisibility(View.VISIBLE);
	        }
	    });
		ib3.setOnClickListener(new View.OnClickListener() {
			@Override
	    		public void onClick(View v) {
				 togglellm();
	            ib1.setVisibility(View.VISIBLE);
	            ib3.setVisibility(View.GONE);
	        }
	    }); 
		ib4.setOnClickListener(new View.OnClickListener() {
			@Override
	    		public void onClick(View v) {
				 togglellb();
	            ib2.setVisibility(View.VISIBLE);
	            ib4.setVisibility(View.GONE);
	        }
	    }); 
	
		} 

/**
 * The View parameter gives this the signature that an android:onClick layout attribute requires;
 * it only shows a toast.
 */
public void ibcnow(View V){
	Toast.makeText(this, "ibutton pressed", Toast.LENGTH_SHORT).show();
}
	

	/**
	 * Flips lflag; lo1 becomes VISIBLE when the flag turns true and GONE, taking no space, when it
	 * turns false.
	 */
	public void togglellm(){

		if(!lflag){
			lflag=true;
			lo1.setVisibility(View.VISIBLE);
		}
		else if(lflag){
			lflag=false;
			lo1.setVisibility(View.GONE);
		}
	
	}
/**
 * Same toggle as togglellm, for lbflag and lo2.
 */
public void togglellb(){

		if(!lbflag){
			lbflag=true;
			lo2.setVisibility(View.VISIBLE);
		}
		else if(lbflag){
			lbflag=false;
			lo2.setVisibility(View.GONE);
		}
	
	}
		/**
		 * Reads every value fresh on each call. Integer.parseInt inside mod2 can throw
		 * NumberFormatException on non-numeric text; refresh catches it, and the views filled
		 * before the throw keep their new text while no log entry is written.
		 */
		public void showCnow(){
			String newstr = advancelib.adcnow();
				// mod2 drops a leading minus sign and divides strings longer than four characters
				// by 1000; for example, "-1250000" shows as 1250 mA while "850" stays 850.
				tv5.setText(vA.mod2(newstr)+"mA");
			tv6= (TextView) findViewById(R.id.myTst123);
			String newstr2= advancelib.adcmax();
			tv6.setText(vA.mod2(newstr2)+"mA");
			tv7= (TextView) findViewById(R.id.myTst1234);
			String newstr3= advancelib.adcavg();
			String modstr = newstr3;
			// When advancelib has no average reading (null), the maximum-current string is shown
			// and logged as cAvg instead.
			if (newstr3==null){
				modstr=newstr2;
			}
			tv7.setText(vA.mod2(modstr)+"mA");
			tv8= (TextView) findViewById(R.id.nmd543);
			tv8.setText(advancelib.adcsts()+" "+"Now");
			tv9= (TextView) findViewById(R.id.deviceId543);
			tv9.setText("Capacity : "+advancelib.adccap() + "%");
			tv10= (TextView) findViewById(R.id.nmd5431);
			tv10.setText("Temprature: " + advancelib.adctemp()+ " c");
			tv11= (TextView) findViewById(R.id.brand);
			tv11.setText("Brand : " + lib.getBrand());
			tv12= (TextView) findViewById(R.id.deviceId);
			tv12.setText("Device Id : " + library.getbuildid());
			tv13= (TextView) findViewById(R.id.nmd54n3);
			tv13.setText("Source : " + advancelib.adctype());
			advancelib.adtypeusb();
			tv14= (TextView) findViewById(R.id.tvusbtype);
			tv14.setText("Type : " + advancelib.adtypeusb());
	// The timestamp is taken after the views are filled and becomes the key of this reading's log
	// entry.
	sdf = new SimpleDateFormat("HH:mm:ss");
			currentDateandTime = sdf.format(new Date());
			mLogTime = currentDateandTime;
			// The entry has the form STATUS[CAP%],Temp[TEMPc], then on a new line the three
			// currents and source-type; the advancelib getters are called again here, so the
			// logged values come from fresh reads.
			mStatusTracker.setStatus(mLogTime, advancelib.adcsts()+"["+advancelib.adccap()+"%],"+ "Temp" +"["+ advancelib.adctemp()+ "c" +"]" +"\n[cNow: "+ vA.mod2(newstr)+"mA"+"]-[cMax: "+vA.mod2(newstr2)+"mA"+"]"+"-[cAvg: "+vA.mod2(modstr)+"mA"+"]"+ "-[" +advancelib.adctype()+ "-" +advancelib.adtypeusb()+ "]\n");
			// printStatus redraws both log views 750 ms later on this thread's Handler.
			Utils.printStatus(mStatusView, mStatusAllView);
			
		}
		/**
		 * Only NumberFormatException is caught, which gives a "Cnow Failed" toast; the "Refreshed"
		 * toast appears only after showCnow completes.
		 */
		public void refresh(){
			try{
				showCnow();
				Toast.makeText(this, "Refreshed", Toast.LENGTH_SHORT).show();
				}
			catch(NumberFormatException nfe){
				Toast.makeText(this, "Cnow Failed", Toast.LENGTH_SHORT).show();
			}
		}
	
		public void loadinitial(){

		}
		/**
		 * Creates a new InterstitialAd and starts loading it, with test ads requested for the
		 * emulator and the listed test device.
		 */
		public void adbuild(){
			//interstitial ad stuff here
			iad = new InterstitialAd(this);
			String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
			iad.setAdUnitId(MY_AD_UNIT_ID);
			final AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			iad.loadAd(adRequest);
		}
		/**
		 * Shows the current interstitial only if it has finished loading; either way adbuild then
		 * replaces iad with a new one that starts loading.
		 */
		public void displayInterstitial() {
			if (iad.isLoaded()) {
				iad.show();
			}
			adbuild();
			}
		/**
		 * Replaces the default back behaviour with a confirmation dialog: the positive button,
		 * labelled Cancel, only closes it, and the negative Exit button shows the interstitial and
		 * then finishes the activity.
		 */
		@Override
		public void onBackPressed() {
			        AlertDialog.Builder alert = new AlertDialog.Builder(this);
			        alert.setTitle("Charging Report");
			        alert.setMessage("Do you want to Exit");
			        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alert.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							displayInterstitial();
							finish();
						}
					});
					alert.show();
		}
	
		
	public void advance(){
		Intent intent = new Intent(this, Advance.class);
	    startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// Settings opens About and Advance opens the Advance activity; both return true to consume
		// the selection.
		if (id == R.id.action_settings) {
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			return true;
		}
		else if(id == R.id.action_advance){
			advance();
			return true;
		}
		else if(id == R.id.action_refresh){
			// After refreshing, this branch returns the result of super instead of true.
			refresh();
		}
		return super.onOptionsItemSelected(item);
	}
}
