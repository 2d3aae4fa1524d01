package com.example.union_sync_api.entity

/**
 * A new inventory travels with the same fields as an updated one: the create call takes the
 * update entity under this name.
 */
typealias InventoryCreateSyncEntity = InventoryUpdateSyncEntity
