package ru.ixvelin.union.identify.presentation.view

// Every item gets the same (null) content type.
internal class ItemsIndexedContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * The item is still read, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = items[index]?.run { null }
}
