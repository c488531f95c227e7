// Stand-in for Guava's Function.
package com.google.common.base

interface Function<F, T> {
    fun apply(input: F): T
}
