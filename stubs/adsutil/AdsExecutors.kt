// Stand-in for the Google Mobile Ads SDK's background executors.
package adsutil

import java.util.concurrent.Executor
import java.util.concurrent.Executors


object AdsExecutors {
    val bgExecutor: Executor = Executors.newSingleThreadExecutor()
    val loadExecutor: Executor = Executors.newSingleThreadExecutor()
}
