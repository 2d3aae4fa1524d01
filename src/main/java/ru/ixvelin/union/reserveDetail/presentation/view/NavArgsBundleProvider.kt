/*
 * Supplies a fragment's arguments bundle and fails with IllegalStateException when the fragment
 * has none.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
