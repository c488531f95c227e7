package com.caldazo.walkr.common

import java.io.Serializable

/** The app an upgrade screen offers, by package name. */
data class UpgradeModel(val packageName: String) : Serializable
