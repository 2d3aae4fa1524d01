package ru.ixvelin.union.ui.documents

class DocumentAccountingObjectItemsContentType(
    private val items: List<Any?>
) : (Int) -> Any? {

    // The item is looked up, but no content type is used
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items.
        items[index]
        return null
    }
}
