// Stand-in for the Google Mobile Ads AdView: a plain view that keeps the last ad request instead of loading an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the library's AdView is a ViewGroup.
 */
public class AdView extends View {

    // The last request passed to a(AdRequest); null until an ad is requested.
    public AdRequest request;

    // Creates the banner view when a layout is inflated.
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads an ad: there is no network here, so it only keeps the request.
    public void a(AdRequest request) {
        this.request = request;
    }
}
