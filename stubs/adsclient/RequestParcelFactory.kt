// Stand-in for the Google Mobile Ads SDK's request parcel factory.
package adsclient

import android.content.Context


object RequestParcelFactory {
    fun create(context: Context, params: RequestParams): Any = params
}
