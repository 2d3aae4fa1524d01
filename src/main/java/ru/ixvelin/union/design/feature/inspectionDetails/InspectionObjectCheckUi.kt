/*
 * Immutable display state for checking one object, with its indicators, comment and status flags.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

/**
 * indicatorsEditable defaults to editable, so one flag locks both unless overridden.
 */
data class InspectionObjectCheckUi(
    val name: String,
    val inventoryNumber: String,
    val factoryNumber: String,
    val verified: Boolean,
    val indicators: List<InspectionIndicatorUi>,
    val comment: String,
    val editable: Boolean = true,
    val indicatorsEditable: Boolean = editable,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val canCreateRepair: Boolean = false
)
