package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Default content type of the lazy list items: always null.
 */
object NullKeyFunction : (Any?) -> Nothing? {

    /**
     * Returns null for any item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
