// Stand-in for Material's slider base.
package com.google.android.material.slider

open class c_2<S>
