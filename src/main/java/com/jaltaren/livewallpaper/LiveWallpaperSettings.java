/*
 * Shows the wallpaper's preference screen from an XML resource, stored under the service's shared
 * preferences name, and hooks ad calls into it. The ad manager is created in onCreate when a
 * network is available, or on demand when the "moreApp" preference is tapped while online; tapping
 * it offline shows a toast instead. Pressing back shows a full-screen ad only if the manager was
 * ever created.
 */
package com.jaltaren.livewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.jaltaren.space.R;
import com.mobvista.sdk.ad.SDKManager;

public class LiveWallpaperSettings extends PreferenceActivity{

	private SDKManager sdkManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);
		
        if (isNetworkConnected() && sdkManager == null) {
        	sdkManager = new SDKManager(this);
        }
		
		// This must run before addPreferencesFromResource so the loaded preferences read and write
		// this file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(LiveWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// Preferences without a key return null, so the key is checked first; every click still
		// reaches the superclass afterwards.
		if (preference.getKey()!=null && preference.getKey().equals("moreApp")) {
			 if (isNetworkConnected() ) {
					if (sdkManager == null) {
						sdkManager = new SDKManager(this);
					}
					sdkManager.showAppWall();
			 }
		     else{
			 Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
		     }	
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
	@Override
	public void onBackPressed() {
		 if(sdkManager!=null){
		    	sdkManager.showFullScreenAd();
		    }
		super.onBackPressed();
	}
	/**
	 * Returns true whenever the system reports any active network, since getActiveNetworkInfo
	 * gives null when there is none.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = 
			    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
			    return true;
			} else {
			    return false;
			}
	}

}
