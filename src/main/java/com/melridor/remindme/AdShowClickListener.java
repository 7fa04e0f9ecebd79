/*
 * Handles the dialog button that asks to watch a rewarded ad in SettingsActivity. A loaded ad is
 * shown at once. One still loading is flagged so AdLoadCallback shows it when it arrives. With no
 * ad object, the user is told to try later.
 */
package com.melridor.remindme;

import android.content.DialogInterface;
import android.widget.Toast;

class AdShowClickListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    AdShowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.rewardedAd != null) {
            if (activity.rewardedAd.isLoaded()) {
                activity.rewardedAd.show(activity, activity.rewardedAdCallback);
            } else {
                // AdLoadCallback reads this flag in onRewardedAdLoaded to show the ad as soon as
                // it finishes loading.
                activity.showRewardedAdWhenLoaded = true;
                Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
        }
    }
}
