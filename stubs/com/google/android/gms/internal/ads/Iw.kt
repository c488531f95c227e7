// Stand-in for the Google Mobile Ads SDK's overlay event.
package com.google.android.gms.internal.ads

class Iw(val a: Int, val b: String?)
