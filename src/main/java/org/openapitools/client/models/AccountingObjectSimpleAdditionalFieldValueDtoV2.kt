/*
 * Links a simple additional field value to an accounting object through accountingObjectId and
 * simpleAdditionalFieldId. It can also carry the full field definition in
 * extendedSimpleAdditionalField, next to its id.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Implements DeletedItemDto, with id required and deleted defaulting to false when its key is
 * absent. cancel is a separate nullable flag that stays null when missing.
 */
data class AccountingObjectSimpleAdditionalFieldValueDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "cancel")
    val cancel: Boolean? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "simpleAdditionalFieldId")
    val simpleAdditionalFieldId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedSimpleAdditionalField")
    val extendedSimpleAdditionalField: SimpleAdditionalFieldDtoV2? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
