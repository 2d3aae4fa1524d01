/*
 * Shows label messages in one reused Snackbar attached to the given view, and tints its background
 * from the label's color resource.
 */
package com.pritatro.core.toast

import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.pritatro.core.navigation.ToastNavigationLabel

class ToastDisplayImpl(private val view: View) :
    ToastDisplay {

    /**
     * Created on first use, so every later call reuses this same Snackbar.
     */
    private val snackBar by lazy {
        Snackbar.make(view, "", Snackbar.LENGTH_LONG)
    }

    override fun showToast(label: ToastNavigationLabel) {
        // While a message is on screen, further calls are dropped rather than queued.
        if (!snackBar.isShown) {
            snackBar.view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    label.backgroundColor
                )
            )
            snackBar.setText(label.message)
            snackBar.show()
        }
    }
}
