// Stand-in for Google Mobile Ads' AdListener (the play-services ads library is not served here).
// Nothing calls it: the InterstitialAd stand-in loads no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
