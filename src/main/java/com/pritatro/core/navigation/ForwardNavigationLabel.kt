/*
 * Label requesting navigation by directions; null directions does nothing.
 */
package com.pritatro.core.navigation

import androidx.navigation.NavDirections

interface ForwardNavigationLabel : NavigationLabel {
    val directions: NavDirections?
}
