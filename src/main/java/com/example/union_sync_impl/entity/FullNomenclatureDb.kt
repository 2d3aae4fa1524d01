/*
 * Bundles a nomenclature with its nomenclature group, which may be null.
 */
package com.example.union_sync_impl.entity

class FullNomenclatureDb(
    val nomenclatureDb: NomenclatureDb,
    val nomenclatureGroupDb: NomenclatureGroupDb?
)
