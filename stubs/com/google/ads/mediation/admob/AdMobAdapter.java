// Stand-in for Google Mobile Ads AdMobAdapter: only names the adapter whose network extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
