package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toAccountingObjectUpdate
import com.example.union_sync_impl.data.mapper.toActionDtoV2
import com.example.union_sync_impl.data.mapper.toDocumentDb

internal suspend fun DocumentSyncApiImpl.changeAccountingObjectsAfterConduct(
    isOnlineMode: Boolean,
    document: DocumentUpdateSyncEntity,
    accountingObjects: List<AccountingObjectUpdateSyncEntity>?
) {
    if (isOnlineMode) {
        // Online, only the server call completes the action; neither modes' local document nor
        // accounting object rows are written.
        actionSupControllerApi.completeAction(document.id, document.toActionDtoV2())
    } else {
        documentDao.insert(
            document.copy(
                actionStatus = "COMPLETED",
                clientStatus = "COMPLETED"
            ).toDocumentDb()
        )
        // A null list skips the update call; an empty list still reaches it.
        accountingObjects?.map { it.toAccountingObjectUpdate() }
            ?.let { accountingObjectDao.update(it) }
    }
}
