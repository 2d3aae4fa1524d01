/*
 * Renders one row of a lazy list of mounting records. The instance holds the records, the mounting
 * status and a delete callback, and invoking it with a list index draws that record's accounting
 * object as an item, with a delete action only while the mounting is not completed.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.ui.AccountingObjectItem

class MountingRecordItemContent(
    private val items: List<MountingRecordDomain>,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val status: MountingStatus,
    private val onDeleteAccountingObjectClickListener: (AccountingObjectDomain) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val record = items[index]
        accountingObjects.lastIndex
        // Records without an accounting object are not shown
        val accountingObject = record.accountingObject
        if (accountingObject != null) {
            // The remembered lambda is kept across recompositions until the callback or the object
            // changes, and takeIf passes null instead of it once status is COMPLETED.
            AccountingObjectItem(
                accountingObject = accountingObject,
                onDeleteClickListener = remember(onDeleteAccountingObjectClickListener, accountingObject) {
                    { onDeleteAccountingObjectClickListener(accountingObject) }
                }.takeIf { status != MountingStatus.COMPLETED },
                status = accountingObject.status?.type
            )
        }
    }
}
