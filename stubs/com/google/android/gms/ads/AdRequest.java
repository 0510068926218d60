package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request (stubs/): it carries nothing.
 */
public final class AdRequest {
    /** The answer every load of the stand-in gives: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
