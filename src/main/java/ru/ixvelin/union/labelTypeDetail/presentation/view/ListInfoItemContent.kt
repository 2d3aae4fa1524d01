/*
 * Renders one row of a lazy list from a fixed list of object info entries, showing each entry's
 * title and value in a full-width expanded info field.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.ui.ExpandedInfoField

internal class ListInfoItemContent(private val items: List<ObjectInfoDomain>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // position must be a valid index into items, or the list lookup throws.
        val item = items[position]
        // A null title shows as empty text, and the plain value wins over the value resource, with
        // empty text when both are null.
        ExpandedInfoField(
            Modifier.fillMaxWidth(),
            item.title?.let { stringResource(it) } ?: "",
            item.value ?: (item.valueRes?.let { stringResource(it) } ?: "")
        )
    }
}
