/*
 * Shows a dialog that asks for a photo source. The title depends on whether the photo is for a
 * report, and each button only forwards to its own callback.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.design.R

/** Asks where a new photo comes from: the camera or the device's files. */
@Composable
fun ChooseAddPhotoSource(
    isReportImage: Boolean,
    onDismiss: () -> Unit,
    onTakeFromCamera: () -> Unit,
    onChooseFromStorage: () -> Unit
) {
    // A tap outside or a back press calls onDismiss, but the two buttons never do, so the caller
    // must hide the dialog after handling a choice or it stays on screen.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(stringResource(if (isReportImage) R.string.photo_source_report_title else R.string.photo_source_title))
        },
        buttons = {
            Column {
                TextButton(onClick = onTakeFromCamera) { Text(stringResource(R.string.photo_source_camera)) }
                TextButton(onClick = onChooseFromStorage) { Text(stringResource(R.string.photo_source_files)) }
            }
        }
    )
}
