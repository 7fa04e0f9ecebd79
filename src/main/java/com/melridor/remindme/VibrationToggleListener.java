package com.melridor.remindme;

import android.view.View;
import android.widget.Toast;

class VibrationToggleListener implements View.OnClickListener {

    final AddAlarmActivity activity;

    VibrationToggleListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggle vibration
        activity.vibrate = !activity.vibrate;
        // White tint means on, black means off, the same scheme as the sound and insistent toggles.
        activity.vibrateIcon.setColorFilter(activity.vibrate ? 0xFFFFFFFF : 0xFF000000); // Set tint or original
        Toast.makeText(activity, "Vibration " + (activity.vibrate ? "ON" : "OFF"), Toast.LENGTH_SHORT).show();
    }
}
