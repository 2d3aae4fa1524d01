/*
 * Declares one operation that displays a message described by a ToastNavigationLabel.
 */
package com.pritatro.core.toast

import com.pritatro.core.navigation.ToastNavigationLabel

interface ToastDisplay {

    fun showToast(label: ToastNavigationLabel)
}
