/*
 * Holds one record of a mounting document, linked to it by mountingId and optionally carrying an
 * accounting object.
 */
package ru.ixvelin.union.mountingDetail.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Only id is required; every other field defaults to null.
 */
data class MountingRecordDomain(
    val id: String,
    val dateInsert: String? = null,
    val dateUpdate: String? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val mountingId: String? = null,
    val accountingObject: AccountingObjectDomain? = null
)
