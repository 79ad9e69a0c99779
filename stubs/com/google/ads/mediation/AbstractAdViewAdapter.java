package com.google.ads.mediation;

/** Stand-in (Play services ads are not rebuilt): a mediation adapter that holds its loaded interstitial. */
public class AbstractAdViewAdapter {

    public l4.a_2 mInterstitialAd;
}
