/*
 * Supplies a fragment's arguments Bundle on demand, failing with IllegalStateException when the
 * fragment was created without arguments.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
