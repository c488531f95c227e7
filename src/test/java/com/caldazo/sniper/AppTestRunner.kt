package com.caldazo.sniper

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric leaves every kotlin.* class to the outer class loader, but the app keeps two classes
 * of its own in kotlin.* packages (kotlin.coroutines.c_2, kotlin.reflect.v_2) that reach its views;
 * this runner loads kotlin.* inside the sandbox with the app.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val builder = InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        builder.packagesToNotAcquire.remove("kotlin.")
        return builder.build()
    }
}
