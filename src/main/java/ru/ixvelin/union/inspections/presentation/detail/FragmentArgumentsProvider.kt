/*
 * Supplies the fragment's arguments bundle, and throws IllegalStateException naming the fragment
 * when no arguments were set.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
