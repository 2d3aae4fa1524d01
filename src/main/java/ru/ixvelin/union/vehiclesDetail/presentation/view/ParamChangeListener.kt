/*
 * Turns each new text into a copy of the bound ParamDomain with that value and passes it to
 * onParamChanged.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.view

import ru.ixvelin.union.manual.ParamDomain

internal class ParamChangeListener(
    private val onParamChanged: (ParamDomain) -> Unit,
    private val item: ParamDomain,
) : Function1<String, Unit> {

    override fun invoke(content: String) {

        onParamChanged(item.copy(value = content))
    }
}
