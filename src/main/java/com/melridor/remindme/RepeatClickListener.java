package com.melridor.remindme;

import android.content.Context;

import com.melridor.remindme.ui.SwipeListener;

/**
 * Step the range choice on swipe.
 *
 */
class RepeatClickListener extends SwipeListener {

    final MainActivity activity;

    RepeatClickListener(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Left swipe steps to the next choice, right to the previous; both then refresh the summary and
     * the list.
     */
    @Override
    public void onSwipeLeft() {
        activity.applyValues(new int[]{activity.nextChoice()});
        activity.summaryText.setText(activity.getSummary());
        activity.refreshList();
    }

    @Override
    public void onSwipeRight() {
        activity.applyValues(new int[]{activity.previousChoice()});
        activity.summaryText.setText(activity.getSummary());
        activity.refreshList();
    }
}
