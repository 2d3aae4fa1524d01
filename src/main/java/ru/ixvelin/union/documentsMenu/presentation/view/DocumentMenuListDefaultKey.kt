package ru.ixvelin.union.documentsMenu.presentation.view

object DocumentMenuListDefaultKey : Function1<Any, Any?> {
    /**
     * Ignores the item and always yields null, whatever is passed.
     */
    override fun invoke(item: Any): Any? = null
}
