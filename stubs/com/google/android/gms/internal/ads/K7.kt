// Stand-in for the Google Mobile Ads SDK's RewardItem.
package com.google.android.gms.internal.ads

class K7(val type: String, val amount: Int)
