package ru.ixvelin.union.identify.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Resolves a [Fragment]'s navigation arguments; used by the identify fragment's navArgs delegate.
 */
class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Fails fast when the fragment was created without arguments instead of returning an empty
     * bundle.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
}
