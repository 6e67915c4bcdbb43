package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for Google Mobile Ads' banner: an empty view. Nothing is fetched: a load only logs that it is loaded. */
public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) { super(context); }

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

	public void setAdSize(AdSize size) { }

	public void loadAd(AdRequest request) { Log.i("Ads", adUnitId + " loaded"); }
}
