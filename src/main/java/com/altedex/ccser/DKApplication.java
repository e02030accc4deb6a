/*
 * Application subclass that adds nothing to the platform's default startup.
 */
package com.altedex.ccser;

import android.app.Application;

public class DKApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
