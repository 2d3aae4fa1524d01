/*
 * Binds one ParamDomain to onParamClickListener as a no-argument action that calls it with that
 * item.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.manual.ParamDomain

private class UnselectedParamClickAction(
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val item: ParamDomain
) : () -> Unit {
    override fun invoke() {
        onParamClickListener(item)
    }
}
