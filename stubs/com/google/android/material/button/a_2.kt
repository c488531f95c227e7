// Stand-in for Material's button checked-change listener.
package com.google.android.material.button

interface a_2
