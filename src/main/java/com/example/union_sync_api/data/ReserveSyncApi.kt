package com.example.union_sync_api.data

/**
 * Remains (reserves) served from the local database or the server; SyncModule binds it to
 * ReserveSyncApiImpl.
 */
interface ReserveSyncApi
