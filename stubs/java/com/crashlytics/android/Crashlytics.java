// Stand-in for Crashlytics (crash reporting kit), not served in a version this code can use:
// records that it started and logs uncaught exceptions with Log before passing them on to the
// previous handler. Nothing is sent anywhere.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile boolean started;

    @Override
    protected void onStart(Context context) {
        if (started) return;
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "Uncaught exception in " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
        Log.i(TAG, "Crash reporting stand-in started");
    }
}
