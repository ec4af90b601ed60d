// Stand-in for Google Mobile Ads (not served here): video options of native ads (no video is served).
package com.google.android.gms.ads;

public final class VideoOptions {
    boolean startMuted = true;
    boolean clickToExpandRequested;

    private VideoOptions() {
    }

    public static final class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public Builder setClickToExpandRequested(boolean clickToExpandRequested) {
            options.clickToExpandRequested = clickToExpandRequested;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
