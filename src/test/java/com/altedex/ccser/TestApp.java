/*
 * start() blocks until the ad settings thread is done and its message is handled, so callers see
 * the settings already applied. idle() is needed again after any later call that posts to the main
 * looper. Nothing here clears calls, so entries pile up across starts until the caller empties the
 * list.
 */
package com.altedex.ccser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgentlnterface;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Shared by the tests and Launch: the app's start, and shadows that record the native and analytics calls. */
public class TestApp {
	public static final List<String> calls = new ArrayList<>();

	/** As Android does: the manifest's launcher activity, created, started, resumed; then the ad settings thread ends. */
	@SuppressWarnings("unchecked")
	public static ActivityController<hellot> start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<hellot> activity = (Class<hellot>) Class.forName(launcher.getComponent().getClassName());
		ActivityController<hellot> controller = Robolectric.buildActivity(activity, launcher).setup();
		// Only live threads are listed, so a thread that has already ended is skipped, and any
		// message it sent is already queued. The join has to come first, or idle() could run
		// before the message is posted.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MobclickAgentlnterface) {
				thread.join();
			}
		}
		// This delivers the settings message and anything else the start posted to the main
		// looper.
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AdView banner(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Returns the first AdView among the content view's direct children, or null when no
		// banner was added.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				return (AdView) content.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Each of these methods replaces the body of the TestJni method of the same name with a record
	 * of the call's name, which the tests read back in order.
	 */
	@Implements(TestJni.class)
	public static class Jni {
		@Implementation
		protected static void paySuccess() {
			calls.add("paySuccess");
		}

		@Implementation
		protected static void MusicOff() {
			calls.add("MusicOff");
		}

		@Implementation
		protected static void MusicOn() {
			calls.add("MusicOn");
		}
	}

	@Implements(MobclickAgent.class)
	public static class Analytics {
		@Implementation
		protected static void onResume(Context context) {
			calls.add("onResume");
		}

		@Implementation
		protected static void onPause(Context context) {
			calls.add("onPause");
		}
	}
}
