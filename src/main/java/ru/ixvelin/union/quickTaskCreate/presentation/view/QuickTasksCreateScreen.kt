/*
 * Renders the quick task creation screen by turning a QuickTasksCreateStore.State snapshot into
 * the design-system RepairRequestCreateContent and passing the caller's event callbacks through to
 * it. The place tree is first flattened with repairPlaceRows using the expanded ids. Each row then
 * becomes a place item that may carry a pagination key, and severities become items marked
 * selected by id. Identification choices from the design layer are converted to ReadMode before
 * they reach the caller. The function keeps no state of its own, so every visible change must
 * arrive as a new state.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.io.File
import com.pritatro.core.base.AppInsets
import reader.ReadMode
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestCreateContent
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestCreatorUi
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestIdentificationMethod
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestPlaceItemUi
import ru.ixvelin.union.design.feature.repairRequestCreate.RepairRequestSeverityItemUi
import ru.ixvelin.union.quickTaskCreate.domain.repairPlaceRows
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Every callback is forwarded unchanged except onIdentificationMethodSelected, whose argument is
 * converted from the design enum through toReadMode.
 */
@Composable
fun QuickTasksCreateScreen(
    state: QuickTasksCreateStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onAccountingObjectClick: () -> Unit,
    onAccountingObjectClear: () -> Unit,
    onIdentificationClick: () -> Unit,
    onIdentificationDismiss: () -> Unit,
    onIdentificationMethodSelected: (ReadMode) -> Unit,
    onPlaceClick: () -> Unit,
    onPlaceClear: () -> Unit,
    onMalfunctionSeverityClick: () -> Unit,
    onMalfunctionSeverityClear: () -> Unit,
    onCommentChanged: (String) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoRemove: (String) -> Unit,
    onSendClick: () -> Unit,
    onPlaceSheetDismiss: () -> Unit,
    onPlaceSearchChanged: (String) -> Unit,
    onPlaceExpand: (String) -> Unit,
    onPlaceSelected: (String) -> Unit,
    onPlaceLoadNext: (String?) -> Unit,
    onMalfunctionSeveritySheetDismiss: () -> Unit,
    onMalfunctionSeveritySelected: (String) -> Unit,
) {
    AppTheme {
        // The flattened list is rebuilt on each recomposition and depends on expandedPlaceIds.
        // Expanding or collapsing a node therefore changes the rows without any change to
        // placeRoots.
        val placeRows = repairPlaceRows(
            places = state.placeRoots,
            expandedIds = state.expandedPlaceIds,
        )

        // The accounting object label falls back to catalogItemName when title is empty, and it is
        // null when no object is chosen. A place subtitle shows the parent path only while the
        // search is non-blank, so "a" shows it but " " does not. A pagination key is set only on
        // the last sibling under a parent that is neither loading nor marked ended. It has the
        // form parentId:offset, so parent "p1" with no stored offset gives "p1:0", and a null
        // parentId renders as "null:0" through the string template.
        RepairRequestCreateContent(
            creator = RepairRequestCreatorUi(
                employee = state.creator.employeeName,
                organization = state.creator.organizationName,
                department = state.creator.departmentName,
            ),
            accountingObjectName = state.accountingObject?.run { title.ifEmpty { catalogItemName } },
            placeName = state.selectedPlace?.fullPath,
            malfunctionSeverityName = state.selectedMalfunctionSeverity?.name,
            comment = state.comment,
            photoPaths = state.photoPaths,
            placeSheetVisible = state.isPlaceSheetVisible,
            placeSearch = state.placeSearch,
            placeItems = placeRows.map { row ->
                RepairRequestPlaceItemUi(
                    id = row.place.id,
                    title = row.place.value,
                    subtitle = row.parentPath.takeIf { state.placeSearch.isNotBlank() },
                    depth = row.depth,
                    hasChildren = row.hasChildren,
                    expanded = row.place.id in state.expandedPlaceIds,
                    selected = row.place.id == state.selectedPlace?.place?.id,
                    paginationKey = if (
                        row.isLastSibling &&
                        row.parentId !in state.placeLoadingParentIds &&
                        row.parentId !in state.placeEndReachedParentIds
                    ) {
                        "${row.parentId}:${state.placeNextOffsets[row.parentId] ?: 0L}"
                    } else {
                        // Rows that are not the last sibling, or whose parent is loading or
                        // exhausted, get no key. Because the key embeds the stored offset, it
                        // changes each time a new offset is saved for that parent.
                        null
                    },
                    paginationParentId = row.parentId,
                )
            },
            malfunctionSeveritySheetVisible = state.isMalfunctionSeveritySheetVisible,
            malfunctionSeverityItems = state.malfunctionSeverities.map { severity ->
                RepairRequestSeverityItemUi(
                    id = severity.id,
                    title = severity.name,
                    selected = severity.id == state.selectedMalfunctionSeverity?.id,
                )
            },
            identificationSheetVisible = state.isIdentificationSheetVisible,
            isSending = state.isSubmitting,
            onBackClick = onBackClick,
            onAccountingObjectClick = onAccountingObjectClick,
            onAccountingObjectClear = onAccountingObjectClear,
            onIdentificationClick = onIdentificationClick,
            onPlaceClick = onPlaceClick,
            onPlaceClear = onPlaceClear,
            onMalfunctionSeverityClick = onMalfunctionSeverityClick,
            onMalfunctionSeverityClear = onMalfunctionSeverityClear,
            onCommentChanged = onCommentChanged,
            onGalleryClick = onGalleryClick,
            onCameraClick = onCameraClick,
            onPhotoRemove = onPhotoRemove,
            onSendClick = onSendClick,
            onPlaceSheetDismiss = onPlaceSheetDismiss,
            onPlaceSearchChanged = onPlaceSearchChanged,
            onPlaceExpand = onPlaceExpand,
            onPlaceSelected = onPlaceSelected,
            onPlaceLoadNext = onPlaceLoadNext,
            onMalfunctionSeveritySheetDismiss = onMalfunctionSeveritySheetDismiss,
            onMalfunctionSeveritySelected = onMalfunctionSeveritySelected,
            onIdentificationSheetDismiss = onIdentificationDismiss,
            onIdentificationMethodSelected = { method -> onIdentificationMethodSelected(method.toReadMode()) },
            // Slot content supplied by the app module
            photoContent = { path, modifier -> AsyncImage(model = File(path), contentDescription = null, modifier = modifier) },
            topSystemInset = appInsets.topInset.dp,
            bottomSystemInset = appInsets.bottomInset.dp,
        )
    }
}

/**
 * The when has no else branch, so adding a RepairRequestIdentificationMethod constant stops
 * compilation until it is mapped here.
 */
private fun RepairRequestIdentificationMethod.toReadMode(): ReadMode {
    return when (this) {
        // The camera choice maps to barcode reading through the camera, not to a separate camera
        // mode.
        RepairRequestIdentificationMethod.CAMERA -> ReadMode.BARCODE_CAMERA
        RepairRequestIdentificationMethod.BARCODE -> ReadMode.BARCODE
        RepairRequestIdentificationMethod.RFID -> ReadMode.RFID
    }
}
