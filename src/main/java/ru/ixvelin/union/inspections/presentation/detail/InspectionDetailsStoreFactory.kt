package ru.ixvelin.union.inspections.presentation.detail

import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionValidationError

/**
 * A scan is handled only when nothing is loading or saving and no check, dialog or picker is open;
 * the object picker blocks scans only outside create mode.
 */
internal fun InspectionDetailsStore.State.canProcessScan(): Boolean =
    !isLoading &&
        !isSaving &&
        objectCheck == null &&
        !isBackConfirmationOpen &&
        !isCompleteConfirmationOpen &&
        !isLocationPickerOpen &&
        !isEmployeePickerOpen &&
        (isCreate || !isAccountingObjectPickerOpen)

internal fun InspectionAccountingObjectRecordDomain.matchesScan(
    readMode: ReadMode,
    scannedValue: String,
): Boolean = when (readMode) {
    // RFID values match ignoring case; every other mode needs exact equality.
    ReadMode.RFID -> rfidValue.equals(other = scannedValue, ignoreCase = true)
    ReadMode.BARCODE,
    ReadMode.BARCODE_CAMERA,
    -> barcodeValue == scannedValue
    ReadMode.SN -> factoryNumber == scannedValue
    ReadMode.NONE -> false
}

/**
 * The exhaustive when forces a string resource for every new validation error.
 */
internal fun InspectionValidationError.messageId(): Int =
    when (this) {
        InspectionValidationError.NAME_REQUIRED -> R.string.inspection_validation_name
        InspectionValidationError.PLANNED_START_REQUIRED ->
            R.string.inspection_validation_planned_start
        InspectionValidationError.PLANNED_END_REQUIRED ->
            R.string.inspection_validation_planned_end
        InspectionValidationError.PLANNED_END_BEFORE_START ->
            R.string.inspection_validation_date_order
        InspectionValidationError.ACTUAL_DATE_MANUAL_CHANGE ->
            R.string.inspection_validation_actual_dates
        InspectionValidationError.DUPLICATE_LOCATION ->
            R.string.inspection_validation_duplicate_location
        InspectionValidationError.DUPLICATE_ACCOUNTING_OBJECT ->
            R.string.inspection_validation_duplicate_object
    }
