/*
 * Wraps one optional accountingObjectId string for Moshi JSON mapping, null by default.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AccountingObjectRecordDto (

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null

)
