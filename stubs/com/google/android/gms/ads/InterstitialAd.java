// Stand-in for Google Mobile Ads' InterstitialAd (the play-services ads library is not served
// here): it asks no server, so no ad loads, isLoaded() stays false and nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
