package com.pritatro.core.navigation

import androidx.annotation.ColorInt

/**
 * getBackgroundColor returns a packed ARGB color value, not a resource id.
 */
interface ToastNavigationLabel : NavigationLabel {
    fun getMessage() : String
    @ColorInt
    fun getBackgroundColor() : Int
}
