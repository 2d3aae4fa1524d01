/*
 * Models one additional-field value linked to an accounting object, mapped to JSON by Moshi with
 * each @Json name matching its property name. Each related record appears twice: as an id string
 * and as an optional nested DTO, for example itemId with extendedItem.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id and deleted are non-nullable, and both override DeletedItemDto members. Every other
 * property is nullable and defaults to null. dateInsert and dateUpdate stay raw strings because no
 * date parsing happens here.
 */
data class AccountingObjectLinkedAdditionalFieldValueDtoV2 (

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean,

    @Json(name = "version")
    val version: Int? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "itemId")
    val itemId: String? = null,

    @Json(name = "extendedItem")
    val extendedItem: UnionItemDtoV2? = null,

    @Json(name = "fieldId")
    val fieldId: String? = null,

    @Json(name = "extendedField")
    val extendedField: LinkedAdditionalFieldDtoV2? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null

): DeletedItemDto
