/*
 * Declares suspend lookups of enum entries by type. Each call carries an isOnlineMode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType

interface EnumsSyncApi {
        /**
         * textQuery and id default to null, so a caller may pass only the type and the mode flag.
         * Here isOnlineMode has no default, unlike getByCompoundId.
         */
        suspend fun getAllByType(
            enumType: EnumType,
            textQuery: String? = null,
            id: String? = null,
            isOnlineMode: Boolean
    ): List<EnumSyncEntity>
        /**
         * A lookup with no match gives null.
         */
        suspend fun getByCompoundId(
            enumType: EnumType,
            id: String? = null,
            isOnlineMode: Boolean = false
        ): EnumSyncEntity?
}
