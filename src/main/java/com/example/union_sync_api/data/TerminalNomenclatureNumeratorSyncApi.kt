/*
 * Reads, lists, updates and creates per-nomenclature numerators. A lookup by nomenclature id may
 * return null, and the full listing takes no mode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.TerminalNomenclatureNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalNomenclatureNumerator

interface TerminalNomenclatureNumeratorSyncApi {

    suspend fun getNumeratorByNomenclatureId(
        id: String,
        isOnlineMode: Boolean
    ): TerminalNomenclatureNumeratorSyncEntity?

    suspend fun getAllNomenclatureNumerators(): List<TerminalNomenclatureNumeratorSyncEntity>

    /**
     * An update sends the id with a separate UpdateTerminalNomenclatureNumerator, while a create
     * sends a whole entity plus userInserted.
     */
    suspend fun updateTerminalNomenclatureNumerator(
        id: String,
        update: UpdateTerminalNomenclatureNumerator,
        isOnlineMode: Boolean
    )

    suspend fun createTerminalNomenclatureNumerator(
        numerator: TerminalNomenclatureNumeratorSyncEntity,
        userInserted: String,
        isOnlineMode: Boolean
    )
}
