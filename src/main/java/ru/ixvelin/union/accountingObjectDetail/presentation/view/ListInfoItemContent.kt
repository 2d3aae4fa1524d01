/*
 * Renders one row of an object-info list, choosing the entry by index and resolving its title and
 * text from plain strings or string resources. Each entry goes to ExpandedInfoField; LABEL_TYPE
 * entries also get the store's canUpdate flag and the edit callback given at construction.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoBehavior
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.utils.ifBlankOrNull

/**
 * Built once with the list, store state and callback, so each row needs only an index.
 */
class ListInfoItemContent(
    private val items: List<ObjectInfoDomain>,
    private val state: AccountingObjectDetailStore.State,
    private val onLabelTypeEditClickListener: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        val value = item.valueRes?.let { stringResource(it) } ?: ""
        // name wins over the title resource; with both null the title is empty.
        val title = item.name ?: item.title?.let { stringResource(it) } ?: ""
        // Falls back to the resource-based value when the raw value is blank or missing
        val text = item.value.ifBlankOrNull { value }.orEmpty()

        when (item.fieldBehavior) {
            ObjectInfoBehavior.DEFAULT -> {
                ExpandedInfoField(
                    Modifier
                        .fillMaxWidth(),
                    title,
                    text
                )
            }

            // Same field as DEFAULT, plus canEdit from state.canUpdate and the label-type edit
            // callback.
            ObjectInfoBehavior.LABEL_TYPE -> {
                ExpandedInfoField(
                    Modifier
                        .fillMaxWidth(),
                    title,
                    text,
                    canEdit = state.canUpdate,
                    onEditClickListener = onLabelTypeEditClickListener
                )
            }
        }
    }
}
