/*
 * Immutable indicator display model; every field, value included, is a string.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

data class InspectionIndicatorUi(
    val id: String,
    val name: String,
    val unit: String,
    val value: String,
    val delta: String,
    val status: String,
)
