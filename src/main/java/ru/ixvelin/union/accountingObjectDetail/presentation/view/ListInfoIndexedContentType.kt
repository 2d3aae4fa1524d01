/*
 * Returns null for every in-range index; an out-of-range index throws from the list lookup.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private class ListInfoIndexedContentType(
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
