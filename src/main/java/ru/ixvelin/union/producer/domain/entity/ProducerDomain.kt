/*
 * Holds one producer's id, catalog item name, display name and code.
 */
package ru.ixvelin.union.producer.domain.entity

data class ProducerDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String,
)
