// Stand-in for the Google Mobile Ads SDK's remote proxy for a full-screen content callback.
package remote

import fullscreen.ReviewConfig


class ContentCallbackProxy(val callback: ReviewConfig)
