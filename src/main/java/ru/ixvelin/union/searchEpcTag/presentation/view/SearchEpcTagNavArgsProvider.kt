/*
 * Returns the fragment's argument Bundle when invoked, and throws IllegalStateException if no
 * arguments were set.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class SearchEpcTagNavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
