package com.gartevia.billing;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int purchase_failed_hint = 2131952138;
        public static int purchase_succeed_hint = 2131952144;
    }
}
