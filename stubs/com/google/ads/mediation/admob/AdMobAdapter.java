// Stand-in for the AdMob mediation adapter: an empty class whose class object keys the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
