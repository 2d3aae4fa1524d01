package ru.ixvelin.union.dismountingDetail.presentation.screen

import ru.ixvelin.union.manual.ParamDomain

/**
 * Click on the reset cross of a filled parameter field of the dismounting parameter list.
 */
class CrossClickAction(
    private val onCrossClickListener: (ParamDomain) -> Unit,
    private val domain: ParamDomain
) :
    () -> Unit {

    /**
     * Reports the parameter bound at construction, whose value the cross resets.
     */
    override fun invoke() {
        onCrossClickListener(domain)
    }
}
