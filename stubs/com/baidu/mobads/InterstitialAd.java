package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial: loadAd() loads at once, showAd() presents it and it is
 * closed straight away. It fetches and draws no ad.
 */
public class InterstitialAd {
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context, String adId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = true;
		listener.onAdReady();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		ready = false;
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
