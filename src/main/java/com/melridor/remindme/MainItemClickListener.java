package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

// Handle choice click on main screen
class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the clicked index first so selectItem and refreshList both use it.
        activity.selectedIndex = i;
        activity.selectItem(activity.selectedIndex);
        activity.refreshList();
        activity.categoryPopup.dismiss();
    }
}
