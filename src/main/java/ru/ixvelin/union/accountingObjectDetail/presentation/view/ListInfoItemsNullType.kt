/*
 * A content-type function that returns null for every item passed to it.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private object ListInfoItemsNullType : (Any) -> Any? {

    override fun invoke(item: Any): Any? = null
}
