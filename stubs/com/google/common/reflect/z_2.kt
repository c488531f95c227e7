// Stand-in for Guava's Types factory of type variables.
package com.google.common.reflect

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type


/**
 * Ignores the bounds and returns the declaration's own variable, while Guava builds a new one.
 */
object z_2 {
    @JvmStatic
    fun e(declaration: GenericDeclaration, name: String, bounds: Array<Type>): Type =
        declaration.typeParameters.first { it.name == name }
}
