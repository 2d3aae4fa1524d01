/*
 * Holds one print job record as immutable values, with its related records referenced by string
 * ids and an optional nested template-settings object.
 */
package com.example.union_sync_api.entity

/**
 * Only id must be given. deleted defaults to false, while every other flag is nullable, so an
 * unset flag stays distinct from false. Equality, hashCode and copy cover every constructor
 * property, including printTemplateSettings.
 */
data class PrintJobSyncEntity (
    val id: String,
    val deleted: Boolean = false,
    val code: String? = null,
    val description: String? = null,
    val creationDate: Long? = null,
    val insertDate: Long? = null,
    val updateDate: Long? = null,
    val catalogItemName: String? = null,

    val userInserted: String? = null,
    val userUpdated: String? = null,

    val structuralUnitId: String? = null,
    val responsibleId: String? = null,
    val printJobStatusId: String? = null,
    val printObjectTypeId: String? = null,
    val printTemplateId: String? = null,

    val marked: Boolean? = null,
    val writtenOff: Boolean? = null,
    val available: Boolean? = null,
    val given: Boolean? = null,
    val accountingObject: Boolean? = null,
    val remains: Boolean? = null,
    val markedRemains: Boolean? = null,
    val notMarkedRemains: Boolean? = null,

    val printTemplateSettings: PrintTemplateSettingsSyncEntity? = null
)
