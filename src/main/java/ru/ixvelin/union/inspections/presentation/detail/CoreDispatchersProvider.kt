/*
 * Function object that supplies CoreDispatchers on demand. Each call resolves them from the
 * fragment's Koin scope with the stored qualifier and parameter supplier. Koin's definition
 * decides whether the instance is shared.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.ComponentCallbacks
import com.pritatro.core.base.CoreDispatchers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CoreDispatchersProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CoreDispatchers {
    override fun invoke(): CoreDispatchers =
        fragment.getKoinScope().get(qualifier, parameters)
}
