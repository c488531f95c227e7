// Stand-in for Guava's TypeResolver: resolves against its context.
package com.google.common.reflect

import java.lang.reflect.Type


class j_2(val context: f_2) {
    /**
     * Returns every type unchanged, whereas Guava's TypeResolver substitutes the variables its
     * context maps.
     */
    fun b(type: Type): Type = type

    fun c(types: Array<Type>): Array<Type> = types
}
