// Stand-in for Google Mobile Ads SDK internals under obfuscated names (ads load nothing).
package com.google.android.gms.ads.internal.client

/** Video options parcel. */
class zzgc(@JvmField val options: cb.b_2?)
