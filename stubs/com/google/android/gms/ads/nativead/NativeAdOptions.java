// Stand-in for Google Mobile Ads (not served here): options of a native ad request.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

    int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_ANY;
    VideoOptions videoOptions;
    /**
     * Defaults to top left here, whereas the real SDK places AdChoices top right when unset.
     */
    int adChoicesPlacement = ADCHOICES_TOP_LEFT;

    private NativeAdOptions() {
    }

    public static final class Builder {
        private final NativeAdOptions options = new NativeAdOptions();

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            options.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            options.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return options;
        }
    }
}
