/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException that names the fragment
 * when arguments are null.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment ${fragment} has null arguments"
    }
}
