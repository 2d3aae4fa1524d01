/*
 * Reads a fragment's arguments Bundle at each call, not at construction; an unset Bundle throws
 * IllegalStateException instead of yielding null.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(
    fragment: Fragment,
): ()-> Bundle {

    private val fragment = fragment
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")

}
