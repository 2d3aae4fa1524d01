/*
 * Binds one ParamDomain to a click listener, so the resulting no-argument action reports that
 * param when invoked.
 */
package ru.ixvelin.union.inventory.presentation.view

import ru.ixvelin.union.manual.ParamDomain

internal class ParamClickAction(
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val domain: ParamDomain,
) : () -> Unit {
    override fun invoke() {
        onParamClickListener(domain)
    }
}
