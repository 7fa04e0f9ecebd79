package com.melridor.remindme;

import d.a.a.b_2;

import java.util.List;

class ItemProvider implements b_2.a_2 {

    final MainActivity activity;

    ItemProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<? extends d.a.a.j> a(int firstVisibleItem, int visibleItemCount) {
        return activity.loadItems(firstVisibleItem, visibleItemCount);
    }
}
