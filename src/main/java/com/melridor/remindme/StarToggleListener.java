/*
 * Flips the to-do screen's starred flag and swaps the star button between filled and outline
 * icons; a toast appears only when starring, not when unstarring.
 */
package com.melridor.remindme;

import android.view.View;
import android.widget.Toast;

class StarToggleListener implements View.OnClickListener {

    final TodoListActivity activity;

    StarToggleListener(TodoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggle star
        activity.starred = !activity.starred;
        activity.starButton.setImageResource(activity.starred ? R.drawable.ic_star_black_36 : R.drawable.ic_star_outline_black_36);
        if (activity.starred) {
            Toast.makeText(activity, "Starred", Toast.LENGTH_SHORT).show();
        }
    }
}
