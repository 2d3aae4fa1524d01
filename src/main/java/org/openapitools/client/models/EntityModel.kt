/*
 * Describes an entity as read from JSON with Moshi: its id, name, category, granted scopes, REST
 * actions and a child flag, with nested enums turning wire strings into constants.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a missing key gives null rather than an empty set or false.
 */
data class EntityModel (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "entityModelType")
    val entityModelType: EntityModel.EntityModelType? = null,

    @Json(name = "scopes")
    val scopes: Set<Scope>? = null,

    @Json(name = "restActions")
    val restActions: Set<RestActions>? = null,

    @Json(name = "child")
    val child: Boolean? = null

) {

    /**
    * Values: SECURITY,CATALOGS,DOCUMENTS,INVENTORIES,TASKS,REPORTS
    */
    enum class EntityModelType(val value: kotlin.String) {
        /**
         * The Json name, not the lower-first constant name, is matched against the wire text;
         * value keeps that same string, so sECURITY.value is SECURITY.
         */
        @Json(name = "SECURITY") sECURITY("SECURITY"),
        @Json(name = "CATALOGS") cATALOGS("CATALOGS"),
        @Json(name = "DOCUMENTS") dOCUMENTS("DOCUMENTS"),
        @Json(name = "INVENTORIES") iNVENTORIES("INVENTORIES"),
        @Json(name = "TASKS") tASKS("TASKS"),
        @Json(name = "REPORTS") rEPORTS("REPORTS");
    }
    /**
    * Values: CREATE,READ,UPDATE,DELETE
    */
    enum class Scope(val value: kotlin.String) {
        @Json(name = "CREATE") cREATE("CREATE"),
        @Json(name = "READ") rEAD("READ"),
        @Json(name = "UPDATE") uPDATE("UPDATE"),
        @Json(name = "DELETE") dELETE("DELETE");
    }

    /**
     * Holds the same four values as Scope but is a separate type, so a Scope constant cannot go
     * into restActions.
     */
    enum class RestActions(val value: kotlin.String) {
        @Json(name = "CREATE") cREATE("CREATE"),
        @Json(name = "READ") rEAD("READ"),
        @Json(name = "UPDATE") uPDATE("UPDATE"),
        @Json(name = "DELETE") dELETE("DELETE");
    }

}
