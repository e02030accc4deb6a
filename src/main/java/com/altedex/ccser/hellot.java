/*
 * Cocos2d-x game activity that loads the native library, publishes itself and its handler to
 * TestJni, and turns TestJni's message codes into a reward dialog, banner show and hide, and
 * interstitial display. A second handler takes messages from a MobclickAgentlnterface started in
 * onCreate; they can switch ads off or on and store a new ad id string in the "setting"
 * preferences. Ads are built lazily: the first showAdView while ads are allowed parses the stored
 * id and creates the banner and, when configured, the interstitial. Pause and resume switch native
 * music off and on.
 */
package com.altedex.ccser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentlnterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class hellot extends Cocos2dxActivity {
	public Context context;
	private SharePreferenceUtil util;
	static {
		// Loaded in the static initializer, so the library is in place before any instance of the
		// activity runs.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Reads this package's label from its ApplicationInfo; the reward dialog uses it as the title.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager
				.getApplicationLabel(applicationInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// TestJni's static methods depend on these two fields, so they only work after this point.
		TestJni.context = this;
		TestJni.handler = myHandler;
		util=new SharePreferenceUtil(this, "setting");
		
		// Its messages arrive on myHandler1, which sets showAd or the stored ad id.
		MobclickAgentlnterface thread=new MobclickAgentlnterface(this,myHandler1);
		thread.start();
		
	}
	
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * activity; TestJni posts codes 0 to 3 here.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				new AlertDialog.Builder(context)
				.setTitle(
						getApplicationName())
				.setMessage(
						"已领取黄金"+msg.arg1+"两")
				.setPositiveButton("确定", null)
				.show();
				break;
			case 1:
				hideAdView();
				break;
			case 2:
				showAdView();
				break;
			case 3:
				showInterView();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	Handler myHandler1=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Code 1 turns ads off, 2 and 3 store msg.obj as the ad id, and 0 and 2 turn ads on
			// below: so 2 stores and enables, while 3 only stores.
			switch (msg.what) {
			case 1:
				showAd=false;
				break;
			case 2:
			case 3:
				util.setAdId((String)msg.obj);
				break;
			default:
				break;
			}
			
			if(msg.what==0||msg.what==2){
				showAd=true;
			}
			Log.e("msg", ""+msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Expects "key&banner&inter"; with fewer than two '&' it returns before any ad exists, and
	 * because first is already false, showAdView never retries.
	 */
	private void initSDK() {

		String key;
		String adStr=util.getAdId();
		int a=adStr.indexOf("&");
		int b=adStr.indexOf("&",a+1);
		String adId;
		String inId;
		if(a>=0&&b>=0){
			// For "K&B&I", adId is "B" and inId is everything after the second '&', here "I".
			adId=adStr.substring(a+1,b);
			inId=adStr.substring(b+1);
		}else {
			return;
		}
		adStr=util.getAdId();
		a=adStr.indexOf("&");
		if(a>=0){
			// app key: last 8 chars of the first part, with both halves swapped
			key=adStr.substring(0, a);
			// The first part needs at least 8 characters; for "XY12345678", t is "12345678", k2
			// "5678", k3 "1234", so key is "56781234".
			String t=key.substring(key.length()-8);
			String k2=t.substring(4);
			String k3=t.substring(0, 4);
			key=k2+k3;
		}else {
			return;
		}
		// The same derived key is passed as both the sid and the sec.
		AdView.setAppSid(context, key);// 注册APP
		AdView.setAppSec(context, key);// 注册APP

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;

		adView = new AdView(this, adId);// 创建banner广告单例
	
		// The banner starts hidden at the bottom; showAdView makes it visible.
		adView.setVisibility(View.INVISIBLE);
		addContentView(adView, layoutParams);// 这一步把广告添加到本地View

		// A third field of "0" leaves interAd null, so showInterView then does nothing.
		if (!inId.equals("0"))

		{

			interAd = new InterstitialAd(this, inId);
			interAd.setListener(new InterstitialAdListener() {

				@Override
				public void onAdReady() {
					Log.i("InterstitialAd", "onAdReady");
				}

				@Override
				public void onAdPresent() {
					Log.i("InterstitialAd", "onAdPresent");
				}

				@Override
				public void onAdFailed(String reason) {
					Log.i("InterstitialAd", "onAdFailed");
				}

				@Override
				public void onAdDismissed() {
					Log.i("InterstitialAd", "onAdDismissed");
					// Starts the next load after dismissal, so a later showInterView can show it
					// at once.
					interAd.loadAd();
				}

				@Override
				public void onAdClick(InterstitialAd ad) {
					Log.i("InterstitialAd", "onAdClick");
				}
			});
			interAd.loadAd();
		}

	}

	private AdView adView = null;
	/**
	 * Stays true until the first showAdView with ads allowed; hideAdView does nothing until then.
	 */
	private boolean first = true;
	/**
	 * Set by myHandler1; while false, showAdView and showInterView do nothing.
	 */
	private boolean showAd=true;
	private InterstitialAd interAd = null;

	public void hideAdView() {
		if (!first&&adView != null)
			adView.setVisibility(View.INVISIBLE);
	}

	public void showAdView() {
	
		if (first&&showAd) {
			first = false;
			initSDK();
		}
		 if(adView != null&&showAd) {
			  adView.setVisibility(View.VISIBLE);
			  adView.requestLayout();
		 }

	}

	public void showInterView() {
		
		if (interAd != null&&showAd) {
			  // When no ad is ready, this call only starts a load, and the ad can appear on a
			  // later call.
			  if (interAd.isAdReady()) {
			      interAd.showAd(this);
			  } else {
			      interAd.loadAd();
			  }
		}
		
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 colour, no alpha, 16-bit depth and 8-bit stencil buffers.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With musicOff, native code hears each pause or resume once, not twice in a row.
		if (musicOff) {
			TestJni.MusicOn();
			musicOff = false;
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!musicOff) {
			TestJni.MusicOff();
			musicOff = true;
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	private boolean musicOff = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning result, whatever the requestCode or resultCode, including the
		// store page opened by TestJni.func3.
		TestJni.paySuccess();
	}
}
