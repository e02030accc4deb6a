package com.baidu.mobads;

/** Stand-in for the ad SDK's interstitial listener: the callbacks that InterstitialAd makes. */
public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdFailed(String reason);

	void onAdDismissed();

	void onAdClick(InterstitialAd ad);
}
