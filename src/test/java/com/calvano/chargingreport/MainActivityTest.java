/*
 * Robolectric tests of MainActivity's UI. Each test builds a freshly set-up activity, triggers a
 * button, menu item, back press or touch, and checks visibilities, dialogs, toasts, started
 * intents or scroll interception. Dialog buttons go through press, which idles the main looper so
 * the posted click handling runs before the assertions. Started activities are read with
 * getNextStartedActivity, which consumes each intent in turn.
 */
package com.calvano.chargingreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen, its dialogs, sections, menu, exit and other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume to a visible state, so
        // layouts and menus exist before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private AlertDialog click(int id) {
        activity.findViewById(id).performClick();
        // Returns the most recent dialog shown anywhere. If the click opened none, this is an
        // older dialog or null, so only dialog-opening buttons should rely on it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog's button click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startHidesBothSectionsAndTheirHideButtons() {
        assertEquals(View.GONE, visibility(R.id.llman1));
        assertEquals(View.GONE, visibility(R.id.llbat1));
        assertEquals(View.GONE, visibility(R.id.imageButton2duo));
        assertEquals(View.GONE, visibility(R.id.imageButton2543duo));
        assertEquals(View.VISIBLE, visibility(R.id.imageButton2));
        assertEquals(View.VISIBLE, visibility(R.id.imageButton2543));
    }

    @Test
    public void infoDialogOkClosesItAndMoreOpensTheProjectPage() {
        AlertDialog dialog = click(R.id.imageButton32);
        assertEquals("Current Now", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        // A second click opens a new dialog. Its negative button is expected to start a VIEW
        // intent for the project page rather than just close.
        press(click(R.id.imageButton32), AlertDialog.BUTTON_NEGATIVE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://www.appsite.example/android/dev/chargingreport"), browser.getData());
    }

    @Test
    public void showAndHideButtonsToggleTheirSectionAndSwap() {
        // Show and hide are separate buttons: each click hides the pressed one and shows its
        // partner, so the section can be toggled back.
        click(R.id.imageButton2);
        assertEquals(View.VISIBLE, visibility(R.id.llman1));
        assertEquals(View.GONE, visibility(R.id.imageButton2));
        assertEquals(View.VISIBLE, visibility(R.id.imageButton2duo));

        click(R.id.imageButton2duo);
        assertEquals(View.GONE, visibility(R.id.llman1));
        assertEquals(View.VISIBLE, visibility(R.id.imageButton2));
        assertEquals(View.GONE, visibility(R.id.imageButton2duo));
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());

        // Building About from the captured intent checks the target screen itself: the first child
        // of its content frame is the TextView set by setContentView.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.about_text),
                ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheApp() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit", shadowOf(dialog).getMessage().toString());
        // Here the positive button keeps the app open and the negative one finishes it, so
        // swapping the button roles would break this test.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advanceOpensTheAdvanceScreen() {
        shadowOf(activity).clickMenuItem(R.id.action_advance);
        assertEquals(Advance.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ibcnowShowsItsToast() {
        // A null view is passed, so ibcnow must not use its argument.
        activity.ibcnow(null);
        assertEquals("ibutton pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTouchOnTheLogStopsTheParentInterceptingAndOneOnTheParentAllowsItAgain() {
        ScrollView parent = (ScrollView) activity.findViewById(R.id.parentscrollview);
        ScrollView child = (ScrollView) activity.findViewById(R.id.childscrollView);
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (1, 1) is reused for both listeners; the test checks only each
        // listener's effect on the parent's intercept flag.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);

        shadowOf(child).getOnTouchListener().onTouch(child, down);
        // The child's listener must ask the parent to stop intercepting, so the inner log can
        // scroll inside the outer ScrollView.
        assertTrue(shadowOf(parent).getDisallowInterceptTouchEvent());
        shadowOf(parent).getOnTouchListener().onTouch(parent, down);
        assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());
    }
}
