package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Callback for the accounting object items of the dismounting parameter list that does nothing.
 */
object IgnoreStringAction : (String) -> Unit {

    /**
     * The string is discarded, and every item shares this one instance.
     */
    override fun invoke(text: String) {
        // no-op
    }
}
