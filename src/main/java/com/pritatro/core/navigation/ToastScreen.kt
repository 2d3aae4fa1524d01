/*
 * Supplies the view that DefaultNavigationHandler hands to ToastDisplayImpl on the first toast.
 */
package com.pritatro.core.navigation

import android.view.View

interface ToastScreen {
    fun getScreenView(): View
}
