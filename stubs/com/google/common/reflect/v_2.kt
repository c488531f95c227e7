// Stand-in for Guava's Types flags.
package com.google.common.reflect

object v_2 {
    @JvmField
    var a = false
}
