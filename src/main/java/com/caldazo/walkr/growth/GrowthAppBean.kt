/*
 * Identifies one listed app by its package and resource ids; it is Serializable so it can travel
 * as an intent extra.
 */
package com.caldazo.walkr.growth

import java.io.Serializable

data class GrowthAppBean(val packageName: String, val cover: Int, val icon: Int, val title: Int, val content: Int) : Serializable
