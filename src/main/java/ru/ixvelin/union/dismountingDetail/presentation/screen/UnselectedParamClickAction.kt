package ru.ixvelin.union.dismountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Click on an empty parameter field of the dismounting parameter list.
 */
class UnselectedParamClickAction(
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val domain: ParamDomain
) :
    () -> Unit {

    /**
     * Reports the parameter bound at construction; the field has no value yet.
     */
    override fun invoke() {
        onParamClickListener(this.domain)
    }
}
