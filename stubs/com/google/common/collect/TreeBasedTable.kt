// Stand-in for Guava's TreeBasedTable factory.
package com.google.common.collect

import java.util.TreeMap


object TreeBasedTable {
    @JvmStatic
    fun a(map: Map<Any?, Any?>): Any = TreeMap<Any?, Any?>(map)
}
