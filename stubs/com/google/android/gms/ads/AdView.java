/*
 * Stand-in for the Google Mobile Ads banner view, whose SDK is not served here: the ad service is
 * not rebuilt, so this view only takes the banner's place in the layout and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Unlike the SDK's AdView, there is no AttributeSet constructor for XML.
     */
    public AdView(Context context) {
        super(context);
    }

    /** The stand-in keeps no ad unit: there is no ad service to ask. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The stand-in loads nothing: there is no ad service to ask. */
    public void loadAd(AdRequest request) {
    }
}
