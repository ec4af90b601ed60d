// Stand-in for the AdMob mediation adapter (not served here): only the class that keys an AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
