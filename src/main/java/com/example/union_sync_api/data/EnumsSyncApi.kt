package com.example.union_sync_api.data

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType

interface EnumsSyncApi {
        /**
         * isOnlineMode has no default, so every caller must choose the mode explicitly.
         */
        suspend fun getAllByType(
            enumType: EnumType,
            textQuery: String? = null,
            id: String? = null,
            isOnlineMode: Boolean
    ): List<EnumSyncEntity>
        /**
         * The return type is non-null, so a lookup with no match has to throw.
         */
        suspend fun getByCompoundId(
            enumType: EnumType,
            id: String? = null,
            isOnlineMode: Boolean = false
        ): EnumSyncEntity
}
