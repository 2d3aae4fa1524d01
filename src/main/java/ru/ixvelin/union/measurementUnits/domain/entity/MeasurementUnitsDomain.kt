/*
 * Holds one measurement unit with every text field non-null.
 */
package ru.ixvelin.union.measurementUnits.domain.entity

data class MeasurementUnitsDomain(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val code: String,
    val fullName: String,
    val measurementClassifier: String,
)
