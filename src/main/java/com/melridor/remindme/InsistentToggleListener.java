package com.melridor.remindme;

import android.view.View;
import android.widget.Toast;

/**
 * Flips the editor's insistent flag, tints its icon white when on and black when off, and confirms
 * the new state in a short toast.
 */
class InsistentToggleListener implements View.OnClickListener {

    final AddAlarmActivity activity;

    InsistentToggleListener(AddAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggle insistence
        activity.insistent = !activity.insistent;
        activity.insistentIcon.setColorFilter(activity.insistent ? 0xFFFFFFFF : 0xFF000000); // Set tint or original
        Toast.makeText(activity, "Insistent " + (activity.insistent ? "ON" : "OFF"), Toast.LENGTH_SHORT).show();
    }
}
