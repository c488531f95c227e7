package com.caldazo.walkr.common

/** A banner slot: the ad layout to inflate, its margins, and whether full-screen ads may hide it. */
data class AdModel(
    val layoutId: Int,
    val leftMargin: Int = 0,
    val topMargin: Int = 0,
    val rightMargin: Int = 0,
    val bottomMargin: Int = 0,
    val registerHolder: Boolean = false,
)
