/*
 * Static bridge between the game and its activity: the native methods hand events to native code,
 * and the other methods read device data, open the store page, or post Message codes 0 to 3 to a
 * shared Handler. Both context and handler are set in hellot.onCreate and must be set before any
 * method that uses them runs. The posting methods return an empty string at once; the work runs
 * later, when hellot.myHandler takes the message.
 */
package com.altedex.ccser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

public class TestJni {
	public static hellot context;
	public static Handler handler;
	/**
	 * Ignores its argument and always returns " Df".
	 */
	public static String func2(char charTmp) {
		String cstr = " D";
		cstr += 'f';
		return cstr;
	}

	public static String func3(int value) {
		String uri = "market://details?id=" + context.getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(uri));
		try {
			// Request code 100 brings the result back to hellot.onActivityResult; a missing store
			// app is swallowed, and the string is still returned.
			context.startActivityForResult(marketIntent, 100);
		} catch (ActivityNotFoundException e) {
		}
		return "get int value:" + value;
	}

	public static String getUUID(int value) {

		// The argument is unused; the id comes from the system TelephonyManager through the
		// activity context.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getMobileC(int value) {
		// No separator is added, so manufacturer "X" and model "Y" give "XY".
		return Build.MANUFACTURER + Build.MODEL;
	}
	public static String postScore(int score) {
		return "sucess";
	}
	public static native void paySuccess();
	public static native void MusicOff();
	public static native void MusicOn();
	
	public static void doSdkLogin(
	        final boolean isLandScape) {
	    
	}

	/**
	 * Code 0 makes myHandler show a dialog, with num carried in arg1 as the amount shown.
	 */
	public static String haveGetCoin(int num){
		Message msg=new Message();
		msg.what=0;
		msg.arg1=num;
		handler.sendMessage(msg);
		return "";
		
	}
	
	/**
	 * Codes 1, 2 and 3 map to hideAdView, showAdView and showInterView in hellot.myHandler.
	 */
	public static String hideAd(int num){
		Message msg=new Message();
		msg.what=1;
		msg.arg1=num;
		handler.sendMessage(msg);
		return "";
	}
	
	public static String showAd(int num){
		Message msg=new Message();
		msg.what=2;
		msg.arg1=num;
		handler.sendMessage(msg);
		return "";
	}
	
	public static String showInter(int num){
		Message msg=new Message();
		msg.what=3;
		msg.arg1=num;
		handler.sendMessage(msg);
		return "";
	}

}
