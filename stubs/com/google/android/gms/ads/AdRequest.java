package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' request: it asks for nothing in particular. */
public class AdRequest {
	public static class Builder {
		public AdRequest build() { return new AdRequest(); }
	}
}
