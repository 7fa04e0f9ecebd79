package com.melridor.remindme;

import android.graphics.RectF;

class ContextMenuOpener implements com.alamkanak.weekview.WeekView.EventLongPressListener {

    final MainActivity activity;
    ContextMenuOpener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    // Remembers the pressed item on the view and opens its context menu.
    @Override
    public void onEventLongPress(com.alamkanak.weekview.WeekViewEvent event, RectF anchorRect) {
        // Stored before opening, so the item is already set when the menu opens.
        activity.weekView.event = event;
        activity.openContextMenu(activity.weekView);
    }
}
