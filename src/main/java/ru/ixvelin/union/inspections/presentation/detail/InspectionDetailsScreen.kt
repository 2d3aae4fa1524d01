/*
 * Builds the inspection details screen by turning the store's State into a single
 * InspectionDetailsUi model and handing it to InspectionDetailsContent. Data flows one way: State
 * fields are read, formatted and reshaped into UI items, while every user action goes back only
 * through accept as an InspectionDetailsStore.Intent. The screen keeps no state of its own, so
 * what it shows changes only when a new State arrives. Two private helpers turn epoch millis into
 * display text and pick a status style.
 */
package ru.ixvelin.union.inspections.presentation.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionDetailsContent
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionDetailsUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionEmployeeUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionIndicatorUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionLocationPickerItemUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionLocationUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionObjectCheckUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionObjectPickerItemUi
import ru.ixvelin.union.design.feature.inspectionDetails.InspectionObjectUi
import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusStyle
import ru.ixvelin.union.inspections.domain.InspectionStatus
import ru.ixvelin.union.readerView.presentation.view.InventoryReaderBottomBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ImageButton

/**
 * Pattern output is day.month.year, a middle dot, then 24-hour time, e.g. "05.03.2024 · 14:07".
 * Locale.getDefault() is read once, when this top-level value is first initialized, so a later
 * change of the default locale does not reach this formatter.
 */
private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy · HH:mm", Locale.getDefault())

/**
 * Stateless and recomposed from scratch for each new State. Each callback below only wraps its
 * argument in the matching Intent; the employee callback passes just the picked employee's id, and
 * the search, toggle, remove and click callbacks pass their argument through unchanged. No
 * callback changes anything here directly, so opening a picker, for example, only takes effect
 * once the store returns a State with the matching flag set.
 */
@Composable
internal fun InspectionDetailsScreen(
    state: InspectionDetailsStore.State,
    appInsets: AppInsets,
    accept: (InspectionDetailsStore.Intent) -> Unit
) {
    // AppTheme wraps the whole tree so the design components below resolve their colors and
    // typography from it.
    AppTheme {
        // The inset values are plain numbers converted with .dp, so the content stays clear of the
        // status and navigation bars. Alignment pins the content to the top start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Two kinds of date appear here. The header and the actual dates are formatted from
            // the loaded inspection's epoch millis. The planned dates come from the editable
            // fields held in State. When no inspection is loaded, the code becomes empty and the
            // status text empty. The repair count is clamped, so null or -2 both give 0. Picker
            // rows are marked selected by matching ids against the selected lists. Progress reads
            // filled count then total, e.g. "3 из 5". The check dialog can offer repair creation
            // only for a record with a non-blank accounting object id.
            InspectionDetailsContent(
                ui = InspectionDetailsUi(
                    code = state.inspection?.code.orEmpty(),
                    dateMetadata = state.inspection?.plannedStartDate.formatDateTime(),
                    statusText = state.inspection?.status?.let { stringResource(it.textId) }.orEmpty(),
                    statusStyle = state.inspection?.status.toStyle(),
                    name = state.name,
                    plannedStartDate = state.plannedStartDate,
                    plannedEndDate = state.plannedEndDate,
                    actualStartDate = state.inspection?.startDate.formatDateTime(),
                    actualEndDate = state.inspection?.endDate.formatDateTime(),
                    executorName = state.selectedEmployee?.name.orEmpty(),
                    accountingObjects = state.displayedAccountingObjectRecords.map { record ->
                        InspectionObjectUi(
                            id = record.accountingObjectId,
                            name = record.name,
                            inventoryNumber = record.inventoryNumber.orEmpty().ifBlank { "—" },
                            factoryNumber = record.factoryNumber.orEmpty().ifBlank { "—" },
                            status = record.statusName.orEmpty().ifBlank {
                                // Used only when the record has no status name. It falls back to a
                                // verified or not-verified string chosen by isVerified.
                                // stringResource can be called here because map is inline, so the
                                // lambda runs inside this composable.
                                stringResource(
                                    if (record.isVerified) R.string.inspection_record_verified
                                    else R.string.inspection_record_not_verified
                                )
                            },
                            progress = "${record.filledIndicatorsCount} из ${record.indicatorsCount}",
                            verified = record.isVerified
                        )
                    },
                    repairRequestsCount = state.inspection?.nomenclatureApplicationsCount?.coerceAtLeast(0L) ?: 0L,
                    locations = state.activeLocationRecords.map { record ->
                        InspectionLocationUi(
                            id = record.locationId,
                            name = record.name
                        )
                    },
                    employees = state.employees.map { employee ->
                        InspectionEmployeeUi(
                            id = employee.id,
                            name = employee.name
                        )
                    },
                    accountingObjectOptions = state.accountingObjectOptions.map { option ->
                        InspectionObjectPickerItemUi(
                            id = option.id,
                            name = option.name,
                            inventoryNumber = option.inventoryNumber,
                            barcodeValue = option.barcodeValue,
                            selected = state.selectedAccountingObjectOptions.any { it.id == option.id }
                        )
                    },
                    selectedAccountingObjectCount = state.selectedAccountingObjectOptions.size,
                    accountingObjectSearch = state.accountingObjectSearch,
                    locationOptions = state.locationOptions.map { option ->
                        InspectionLocationPickerItemUi(
                            id = option.id,
                            name = option.name,
                            selected = state.selectedLocationOptions.any { it.id == option.id }
                        )
                    },
                    selectedLocationCount = state.selectedLocationOptions.size,
                    locationSearch = state.locationSearch,
                    objectCheck = state.objectCheck?.let { objectCheck ->
                        InspectionObjectCheckUi(
                            name = objectCheck.record.name,
                            inventoryNumber = objectCheck.record.inventoryNumber.orEmpty(),
                            factoryNumber = objectCheck.record.factoryNumber.orEmpty(),
                            verified = objectCheck.verified,
                            indicators = objectCheck.indicators.map { indicator ->
                                InspectionIndicatorUi(
                                    id = indicator.id,
                                    name = indicator.name,
                                    unit = indicator.unit.orEmpty(),
                                    value = objectCheck.indicatorValues[indicator.id].orEmpty(),
                                    delta = indicator.delta?.let { "Δ $it" }.orEmpty(),
                                    status = indicator.statusName.orEmpty()
                                )
                            },
                            comment = objectCheck.comment,
                            editable = !state.isCompleted,
                            indicatorsEditable = state.canEditIndicators,
                            isLoading = objectCheck.isLoading,
                            isSaving = state.isSaving,
                            canCreateRepair = state.canCreateObjectRepair &&
                                objectCheck.record.accountingObjectId.isNotBlank()
                        )
                    },
                    isCreate = state.isCreate,
                    isEditable = !state.isCompleted,
                    isEmployeePickerOpen = state.isEmployeePickerOpen,
                    isAccountingObjectPickerOpen = state.isAccountingObjectPickerOpen,
                    isLocationPickerOpen = state.isLocationPickerOpen,
                    isCompleteConfirmationOpen = state.isCompleteConfirmationOpen,
                    isBackConfirmationOpen = state.isBackConfirmationOpen,
                    isLoading = state.isLoading,
                    isSaving = state.isSaving
                ),
                onBackClick = { accept(InspectionDetailsStore.Intent.OnBackClicked) },
                onNameChange = { accept(InspectionDetailsStore.Intent.OnNameChanged(it)) },
                onPlannedStartDateChange = { accept(InspectionDetailsStore.Intent.OnPlannedStartChanged(it)) },
                onPlannedEndDateChange = { accept(InspectionDetailsStore.Intent.OnPlannedEndChanged(it)) },
                onExecutorClick = { accept(InspectionDetailsStore.Intent.OnExecutorClicked) },
                onExecutorPickerDismiss = { accept(InspectionDetailsStore.Intent.OnExecutorDismissed) },
                onEmployeeSelected = { accept(InspectionDetailsStore.Intent.OnEmployeeSelected(it.id)) },
                onAddAccountingObjectsClick = {
                    accept(InspectionDetailsStore.Intent.OnAddAccountingObjectsClicked)
                },
                onAccountingObjectPickerDismiss = {
                    accept(InspectionDetailsStore.Intent.OnAccountingObjectPickerDismissed)
                },
                onAccountingObjectSearchChange = {
                    accept(InspectionDetailsStore.Intent.OnAccountingObjectSearchChanged(it))
                },
                onAccountingObjectSelectToggle = {
                    accept(InspectionDetailsStore.Intent.OnAccountingObjectOptionToggled(it))
                },
                onAccountingObjectPickerApply = {
                    accept(InspectionDetailsStore.Intent.OnAccountingObjectPickerApplied)
                },
                onAccountingObjectClick = {
                    accept(InspectionDetailsStore.Intent.OnAccountingObjectClicked(it))
                },
                onAccountingObjectRemove = { accept(InspectionDetailsStore.Intent.OnAccountingObjectRemoved(it)) },
                onAddLocationsClick = { accept(InspectionDetailsStore.Intent.OnAddLocationsClicked) },
                onLocationPickerDismiss = { accept(InspectionDetailsStore.Intent.OnLocationPickerDismissed) },
                onLocationSearchChange = { accept(InspectionDetailsStore.Intent.OnLocationSearchChanged(it)) },
                onLocationSelectToggle = { accept(InspectionDetailsStore.Intent.OnLocationOptionToggled(it)) },
                onLocationPickerApply = { accept(InspectionDetailsStore.Intent.OnLocationPickerApplied) },
                onLocationRemove = { accept(InspectionDetailsStore.Intent.OnLocationRemoved(it)) },
                onSaveClick = { accept(InspectionDetailsStore.Intent.OnSaveClicked) },
                onStartClick = { accept(InspectionDetailsStore.Intent.OnStartClicked) },
                onCompleteClick = { accept(InspectionDetailsStore.Intent.OnCompleteClicked) },
                onCompleteConfirm = { accept(InspectionDetailsStore.Intent.OnCompleteConfirmed) },
                onCompleteDismiss = { accept(InspectionDetailsStore.Intent.OnCompleteDismissed) },
                onReverseClick = { accept(InspectionDetailsStore.Intent.OnReverseClicked) },
                onSaveAndExitClick = { accept(InspectionDetailsStore.Intent.OnSaveAndExitClicked) },
                onExitWithoutSaveClick = { accept(InspectionDetailsStore.Intent.OnExitWithoutSaveClicked) },
                onCancelExitClick = { accept(InspectionDetailsStore.Intent.OnCancelExitClicked) },
                onObjectCheckDismiss = { accept(InspectionDetailsStore.Intent.OnObjectCheckDismissed) },
                onObjectCheckReset = { accept(InspectionDetailsStore.Intent.OnObjectCheckReset) },
                onObjectCheckConfirm = { accept(InspectionDetailsStore.Intent.OnObjectCheckConfirmed) },
                onObjectVerifiedChange = { accept(InspectionDetailsStore.Intent.OnObjectVerifiedChanged(it)) },
                onObjectCommentChange = { accept(InspectionDetailsStore.Intent.OnObjectCommentChanged(it)) },
                onCreateRepairClick = {
                    accept(InspectionDetailsStore.Intent.OnCreateRepairClicked)
                },
                onIndicatorValueChange = { indicatorId, value ->
                    accept(InspectionDetailsStore.Intent.OnIndicatorValueChanged(indicatorId, value))
                },
                inventoryReaderContent = {
                    if (state.readingMode == ReadMode.BARCODE_CAMERA) {
                        // The camera button is shown only in BARCODE_CAMERA mode, and it asks the
                        // store to open the scanner. The reader bottom bar after it is shown in
                        // every mode and reports taps as OnReadingModeClicked.
                        ImageButton(
                            R.drawable.ic_camera,
                            PaddingValues(13.dp),
                            onClick = { accept(InspectionDetailsStore.Intent.OnBarcodeCameraClicked) },
                            contentDescription = stringResource(R.string.barcode_scanner_title),
                        )
                    }
                    InventoryReaderBottomBar(
                        readingModeTab = state.readingMode,
                        onReadingModeClickListener = { accept(InspectionDetailsStore.Intent.OnReadingModeClicked) }
                    )
                }
            )
        }
    }
}

/**
 * Maps each domain status to its list style. The when covers every InspectionStatus value plus
 * null, so it needs no else branch, and adding a new status will not compile until it is mapped
 * here.
 */
private fun InspectionStatus?.toStyle(): InspectionStatusStyle = when (this) {
    // Assigned, in-progress and completed map one-to-one onto the style of the same name.
    InspectionStatus.ASSIGNED -> InspectionStatusStyle.ASSIGNED
    InspectionStatus.IN_PROGRESS -> InspectionStatusStyle.IN_PROGRESS
    InspectionStatus.COMPLETED -> InspectionStatusStyle.COMPLETED
    // A missing status, such as while the inspection is still loading, is shown with the same
    // style as a newly created one.
    InspectionStatus.CREATED, null -> InspectionStatusStyle.CREATED
}

// Formats epoch millis in the system time zone; missing values are shown as a dash.
private fun Long?.formatDateTime(): String = this
    ?.let {
        // Converts the millis to the device's current time zone before formatting, so the same
        // value can read differently on devices in other zones. For example, 86,400,000 in a UTC
        // zone gives "02.01.1970 · 00:00". A null receiver skips this block and becomes the dash
        // through orEmpty and ifBlank.
        DATE_TIME_FORMATTER.format(
            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault())
        )
    }
    .orEmpty()
    .ifBlank { "—" }
