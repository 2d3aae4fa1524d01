/*
 * Binds one BooleanParamDomain to onWriteOffParamClickListener as a no-argument action that passes
 * that item on each call.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.manual.BooleanParamDomain

private class WriteOffParamClickAction(
    private val onWriteOffParamClickListener: (BooleanParamDomain) -> Unit,
    private val item: BooleanParamDomain
) : () -> Unit {
    override fun invoke() {
        onWriteOffParamClickListener(item)
    }
}
