// Stand-in for the Google Mobile Ads SDK's remote proxy for a full-screen content callback.
package remote

import com.google.android.gms.ads.FullScreenContentCallback


class ContentCallbackProxy(val callback: FullScreenContentCallback)
