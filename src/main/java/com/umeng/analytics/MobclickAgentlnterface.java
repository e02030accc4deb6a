package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Reads the online ad settings (key=value lines: showad, googleid) once from the address in the
 * manifest's meta-data "ad_settings_url", and tells the handler: 0 ads on, 1 ads off,
 * 2 ads on with a new ad id, 3 a new ad id only (the id in obj).
 */
public class MobclickAgentlnterface extends Thread {
	private Context context;
	private Handler handler;

	public MobclickAgentlnterface(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		Properties settings = new Properties();
		try {
			String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("ad_settings_url");
			try (InputStream in = new URL(url).openStream()) {
				settings.load(in);
			}
		} catch (Exception e) {
			Log.e("MobclickAgentlnterface", "no ad settings: " + e);
			return;
		}
		String showad = settings.getProperty("showad");
		String googleid = settings.getProperty("googleid");
		Message msg = new Message();
		if ("0".equals(showad)) {
			msg.what = 1;
		} else if ("1".equals(showad)) {
			msg.what = googleid != null ? 2 : 0;
		} else if (googleid != null) {
			msg.what = 3;
		} else {
			Log.e("MobclickAgentlnterface", "nothing usable in the ad settings");
			return;
		}
		msg.obj = googleid;
		handler.sendMessage(msg);
	}
}
