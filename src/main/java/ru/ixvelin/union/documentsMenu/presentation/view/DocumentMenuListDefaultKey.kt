package ru.ixvelin.union.documentsMenu.presentation.view

object DocumentMenuListDefaultKey : Function1<Any, Any?> {
    /**
     * Ignores p1 and always yields null, whatever is passed.
     */
    override fun invoke(p1: Any): Any? = null
}
