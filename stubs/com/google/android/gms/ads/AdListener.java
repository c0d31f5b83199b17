// A stand-in for the ads SDK, which no registry here serves: told when an interstitial closes.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK's AdListener has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
