package org.openapitools.client.models

/** A catalog or document item the server marks deleted instead of removing. */
interface DeletedItemDto {
    val id: String
    val deleted: Boolean
}
