// Stand-in for RateThisApp (com.kobakei.ratethisapp), not served in a version this code can use:
// small working replacement. onCreate records the install date (first time) and counts launches in
// its own SharedPreferences; showRateDialogIfNeeded shows the rate dialog once both Config
// criteria are met and the user has not opted out.
package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class RateThisApp {
    private static final String PREFS = "rate_this_app_stand_in";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config = new Config(0, 0);

    private RateThisApp() {
    }

    public static class Config {
        final int criteriaInstallDays;
        final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Call from the launcher activity's onCreate: one launch more, install date kept from the first. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    private static boolean shouldShowRateDialog(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) return false;
        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0);
        if (installDate == 0) return false;
        long days = (System.currentTimeMillis() - installDate) / DAY_MILLIS;
        return prefs.getInt(KEY_LAUNCH_TIMES, 0) >= config.criteriaLaunchTimes
                && days >= config.criteriaInstallDays;
    }

    /** Shows the dialog when the criteria are met; returns whether it was shown. */
    public static boolean showRateDialogIfNeeded(final Context context) {
        if (!shouldShowRateDialog(context)) return false;
        showRateDialog(context);
        return true;
    }

    private static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate us")
                .setMessage("Do you like the app? A rating in the store helps.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    openMarket(context);
                    optOut(context);
                })
                .setNeutralButton("Later", (dialog, which) -> clear(context))
                .setNegativeButton("Never", (dialog, which) -> optOut(context))
                .setOnCancelListener(dialog -> clear(context))
                .show();
    }

    private static void openMarket(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    private static void optOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    /** Later: start counting launches and days afresh. */
    private static void clear(Context context) {
        prefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }
}
