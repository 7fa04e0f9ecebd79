/*
 * Static helpers for text, dates, connectivity, version tracking, drawing and the upgrade prompt.
 * isOnline and isNewVersion read the application context from RemindMe.context, so that field must
 * be set before either is called. isNewVersion keeps its state in the default shared preferences
 * under "version". toMillis scales a value by the unit table in TimeUtils, and showUpgradeDialog
 * hands the "No thanks" answer to a ResultCallback.
 */
package com.melridor.remindme.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;

import com.melridor.remindme.R;
import com.melridor.remindme.RemindMe;
import com.melridor.remindme.SettingsActivity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class AppUtils {

    /**
     * StringBuilder.append(Object) turns each null part into "null", and parts are joined with no
     * separator, so an empty call returns "".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The list must not be null; a null collection leaves it unchanged.
     */
    public static <T> void addAllIfNotNull(List<T> list, Collection<? extends T> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    /**
     * (0, 5) gives "12:05 AM" and (13, 30) gives "1:30 PM".
     */
    public static String formatTime12Hour(int hour, int minute) {
        // hour % 12 == 0 maps both 0 and 12 to "12", and any hour from 12 up gets "PM", so (12, 0)
        // gives "12:00 PM". Minutes are zero-padded to two digits.
        return String.format("%d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, minute, hour < 12 ? "AM" : "PM");
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isFutureDate(Date date) {
        // Strictly after the current instant, so a date equal to now counts as not in the future.
        return date.after(new Date());
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) RemindMe.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and this gives false.
        return info != null && info.isConnected();
    }

    /**
     * True once after each install or update: the version code seen last is kept in the settings.
     */
    public static boolean isNewVersion() {
        Context context = RemindMe.context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // The stored version is left unwritten here, so a later call tries again.
            return false;
        }
        // The stored default of 0 makes the first call return true for any nonzero version code.
        if (prefs.getLong("version", 0) == version) {
            return false;
        }
        prefs.edit().putLong("version", version).apply();
        return true;
    }

    public static boolean isTargetDevice(Context context) {
        // The device maker is compared with the target_device string resource, ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase(context.getString(R.string.target_device));
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource. SRC_ATOP colours only the pixels the drawable already
        // covers.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Upgrade opens the settings with the purchase options; declining tells the callback.
     */
    public static void showUpgradeDialog(Activity activity, ResultCallback callback) {
        // Only the two buttons act. Dismissing the dialog any other way calls neither, so the
        // callback may never be told. onError always receives null.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.upgrade_title)
                .setMessage(R.string.upgrade_msg)
                .setPositiveButton(R.string.upgrade, (dialog, which) -> activity.startActivity(
                        new Intent(activity, SettingsActivity.class).putExtra("show_upgrade", true)))
                .setNegativeButton(R.string.no_thanks, (dialog, which) -> callback.onError(null))
                .show();
    }

    /**
     * Scales: 0 minutes, 1 hours, 2 days, 3 weeks, 4 months of 30 days.
     */
    public static long toMillis(int value, int scale) {
        // The long table value widens the product to long, so (3, 2) gives 3 × 86400000 =
        // 259200000 with no int overflow. A scale outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return value * TimeUtils.UNIT_MILLIS[scale];
    }
}
