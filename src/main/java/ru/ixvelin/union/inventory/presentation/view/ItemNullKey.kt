/*
 * One shared function that returns null for any item it gets.
 */
package ru.ixvelin.union.inventory.presentation.view

private object ItemNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
