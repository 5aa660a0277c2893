// Stand-in for the AdMob mediation adapter: only the class that names the extras bundle of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
