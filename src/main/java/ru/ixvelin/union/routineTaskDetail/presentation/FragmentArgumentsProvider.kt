/*
 * Supplies a fragment's arguments Bundle when invoked and throws IllegalStateException if the
 * fragment has none.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class FragmentArgumentsProvider(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: error("Fragment ${fragment} has null arguments")
    }
}
