/*
 * Adapts a field's text callback to report a copy of the bound param carrying the new text.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

import ru.ixvelin.union.manual.ParamDomain

internal class ParamTextChangeListener(
    private val onParamChanged: (ParamDomain) -> Unit,
    private val item: ParamDomain
) : (String) -> Unit {

    override fun invoke(text: String) {
        onParamChanged(item.copy(value = text))
    }
}
