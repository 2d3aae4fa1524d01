/*
 * Exposes a fragment's arguments bundle as a no-argument function, so callers can read it lazily.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides [Bundle] of arguments in standard way.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        // Throws IllegalStateException naming the fragment when no arguments were attached.
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
