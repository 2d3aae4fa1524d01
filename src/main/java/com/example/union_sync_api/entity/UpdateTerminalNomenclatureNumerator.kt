/*
 * Pairs a nomenclature id with its actual number and version, all required.
 */
package com.example.union_sync_api.entity

data class UpdateTerminalNomenclatureNumerator(
    val nomenclatureId: String,
    val actualNumber: Int,
    val version: Int,
    val id: String
)
