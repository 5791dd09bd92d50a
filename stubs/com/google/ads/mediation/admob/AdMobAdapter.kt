// Stand-in for Google Mobile Ads' AdMob mediation adapter (only its class is named).
package com.google.ads.mediation.admob

open class AdMobAdapter
