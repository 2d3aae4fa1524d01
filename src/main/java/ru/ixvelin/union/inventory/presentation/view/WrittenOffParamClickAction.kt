/*
 * Binds one BooleanParamDomain to onWrittenOffParamClickListener as a no-argument action that
 * passes that item on each call.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.manual.BooleanParamDomain

private class WrittenOffParamClickAction(
    private val onWrittenOffParamClickListener: (BooleanParamDomain) -> Unit,
    private val item: BooleanParamDomain
) : () -> Unit {
    override fun invoke() {
        onWrittenOffParamClickListener(item)
    }
}
