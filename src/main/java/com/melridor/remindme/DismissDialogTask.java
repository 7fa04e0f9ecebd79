package com.melridor.remindme;

/**
 * Closes the progress dialog of the product queries, in case they never answer.
 */
class DismissDialogTask implements Runnable {

    final BillingActivity activity;

    DismissDialogTask(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
    }
}
