// Stand-in for the Google Mobile Ads SDK's JavaScript session.
package com.google.android.gms.internal.ads

open class ct {
    open fun c() {}
}
