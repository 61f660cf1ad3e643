// Small stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry
// serves. It has only the members the app calls, and reports to the device log instead of a
// crash-reporting service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * Records a caught exception that did not crash the app: here it is written to the log.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
