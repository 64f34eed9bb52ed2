/*
 * Prints the StatusTracker log into two text views after a 750 ms delay. printStatus posts a
 * runnable on a Handler bound to the calling thread's Looper, so it must be called from a thread
 * that has one, such as the UI thread. When the runnable runs, it fills one view with the method
 * list and the other with key: status lines. Each line is inserted at the front, so the last item
 * iterated appears at the top.
 */
package com.calvano.chargingreport;

import android.os.Handler;
import android.widget.TextView;

import java.util.List;

public class Utils {

    private static StatusTracker mStatusTracker = StatusTracker.getInstance();
    public static  void printStatus(final TextView viewMethods, final TextView viewStatus) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                StringBuilder sbMethods = new StringBuilder();
                List<String> listMethods = mStatusTracker.getMethodList();
                for (String method : listMethods) {
                    sbMethods.insert(0, method + "\r\n");
                }

                // A null view is skipped, so callers may pass only one of the two.
                if (viewMethods != null)
                    viewMethods.setText(sbMethods.toString());

                StringBuilder sbStatus = new StringBuilder();
                for (String key : mStatusTracker.keySet()) {
                    sbStatus.insert(0,
                            key + ": " + mStatusTracker.getStatus(key) + "\n");
                }

                if (viewStatus != null)
                    viewStatus.setText(sbStatus.toString());
            }

        }, 750);
    }
}
