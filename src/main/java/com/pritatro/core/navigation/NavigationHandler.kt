/*
 * Dispatches a NavigationLabel to the screen action matching its type.
 */
package com.pritatro.core.navigation

interface NavigationHandler {
    fun handle(navigationLabel: NavigationLabel)
}
