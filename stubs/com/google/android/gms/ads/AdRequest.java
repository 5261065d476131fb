/*
 * Stand-in for the Google Mobile Ads request and its builder, whose SDK is not served here: a
 * request carries nothing, since the stand-in banner loads nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Unlike the SDK builder, this one takes no options; every request is empty.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
