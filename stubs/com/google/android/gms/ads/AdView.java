// Stand-in for Google Mobile Ads' banner view: an ad service is not rebuilt here, so nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing here, unlike the real view.
	 */
	public void loadAd(AdRequest request) {
	}
}
