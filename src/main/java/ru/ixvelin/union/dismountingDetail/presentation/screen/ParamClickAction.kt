package ru.ixvelin.union.dismountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Click on a filled parameter field of the dismounting parameter list.
 */
class ParamClickAction(
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val domain: ParamDomain
) :
    () -> Unit {

    /**
     * Reports the parameter bound at construction; the call itself takes no argument.
     */
    override fun invoke() {
        onParamClickListener(this.domain)
    }
}
