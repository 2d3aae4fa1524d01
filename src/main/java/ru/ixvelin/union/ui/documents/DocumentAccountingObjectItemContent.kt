/*
 * Builds one accounting object row of a document. It chooses which status to show, wraps the
 * delete and status callbacks, and passes everything to AccountingObjectItem. The delete wrapper
 * ignores taps unless canDeleteRecord is true. The status wrapper binds the current item, so the
 * row can call it with no argument. Both wrappers are kept with remember, so a new wrapper is made
 * only when its own inputs change.
 */
package ru.ixvelin.union.ui.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.ui.AccountingObjectItem

class DocumentAccountingObjectItemContent(
    private val documentType: DocumentTypeDomain,
    private val documentStatus: DocumentStatus,
    private val item: AccountingObjectDomain,
    private val onAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
    private val canDeleteRecord: Boolean,
    private val onDeleteAccountingObjectClickListener: (id: String) -> Unit,
    private val onStatusClickListener: (item: AccountingObjectDomain) -> Unit,
    private val isShowBottomLine: Boolean
) {

    @Composable
    operator fun invoke() {
        // Transit documents that are being worked on show the inventory status instead of the object status
        val inventoryStatus =
            if (documentType == DocumentTypeDomain.TRANSIT && (documentStatus == DocumentStatus.FOR_EXECUTION || documentStatus == DocumentStatus.IN_PROGRESS)) {
                item.inventoryStatus
            } else {
                // Outside those cases the object's own status type is shown. It is null when the
                // object has no status.
                item.status?.type
            }

        val onIconDeleteClickListener = remember(canDeleteRecord, onDeleteAccountingObjectClickListener) {
            DocumentAccountingObjectDeleteClick(canDeleteRecord = canDeleteRecord, onDeleteAccountingObjectClickListener = onDeleteAccountingObjectClickListener)
        }
        val onStatusClick = remember(onStatusClickListener, item) {
            DocumentAccountingObjectStatusClick(onStatusClickListener = onStatusClickListener, item = item)
        }

        // The raw delete listener is passed along with the guarded wrapper. The image delete icon
        // appears only for GIVE documents, and fast open mode is always on.
        AccountingObjectItem(
            accountingObject = item,
            onAccountingObjectClickListener = onAccountingObjectClickListener,
            onIconDeleteClickListener = onIconDeleteClickListener,
            onDeleteClickListener = onDeleteAccountingObjectClickListener,
            onStatusClickListener = onStatusClick,
            inventoryStatus = inventoryStatus,
            drawLinePadding = isShowBottomLine,
            isShowIconDeleteAO = canDeleteRecord,
            isShowIconDeleteImg = documentType == DocumentTypeDomain.GIVE,
            isFastOpenMode = true
        )
    }
}
