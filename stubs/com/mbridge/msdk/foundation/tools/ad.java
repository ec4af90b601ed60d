// Stand-in for the MBridge SDK (not served here): the SDK's logger.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class ad {
    private ad() {
    }

    public static void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
