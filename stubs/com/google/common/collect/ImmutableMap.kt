// Stand-in for Guava's ImmutableMap.
package com.google.common.collect

class ImmutableMap<K, V> private constructor(private val map: Map<K, V>) : Map<K, V> by map {
    companion object {
        @JvmStatic
        fun <K, V> of(): ImmutableMap<K, V> = ImmutableMap(emptyMap())
    }
}
