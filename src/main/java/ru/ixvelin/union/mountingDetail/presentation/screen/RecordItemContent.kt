package ru.ixvelin.union.mountingDetail.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.ui.AccountingObjectItem

private class RecordItemContent(
    val items: List<MountingRecordDomain>,
    val accountingObjects: List<AccountingObjectDomain>,
    val status: MountingStatus,
    val onDeleteAccountingObjectClickListener: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val record = items[index]
        accountingObjects.lastIndex
        // A record with no accounting object renders nothing.
        record.accountingObject?.let { accountingObject ->
            AccountingObjectItem(
                data = accountingObject,
                onDeleteClickListener = { onDeleteAccountingObjectClickListener(accountingObject.id) },
                status = accountingObject.status?.type,
                withDeleteButton = true,
                isEditable = status != MountingStatus.COMPLETED
            )
        }
    }
}
