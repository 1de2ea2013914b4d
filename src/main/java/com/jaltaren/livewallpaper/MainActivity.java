/*
 * Runs the launcher screen. On create it shows a full-screen ad when a network is available, then
 * wires four buttons: one opens an ad app wall when online or a toast otherwise, one opens a web
 * address from string resources, one starts LiveWallpaperSettings, and one sends the user to
 * choose LiveWallpaperService as the live wallpaper. The ad manager field is created on demand and
 * shared by onCreate, the app-wall button and the back handler.
 */
package com.jaltaren.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jaltaren.space.R;
import com.mobvista.sdk.ad.SDKManager;

public class MainActivity extends Activity {
	private SDKManager sdkManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		 // The manager is created only when online, so it stays null after an offline start until
		 // the app-wall button is tapped while online.
		 if (isNetworkConnected() ) {
			 if (sdkManager == null) {
					sdkManager = new SDKManager(this);
			}
			 sdkManager.showFullScreenAd();
		 }
		 
		Button moreApp = findViewById(R.id.moreApp);
		Button myApp = findViewById(R.id.myApp);
		Button settings = findViewById(R.id.settings);
		Button useNow = findViewById(R.id.useNow);
	
		moreApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    if (isNetworkConnected() ) {
					if (sdkManager == null) {
						// MainActivity.this is needed because plain this here is the listener.
						sdkManager = new SDKManager(MainActivity.this);
					}
					sdkManager.showAppWall();
			}
			    else{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			   }
			}
		});
		myApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = getResources().getString(R.string.web);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}

		});
		
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent settingsActivity = new Intent(getApplicationContext(),
						LiveWallpaperSettings.class);
				startActivity(settingsActivity);
			}
		});
		
		useNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From API 17 on, the picker opens directly on this app's service through the
				// component extra. Older versions get only the generic chooser, so a toast first
				// asks the user to pick it.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					Intent intent = new Intent(
							WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(MainActivity.this,
									LiveWallpaperService.class));
					startActivity(intent);
				} else {
					Toast lwpChoose = Toast.makeText(
							MainActivity.this,
							MainActivity.this.getResources().getString(
									R.string.chooseLWP),
							Toast.LENGTH_LONG);
					lwpChoose.show();
					Intent chooser = new Intent(
							WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(chooser);
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The ad shows only when online and a manager exists; back then proceeds normally in every
		// case.
		if(isNetworkConnected()){
		  if(sdkManager!=null){
			 sdkManager.showFullScreenAd();
		  }
		}
	      super.onBackPressed();
	}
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
