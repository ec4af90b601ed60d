// Stand-in for the MBridge SDK (not served here): keeps the privacy settings and the app context.
package com.mbridge.msdk.out;

import android.content.Context;
import com.mbridge.msdk.foundation.controller.c;

public final class MBridgeSDK {
    private int consentStatus;
    private boolean doNotTrack;

    MBridgeSDK() {
    }

    public void setConsentStatus(Context context, int status) {
        c.m().a(context);
        consentStatus = status;
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        c.m().a(context);
        this.doNotTrack = doNotTrack;
    }
}
