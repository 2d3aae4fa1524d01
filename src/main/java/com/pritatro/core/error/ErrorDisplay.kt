/*
 * Contract for showing a DefaultNavigationErrorLabel to the user.
 */
package com.pritatro.core.error

import com.pritatro.core.navigation.DefaultNavigationErrorLabel

interface ErrorDisplay {
    fun displayError(error: DefaultNavigationErrorLabel)
}
