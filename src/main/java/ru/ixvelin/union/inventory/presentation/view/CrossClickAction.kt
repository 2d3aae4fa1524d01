/*
 * Binds one ParamDomain to onCrossClickListener as a no-argument action that calls it with that
 * item.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.manual.ParamDomain

private class CrossClickAction(
    private val onCrossClickListener: (ParamDomain) -> Unit,
    private val item: ParamDomain
) : () -> Unit {
    override fun invoke() {
        onCrossClickListener(item)
    }
}
