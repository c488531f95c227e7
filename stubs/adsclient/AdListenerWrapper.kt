// Stand-in for the Google Mobile Ads SDK's AdListener wrapper.
package adsclient

import com.google.android.gms.internal.ads.xm


class AdListenerWrapper(val listener: xm)
