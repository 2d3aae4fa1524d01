/*
 * Closes the current screen; DefaultNavigationHandler calls it for back labels.
 */
package com.pritatro.core.navigation

interface NavigationCloseable {
    fun close()
}
