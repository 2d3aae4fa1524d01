/*
 * Holds one immutable snapshot of an inspection details screen: display text, the object, location
 * and employee lists, picker options with their search text, and flags for open pickers,
 * confirmation dialogs, loading and saving. As a data class, a new state comes from copy on the
 * previous one. Its defaults describe a blank, editable inspection being created, with nothing
 * open or in progress.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusStyle

/**
 * Planned dates are nullable numbers, so null means unset, while actual dates are preformatted
 * text that default to a dash. The selected counts are stored fields and are not computed from the
 * option lists here, so any copy that changes a selection must also set its count.
 */
data class InspectionDetailsUi(
    val code: String = "",
    val dateMetadata: String = "",
    val statusText: String = "",
    val statusStyle: InspectionStatusStyle = InspectionStatusStyle.CREATED,
    val name: String = "",
    val plannedStartDate: Long? = null,
    val plannedEndDate: Long? = null,
    val actualStartDate: String = "—",
    val actualEndDate: String = "—",
    val executorName: String = "",
    val accountingObjects: List<InspectionObjectUi> = emptyList(),
    val locations: List<InspectionLocationUi> = emptyList(),
    val repairRequestsCount: Long = 0,
    val employees: List<InspectionEmployeeUi> = emptyList(),
    val accountingObjectOptions: List<InspectionObjectPickerItemUi> = emptyList(),
    val selectedAccountingObjectCount: Int = 0,
    val accountingObjectSearch: String = "",
    val locationOptions: List<InspectionLocationPickerItemUi> = emptyList(),
    val selectedLocationCount: Int = 0,
    val locationSearch: String = "",
    val objectCheck: InspectionObjectCheckUi? = null,
    val isCreate: Boolean = true,
    val isEditable: Boolean = true,
    val isEmployeePickerOpen: Boolean = false,
    val isAccountingObjectPickerOpen: Boolean = false,
    val isLocationPickerOpen: Boolean = false,
    val isCompleteConfirmationOpen: Boolean = false,
    val isBackConfirmationOpen: Boolean = false,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
)
