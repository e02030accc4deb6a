/*
 * Robolectric tests that start the game activity through TestApp.start and then act as the native
 * game, calling TestJni's static methods directly. Each test reads the outcome from the screen,
 * the stored ad id, Robolectric's logs or the calls list that the Jni and Analytics shadows fill,
 * after idle() has run whatever those calls posted to the main looper.
 */
package com.altedex.ccser;

import static com.altedex.ccser.TestApp.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adsettings.AdSettingsServer;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestApp.Jni.class, TestApp.Analytics.class})
public class HellotTest {
	// calls is one static list shared by all tests, so it is emptied before each test.
	@Before
	public void clearCalls() {
		calls.clear();
	}

	// These are the same "setting" preferences the app keeps its ad id in; each test starts with a
	// fresh application, so nothing is stored unless the test sets it.
	private static SharePreferenceUtil settings() {
		return new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting");
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	// starts the app while the stand-in server (on the port of the manifest's ad_settings_url) serves these settings
	private static hellot startServing(String adSettings) throws Exception {
		// The server rereads this file on each request; the file is deleted when the JVM exits.
		Path file = Files.createTempFile("ad", ".properties");
		file.toFile().deleteOnExit();
		Files.write(file, adSettings.getBytes());
		HttpServer server = AdSettingsServer.start(8787, file);
		try {
			// start() joins the settings thread, so the fetch is over before the server stops and
			// frees the port.
			return start().get();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void startPutsTheGameViewOnScreenAndHandsTheActivityToTestJni() throws Exception {
		hellot activity = start().get();
		assertTrue(activity.getApplication() instanceof DKApplication);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, TestJni.context);
	}

	@Test
	public void adSettingsFromTheServerAreStoredAndSetUpTheNextBanner() throws Exception {
		// showad=1 together with a googleid sends message 2, ads on with a new id, and that id
		// gets stored.
		hellot activity = startServing("showad=1\ngoogleid=ca-app-pub-87654321&banner2&inter2\n");
		assertEquals("ca-app-pub-87654321&banner2&inter2", settings().getAdId());
		TestJni.showAd(1);
		idle();
		// The app id shown is the id's eight digits with their halves swapped, so 87654321 becomes
		// 43218765, and the banner id is the middle part.
		assertEquals("app 43218765 banner banner2", banner(activity).getText().toString());
	}

	@Test
	public void adsOffFromTheServerShowNoBanner() throws Exception {
		// showad=0 sends message 1, ads off, so a later showAd adds no banner.
		hellot activity = startServing("showad=0\n");
		TestJni.showAd(1);
		idle();
		assertNull(banner(activity));
	}

	@Test
	public void aServerThatDoesNotAnswerSendsNoMessageAndLeavesTheStoredId() throws Exception {
		// Nothing serves port 8787 here, so the fetch fails and the thread logs one error and
		// returns before building any message.
		settings().setAdId("ca-app-pub-12345678&b&i");
		start();
		assertEquals(1, logs("MobclickAgentlnterface").size());
		assertEquals(asList(), logs("msg"));
		assertEquals("ca-app-pub-12345678&b&i", settings().getAdId());
	}

	@Test
	public void showAdSetsUpTheBannerFromTheStoredIdOnceAndHideAdHidesIt() throws Exception {
		settings().setAdId("ca-app-pub-12345678&banner1&inter1");
		hellot activity = start().get();
		TestJni.hideAd(0); // before the first showAd: nothing to hide
		TestJni.showAd(1);
		// A repeated showAd adds no second banner, so the content view holds just the game view
		// and this banner.
		TestJni.showAd(1);
		idle();
		AdView banner = banner(activity);
		assertEquals("app 56781234 banner banner1", banner.getText().toString());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(2, ((ViewGroup) banner.getParent()).getChildCount());
		TestJni.hideAd(1);
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void storedIdWithoutItsTwoAmpersandsShowsNoBanner() throws Exception {
		// An id that is one ampersand short of its app, banner and interstitial parts yields no
		// banner.
		settings().setAdId("ca-app-pub-12345678&banner1");
		hellot activity = start().get();
		TestJni.showAd(1);
		idle();
		assertNull(banner(activity));
	}

	@Test
	public void showInterShowsTheInterstitialAndLoadsItAgainAfterItIsClosed() throws Exception {
		start();
		TestJni.showAd(1);
		TestJni.showInter(0);
		idle();
		// The interstitial is loaded, presented and dismissed, then loaded again for the next
		// showInter.
		assertEquals(asList("onAdReady", "onAdPresent", "onAdDismissed", "onAdReady"), logs("InterstitialAd"));
	}

	@Test
	public void interstitialIdZeroMakesNoInterstitial() throws Exception {
		// An interstitial part of 0 leaves the banner working but makes no interstitial.
		settings().setAdId("ca-app-pub-12345678&banner1&0");
		hellot activity = start().get();
		TestJni.showAd(1);
		TestJni.showInter(0);
		idle();
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		assertEquals(asList(), logs("InterstitialAd"));
	}

	@Test
	public void haveGetCoinOpensTheGoldDialog() throws Exception {
		start();
		TestJni.haveGetCoin(5);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("ccser", shadowOf(dialog).getTitle().toString());
		assertEquals("已领取黄金5两", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void func3OpensTheMarketPageAndItsReturnTellsTheGame() throws Exception {
		hellot activity = start().get();
		// func3 returns at once with its argument, after opening the market page for a result with
		// request code 100.
		assertEquals("get int value:7", TestJni.func3(7));
		ShadowActivity.IntentForResult market = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, market.requestCode);
		assertEquals("market://details?id=com.altedex.ccser", market.intent.getDataString());
		calls.clear();
		// Even a cancelled return from the store tells the game paySuccess.
		shadowOf(activity).receiveResult(market.intent, Activity.RESULT_CANCELED, null);
		assertEquals(asList("paySuccess"), calls);
		// With this set, starting an activity that nothing resolves fails, yet func3 must still
		// return its text.
		shadowOf(activity.getApplication()).checkActivities(true); // a device with no app store
		assertEquals("get int value:8", TestJni.func3(8));
	}

	@Test
	public void getUUIDAndGetMobileCTellTheDevice() throws Exception {
		hellot activity = start().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		ShadowBuild.setManufacturer("Maker");
		ShadowBuild.setModel("M1");
		assertEquals("860000000000001", TestJni.getUUID(0));
		// Manufacturer and model are joined with no separator.
		assertEquals("MakerM1", TestJni.getMobileC(0));
	}

	@Test
	public void pauseTurnsTheMusicOffAndResumeBackOnOnlyAfterItWentOff() throws Exception {
		ActivityController<hellot> app = start();
		app.pause().resume();
		// start()'s own resume logged onResume with no MusicOn; pause sends MusicOff before
		// onPause, and resume sends MusicOn before onResume.
		assertEquals(asList("onResume", "MusicOff", "onPause", "MusicOn", "onResume"), calls);
	}
}
