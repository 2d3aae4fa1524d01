package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toActionDtoV2
import com.example.union_sync_impl.data.mapper.toDocumentDb

internal suspend fun DocumentSyncApiImpl.updateDocument(
    isOnlineMode: Boolean,
    documentUpdateSyncEntity: DocumentUpdateSyncEntity
) {
    // Offline, only the local table is written.
    if (!isOnlineMode)
        documentDao.update(
            documentUpdateSyncEntity.toDocumentDb()
        )
    else documentUpdateSyncEntity
        .toActionDtoV2()
        .let { action ->
            val serverAction = actionCrudControllerApi.apiDocumentsActionsIdGet(
                id = action.id
            ).value

            actionCrudControllerApi.apiDocumentsActionsIdPut(
                id = action.id,
                actionDtoV2 = action.toServerUpdateAction(serverAction)
            )
        }
}
