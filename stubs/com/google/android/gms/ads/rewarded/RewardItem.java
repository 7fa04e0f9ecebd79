// A stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK), because ad
// serving is a service that is not run here. Callers only receive it; no reward is ever granted by
// this stand-in.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
