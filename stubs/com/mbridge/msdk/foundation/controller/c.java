// Stand-in for the MBridge SDK (not served here): the SDK controller, holding the app context.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public final class c {
    private static final c INSTANCE = new c();
    private volatile Context context;

    private c() {
    }

    public static c m() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context c() {
        return context;
    }
}
