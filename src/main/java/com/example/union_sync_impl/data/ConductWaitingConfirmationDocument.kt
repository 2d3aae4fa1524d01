/*
 * Stores a document update in the local database through DocumentSyncApiImpl's documentDao, but
 * only in offline mode.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toDocumentDb

internal suspend fun DocumentSyncApiImpl.conductWaitingConfirmationDocument(
    isOnlineMode: Boolean,
    documentUpdateSyncEntity: DocumentUpdateSyncEntity
) {
    // When isOnlineMode is true the function returns without writing anything.
    if (!isOnlineMode) {
        documentDao.insert(documentUpdateSyncEntity.toDocumentDb())
    }
}
