/*
 * Guides the user to enable this keyboard. The screen shows a banner ad and fades in a popup. Its
 * button opens the system input-method settings with request code 56 and, at the same moment,
 * loads an interstitial that shows once it is ready. On every resume, if this package is enabled
 * but InputMethodIME is not the default, it hands over to SetInputMethodActivity and closes.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class EnableKeyboardIMEActivity extends Activity {

	private InterstitialAd mInterstitialAd;
	int ResultCODE = 56;

	ImageButton EnableKeyboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enable_keyboard);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The banner request registers all emulators and one listed device as test devices.
		AdRequest adRequest1 = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
		.addTestDevice("CC5F2C72DF2B356BBF0DA198")
		.build();    
		mAdView.loadAd(adRequest1);

		Animation myFadeInAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.buttonanimation);
		LinearLayout popup = (LinearLayout) findViewById(R.id.popuplayout);
		EnableKeyboard = (ImageButton) findViewById(R.id.enableKeyboardButton);
		popup.setAnimation(myFadeInAnimation);

		EnableKeyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivityForResult(
						new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS),
						ResultCODE);
				// A new interstitial object is created and requested on every click, alongside the
				// settings screen.
				ShowFullAds();
			}

		});
	}
	public void ShowFullAds()
	{
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
				// The ad only appears from the onAdLoaded callback, so nothing is shown if loading
				// fails.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						showInterstitial();
					}
				});

	}
	private void showInterstitial() {
		// The isLoaded check keeps show() from being called before an ad is ready.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	
	@Override
	protected void onResume() {

		// This runs on every resume, including the return from settings. Both conditions must
		// hold: the keyboard is enabled but not yet the default.
		if (KeyboardIsEnabled() && !KeyboardIsSet()) {
			startActivity(new Intent(getApplicationContext(),
					SetInputMethodActivity.class));
			finish();
		}

		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {


			// The static HomeStartActivity.act is finished as well, so back leaves both screens.
			HomeStartActivity.act.finish();
			finish();

		

		super.onBackPressed();

	}

	private boolean KeyboardIsEnabled() {

		List<InputMethodInfo> ims = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.getEnabledInputMethodList();
		String keyboardname = getApplicationContext().getPackageName();
		// This matches by substring: the package name only has to appear anywhere in the text form
		// of the enabled list.
		if (ims.toString().contains(keyboardname)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean KeyboardIsSet() {

		ComponentName id = new ComponentName(getApplicationContext(),
				InputMethodIME.class);
		// The default-IME setting holds a flattened "package/class" name; once parsed, it is
		// compared with this app's InputMethodIME component.
		return id.equals(ComponentName.unflattenFromString(Settings.Secure.getString(
				getApplicationContext().getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD)));

	}
}
