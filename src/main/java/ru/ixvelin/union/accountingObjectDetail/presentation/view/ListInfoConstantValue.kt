/*
 * A function object that returns the same string it was constructed with on every call.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

private class ListInfoConstantValue(
    private val valueRes: String
) : () -> String {

    override fun invoke(): String = valueRes
}
