// Stand-in for the Google Mobile Ads SDK's ad preloader; it preloads nothing.
package adsclient

import android.content.Context


class PreloadClient(val context: Context)
