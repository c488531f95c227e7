// Stand-in for the Google Mobile Ads SDK's AdLoader.
package adrequest

import adsclient.LoaderClient
import android.content.Context


class NativeLoader(val context: Context, val client: LoaderClient)
