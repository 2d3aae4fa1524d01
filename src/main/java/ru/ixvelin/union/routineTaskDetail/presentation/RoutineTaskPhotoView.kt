/*
 * Renders the photo step of a routine task detail screen from a store state and sends every user
 * action back as a store intent. RoutineTaskPhotoView places a toolbar, a bottom button and the
 * image grid in a Scaffold, and treats the last entry of state.taskElementRouts as the current
 * step. Content turns that step into a subtitle and draws the grid with a loading spinner over it.
 * The add-photo source dialog appears only when state.dialog is ADD_IMAGE, and nothing here holds
 * state of its own.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.view.ChooseAddPhotoSource
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.SmallSpacer
import ru.ixvelin.union.ui.image.GridImages

/**
 * The caller supplies the bottom button's label, but this function decides what the click does
 * from the current route. With an empty route list, lastOrNull gives null and the click does
 * nothing.
 */
@Composable
fun RoutineTaskPhotoView(
    state: RoutineTaskDetailStore.State,
    appInsets: AppInsets,
    bottomTextButton: String,
    intentHandler: (RoutineTaskDetailStore.Intent) -> Unit
) {
    // The insets become padding around the whole Scaffold, which keeps both the toolbar and the
    // button inside the system bars.
    Scaffold(
        modifier = Modifier.padding(
            top = appInsets.topInset.dp,
            bottom = appInsets.bottomInset.dp
        ),
        topBar = {
            BaseToolbar(
                title = stringResource(id = R.string.photo_fix),
                onStartImageClickListener = {
                    intentHandler(RoutineTaskDetailStore.Intent.OnBackElementClicked)
                },
                startImageId = R.drawable.ic_arrow_back
            )
        },
        bottomBar = {
            BaseButton(
                text = bottomTextButton,
                onClick = {
                    // The current route decides whether to go on to the checklist or finish the task
                    when (state.taskElementRouts.lastOrNull()) {
                        // For example, routes [PHOTO_BEFORE] make the click request CHECKLIST as
                        // the next route, while routes ending in PHOTO_AFTER make it finish the
                        // task.
                        RoutineTaskElement.PHOTO_BEFORE -> {
                            intentHandler(
                                RoutineTaskDetailStore.Intent.OnNextRouteClicked(
                                    RoutineTaskElement.CHECKLIST
                                )
                            )
                        }
                        RoutineTaskElement.PHOTO_AFTER -> {
                            intentHandler(RoutineTaskDetailStore.Intent.OnFinishTaskClicked)
                        }
                        else -> {}
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        },
        content = { paddingValues ->
            Content(
                paddingValues = paddingValues,
                images = state.images,
                isImageLoading = state.isLoading,
                element = state.taskElementRouts.lastOrNull()
            ) {
                // Tapping the grid's add tile sends the camera intent directly and does not open
                // the ADD_IMAGE dialog.
                intentHandler(RoutineTaskDetailStore.Intent.OnTakeFromCameraClicked)
            }
            when (state.dialog) {
                // The dialog is drawn inside the content slot after the grid. Only the ADD_IMAGE
                // alert type is handled, and any other value shows nothing.
                AlertType.ADD_IMAGE -> {
                    ChooseAddPhotoSource(
                        isReportImage = false,
                        onDismiss = {
                            intentHandler(RoutineTaskDetailStore.Intent.OnDialogDismiss)
                        },
                        onTakeFromCamera = {
                            intentHandler(RoutineTaskDetailStore.Intent.OnTakeFromCameraClicked)
                        },
                        onChooseFromStorage = {
                            intentHandler(RoutineTaskDetailStore.Intent.OnTakeFromFilesClicked)
                        }
                    )
                }
                else -> {}
            }
        }
    )
}

/**
 * Takes only the selected values rather than the whole state, so it recomposes from these inputs
 * alone.
 */
@Composable
private fun Content(
    paddingValues: PaddingValues,
    images: List<ImageDomain>,
    isImageLoading: Boolean,
    element: RoutineTaskElement?,
    onAddImageClickListener: () -> Unit
) {
    // Any route other than the two photo steps, including null, gives an empty subtitle, yet the
    // Text below still occupies its padded space.
    val subtitle = when(element) {
        RoutineTaskElement.PHOTO_BEFORE -> stringResource(id = R.string.photo_fix_before)
        RoutineTaskElement.PHOTO_AFTER -> stringResource(id = R.string.photo_fix_after)
        else -> ""
    }
    Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = AppTheme.typography.body1
        )
        SmallSpacer()
        // The Scaffold padding goes on the Column, so the subtitle and the grid are kept clear
        // of the top and bottom bars.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // canAddItem is fixed to true, so the grid offers its add tile at every step.
            GridImages(
                modifier = Modifier.fillMaxSize(),
                images = images,
                canAddItem = true,
                onImageClickListener = {
                },
                onAddImageClickListener = onAddImageClickListener
            )
            // The indicator is drawn after the grid in the same centred Box, so while loading it
            // sits on top of the images in the middle.
            if (isImageLoading) {
                CircularProgressIndicator()
            }
        }
    }
}
