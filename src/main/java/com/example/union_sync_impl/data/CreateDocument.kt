package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_impl.data.mapper.toCreateActionRequestV2
import com.example.union_sync_impl.data.mapper.toDocumentDb
import java.util.UUID

internal suspend fun DocumentSyncApiImpl.createDocument(
    isOnlineMode: Boolean,
    documentCreateSyncEntity: DocumentCreateSyncEntity
): String {
    // The id is made on the client in both modes, so the local row, the request and the action
    // records share it.
    val documentId = UUID.randomUUID().toString()
    if (!isOnlineMode) {
        documentDao.insert(documentCreateSyncEntity.toDocumentDb(documentId))
    } else {
        // The first parameter keeps its default value
        actionCrudControllerApi.apiDocumentsActionsPost(
            createActionRequestV2 = documentCreateSyncEntity.toCreateActionRequestV2(documentId)
        )
    }
    // Runs in both modes; null ids become an empty list.
    updateActionRecords(
        accountingObjectIds = documentCreateSyncEntity.accountingObjectsIds ?: emptyList(),
        actionId = documentId,
        userId = documentCreateSyncEntity.userUpdated,
        online = isOnlineMode
    )
    return documentId
}
