package com.example.union_sync_api.data

/**
 * Images of accounting objects. Only the sync module binds it; no caller uses a member yet.
 */
interface AccountingObjectUnionImageSyncApi
