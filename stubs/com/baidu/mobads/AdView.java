package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner: a solid placeholder that shows the app id and the banner id
 * it was given. It fetches and shows no ad.
 */
public class AdView extends TextView {
	private static String appSid;

	public AdView(Context context, String adId) {
		super(context);
		setText("app " + appSid + " banner " + adId);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0, 70, 140));
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	// the stand-in signs no request to an ad server, so it keeps no secret
	public static void setAppSec(Context context, String sec) {
	}
}
