package com.melridor.remindme;

import android.graphics.RectF;

class ContextMenuOpener implements d.a.a.i.g_2 {

    final MainActivity activity;
    ContextMenuOpener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    // Remembers the pressed item on the view and opens its context menu.
    @Override
    public void a(d.a.a.j menuInfo, RectF anchorRect) {
        // Stored before opening, so the item is already set when the menu opens.
        activity.contextMenuView.pressedItem = menuInfo;
        activity.openContextMenu(activity.contextMenuView);
    }
}
