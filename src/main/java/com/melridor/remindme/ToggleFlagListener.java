/*
 * Flips the editor's sound flag and tints the sound icon white when sound is on and black when
 * off, without a toast.
 */
package com.melridor.remindme;

import android.view.View;

class ToggleFlagListener implements View.OnClickListener {

    final AddAlarmActivity activity;

    ToggleFlagListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggle sound
        activity.sound = !activity.sound;
        activity.soundIcon.setColorFilter(activity.sound ? 0xFFFFFFFF : 0xFF000000); // Set tint or original
    }
}
