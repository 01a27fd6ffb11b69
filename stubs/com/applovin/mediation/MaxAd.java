// Stand-in for AppLovin MAX's MaxAd: a blank loaded ad.
package com.applovin.mediation;

public class MaxAd {
}
