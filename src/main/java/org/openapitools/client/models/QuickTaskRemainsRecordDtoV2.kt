/*
 * Carries one quick-task remains record for Moshi JSON mapping, each property tied to its JSON key
 * through @Json.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Only id, deleted and version are non-null; extendedRemains alone has a default, so callers may
 * omit it, and count keeps decimal precision as BigDecimal.
 */
data class QuickTaskRemainsRecordDtoV2(
    
    @Json(name = "id")
    val id: String,
    
    @Json(name = "deleted")
    val deleted: Boolean,
    
    @Json(name = "dateInsert")
    val dateInsert: String?,
    
    @Json(name = "dateUpdate")
    val dateUpdate: String?,
    
    @Json(name = "version")
    val version: Int,
    
    @Json(name = "catalogItemName")
    val catalogItemName: String?,
    
    @Json(name = "code")
    val code: String?,
    
    @Json(name = "userInserted")
    val userInserted: String?,
    
    @Json(name = "userUpdated")
    val userUpdated: String?,
    
    @Json(name = "nomenclatureApplicationId")
    val nomenclatureApplicationId: String?,
    
    @Json(name = "remainsId")
    val remainsId: String?,

    @Json(name = "extendedRemains")
    val extendedRemains: RemainsDtoV2? = null,
    
    @Json(name = "count")
    val count: BigDecimal?
)
