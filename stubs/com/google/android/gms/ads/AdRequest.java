// A stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK), because ad serving
// is a service that is not run here. A request carries nothing; no ad is ever served for it.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The answer every load gets from this stand-in: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
