package com.pritatro.core.navigation

import androidx.annotation.ColorRes

/**
 * backgroundColor is a color resource id, which ToastDisplayImpl resolves.
 */
interface ToastNavigationLabel : NavigationLabel {
    val message: String
    @get:ColorRes
    val backgroundColor: Int
}
