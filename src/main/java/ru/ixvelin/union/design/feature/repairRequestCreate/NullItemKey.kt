package ru.ixvelin.union.design.feature.repairRequestCreate

/**
 * Для любого элемента возвращает null.
 */
internal object NullItemKey : (Any) -> Nothing? {
    /**
     * Ignores the item, so every item maps to the same null.
     */
    override fun invoke(item: Any): Nothing? = null
}
