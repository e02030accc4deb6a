/*
 * Wraps one private SharedPreferences file named by the caller, reading and writing a single ad id
 * string under the key "googleid".
 */
package com.altedex.ccser;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public SharePreferenceUtil(Context context,String name){
		sp=context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor=sp.edit();
	}
	
	// format: <app key>&<banner id>&<interstitial id>
	public String getAdId(){
		return sp.getString("googleid", "ca-app-pub-0000000000000000&0000000&0000000");
	}
	
	public void setAdId(String adId){
		editor.putString("googleid", adId);
		// commit writes synchronously, so the new id is stored when setAdId returns; the same
		// editor is reused for every write.
		editor.commit();
	}
	
}
