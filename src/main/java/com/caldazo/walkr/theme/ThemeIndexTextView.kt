package com.caldazo.walkr.theme

import android.content.Context
import android.util.AttributeSet

/** The section index label of a list. */
class ThemeIndexTextView(context: Context, attrs: AttributeSet?) : ThemeTextView(context, attrs)
