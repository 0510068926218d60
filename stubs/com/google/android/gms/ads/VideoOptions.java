package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's video options (stubs/): nothing is played, so nothing is kept.
 */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
