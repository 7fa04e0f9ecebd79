/*
 * Posted by SaveTodoListener after a save; selects the last entry of the activity's list spinner,
 * which it reaches through that listener.
 */
package com.melridor.remindme;

class ScrollToEndRunnable implements Runnable {

    final SaveTodoListener owner;

    ScrollToEndRunnable(SaveTodoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Move selection to end
        owner.activity.listSpinner.setSelection(owner.activity.listSpinner.getCount() - 1);
    }
}
