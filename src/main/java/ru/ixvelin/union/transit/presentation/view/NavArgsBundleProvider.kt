/*
 * Supplies the fragment's arguments Bundle as a function, reading it again on each call.
 */
package ru.ixvelin.union.transit.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Провайдер `Bundle` аргументов фрагмента.
 */
class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {

    /**
     * Missing arguments are an error, and the exception names the fragment.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
