package com.example.union_sync_api.entity

/**
 * The last number this terminal gave to a nomenclature's new labels.
 */
data class TerminalNomenclatureNumeratorSyncEntity(
    val id: String,
    val terminalPrefix: Int,
    val terminalId: String,
    val nomenclatureId: String,
    val actualNumber: Int,
    val version: Int?,
)
