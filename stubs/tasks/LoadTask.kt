// Stand-in for the Google Mobile Ads SDK's task that loads an ad on a background thread.
package tasks

import adrequest.NativeLoader
import adsclient.RequestParamsBuilder
import adsclient.RequestParams
import adsclient.RequestParcelFactory


class LoadTask(private val loader: NativeLoader, private val kind: Int, private val params: RequestParams) : Runnable {
    override fun run() {
        // kind is never read, and the load runs on whichever thread calls run.
        loader.client.load(RequestParcelFactory.create(loader.context, params))
    }
}
