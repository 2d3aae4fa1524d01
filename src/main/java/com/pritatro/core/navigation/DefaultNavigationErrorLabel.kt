/*
 * Navigation label carrying an error message, which DefaultNavigationHandler shows in a dialog.
 */
package com.pritatro.core.navigation

interface DefaultNavigationErrorLabel : NavigationLabel {
    val message: String
}
