// Stand-in for the MBridge SDK (not served here): the SDK's local database, kept in memory.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class g {
    private static final g INSTANCE = new g();
    final Map<String, com.mbridge.msdk.foundation.entity.g> campaignRecords = new HashMap<>();

    private g() {
    }

    public static g a(Context context) {
        return INSTANCE;
    }
}
