// Stand-in for Guava's TypeResolver context.
package com.google.common.reflect

open class f_2
