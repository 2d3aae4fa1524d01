/*
 * Label for closing a screen; a non-null result is posted before closing.
 */
package com.pritatro.core.navigation

interface GoBackNavigationLabel : NavigationLabel {
    val resultCode: String
        get() = ""
    val resultLabel: String
        get() = ""
    val result: Any?
        get() = null
}
