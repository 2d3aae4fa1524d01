/*
 * Draws the row at a given index of a lazy list of document accounting objects. It works out
 * whether the row may be deleted and whether it needs a bottom line, then runs
 * DocumentAccountingObjectItemContent inside RecordLongPressTimeout. The bottom line check uses
 * accountingObjectList rather than items.
 */
package ru.ixvelin.union.ui.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

class DocumentAccountingObjectItemsItem(
    private val items: List<Any?>,
    private val accountingObjectList: List<Any?>,
    private val documentStatus: DocumentStatus,
    private val canDelete: Boolean,
    private val documentType: DocumentTypeDomain,
    private val onAccountingObjectClickListener: (accountingObject: AccountingObjectDomain) -> Unit,
    private val onDeleteAccountingObjectClickListener: (id: String) -> Unit,
    private val onStatusClickListener: (AccountingObjectDomain) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The cast throws if the entry at this index is not an AccountingObjectDomain, so items
        // must hold only such objects.
        item as AccountingObjectDomain
        // The last item of the list is drawn without a bottom line
        val isShowBottomLine = accountingObjectList.lastIndex != index
        // Completed documents never allow deletion, whatever canDelete says. For example,
        // IN_PROGRESS with canDelete true gives true, while COMPLETED gives false.
        val canDeleteRecord = documentStatus != DocumentStatus.COMPLETED && canDelete
        RecordLongPressTimeout {
            // A new content object is built on every composition and invoked at once.
            DocumentAccountingObjectItemContent(
                documentType = documentType,
                documentStatus = documentStatus,
                item = item,
                onAccountingObjectClickListener = onAccountingObjectClickListener,
                canDeleteRecord = canDeleteRecord,
                onDeleteAccountingObjectClickListener = onDeleteAccountingObjectClickListener,
                onStatusClickListener = onStatusClickListener,
                isShowBottomLine = isShowBottomLine
            )()
        }
    }
}
