/*
 * Calls are parsed and dispatched by reflection over TestJni's one-parameter methods, and show()
 * reports and then clears each step's effects, so every printout covers only the last call. Only
 * the Jni shadow is installed here, so the analytics calls are not recorded and the final list
 * holds just the music calls.
 */
package com.altedex.ccser;

import static com.altedex.ccser.TestApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.baidu.mobads.AdView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn test -Dtest=Launch -Dcalls=showAd:1,haveGetCoin:5): launches the app as Android does,
 * then makes the native game's TestJni calls in order, printing after each what it returned and what
 * the screen holds; it ends with pause and resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.Jni.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		// Robolectric log lines, the app's own among them, are printed to the console too.
		ShadowLog.stream = System.out;
		ActivityController<hellot> app = start();
		hellot activity = app.get();
		System.out.println("started " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName()
				+ ", ad id " + new SharePreferenceUtil(activity, "setting").getAdId());
		// Each entry is name:arg; an empty property splits into one empty name, which matches no
		// method, so then only the start is shown.
		for (String call : System.getProperty("calls", "").split(",")) {
			String[] nameArg = call.split(":");
			for (Method method : TestJni.class.getMethods()) {
				if (method.getName().equals(nameArg[0]) && method.getParameterCount() == 1) {
					Class<?> type = method.getParameterTypes()[0];
					// The parameter type decides how the text is converted: the first character
					// for char, Boolean.valueOf for boolean, and an Integer for any other type.
					Object arg = type == char.class ? (Object) nameArg[1].charAt(0)
							: type == boolean.class ? (Object) Boolean.valueOf(nameArg[1]) : Integer.valueOf(nameArg[1]);
					Object value = method.invoke(null, arg);
					idle();
					System.out.println(call + " returned \"" + value + "\"");
					show(activity);
				}
			}
		}
		app.pause().resume();
		System.out.println("pause, resume: the game was told " + calls);
	}

	private static void show(Activity activity) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		AdView banner = banner(activity);
		if (banner != null) {
			System.out.println("  banner: " + banner.getText() + (banner.getVisibility() == View.VISIBLE ? ", shown" : ", hidden"));
		}
		// An activity started for a result is answered at once with RESULT_CANCELED, so the game's
		// reaction shows in calls.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started != null) {
			System.out.println("  started for result " + started.requestCode + ": " + started.intent.getDataString() + ", returns");
			shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
			System.out.println("  the game was told " + calls);
		}
		// The list is cleared so the next printout holds only the next call's effects.
		calls.clear();
	}
}
