// Stand-in for Guava's TypeVariableKey.
package com.google.common.reflect

import java.lang.reflect.TypeVariable


data class g_2(val variable: TypeVariable<*>)
