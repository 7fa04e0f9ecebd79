package com.melridor.remindme;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g_2;

/**
 * The acknowledgement response is received and discarded, and the owner is left untouched.
 */
class AcknowledgeListener implements b_2 {
    final BillingActivity owner;

    AcknowledgeListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(g_2 response) {
    }
}
