/*
 * Catalog entity for a project that adds an optional name and code to the cancel flag and audit
 * fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class ProjectDb(
    id: String,
    cancel: Boolean? = false,

    userUpdated: String?,
    userInserted: String?,

    insertDate: Long?,
    updateDate: Long?,

    catalogItemName: String,
    val name: String?,
    val code: String?
) : CatalogItemDb(
    id,
    cancel,

    insertDate,
    updateDate,

    userUpdated,
    userInserted
) {

    /**
     * Mutable override of CatalogItemDb's catalogItemName, set from the constructor argument.
     */
    override var catalogItemName: String = catalogItemName
}
