/*
 * Renders the entry at index of items as one full-width ExpandedInfoField row inside a lazy list.
 */
package ru.ixvelin.union.storesDetail.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun LazyItemScope.ListInfoItemContent(items: List<ObjectInfoDomain>, index: Int) {
    // index must lie within items; a null title gives an empty label.
    val title = items[index].title?.let { res -> stringResource(id = res) } ?: ""

    // A literal value wins over valueRes, and when both are null the value shows empty.
    val subTitle = items[index].value
        ?: items[index].valueRes?.let { res -> stringResource(id = res) } ?: ""

    ExpandedInfoField(
        modifier = Modifier.fillMaxWidth(),
        label = title,
        value = subTitle,
    )
}
