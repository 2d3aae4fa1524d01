/*
 * Returns a copy with isSendToServer set to false; the receiver and all other fields are left
 * unchanged.
 */
@file:JvmName("BlindInventoryUnknownRecordEntityKt")

package com.example.union_sync_api.entity

fun BlindInventoryUnknownRecordEntity.resetSendServerStatus(): BlindInventoryUnknownRecordEntity {
    return this.copy(isSendToServer = false)
}
