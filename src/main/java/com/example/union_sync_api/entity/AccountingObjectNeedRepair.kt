/*
 * Pairs an accounting object id with its requires-repair flag.
 */
package com.example.union_sync_api.entity

data class AccountingObjectNeedRepair(val id: String, val requiresRepair: Boolean)
