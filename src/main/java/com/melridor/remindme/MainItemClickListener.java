package com.melridor.remindme;

import android.view.View;
import android.widget.AdapterView;

// Handle category click on main screen
class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the clicked index first so showCategoryIcon and refreshList both use it.
        activity.selectedIndex = i;
        activity.showCategoryIcon(activity.selectedIndex);
        activity.refreshList();
        activity.categoryPopup.dismiss();
    }
}
