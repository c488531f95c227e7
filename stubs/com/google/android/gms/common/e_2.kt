// Stand-in for a Google Play services builder (consent request, ad service, availability): holds nothing.
package com.google.android.gms.common

open class e_2
