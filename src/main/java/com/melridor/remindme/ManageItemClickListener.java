package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped reminder for the menu's copy, edit and delete.
 */
class ManageItemClickListener implements AdapterView.OnItemClickListener {

    final ManageActivity activity;

    ManageItemClickListener(ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedId = id;
    }
}
