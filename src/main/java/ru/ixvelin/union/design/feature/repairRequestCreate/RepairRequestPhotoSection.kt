package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Stateless section: the caller owns the path list and reacts to the three callbacks, and
 * photoContent decides how each path is drawn, so no image loading happens here. Removal reports
 * only the path string, so the caller identifies a photo by its path.
 */
@Composable
fun RepairRequestPhotoSection(
    photoPaths: List<String>,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onPhotoRemove: (String) -> Unit,
    photoContent: @Composable (path: String, modifier: Modifier) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty list the grid and its 12dp gap are skipped entirely, and the section
        // starts with the centered label.
        if (photoPaths.isNotEmpty()) {
            RepairRequestPhotoGrid(photoPaths, photoContent, onPhotoRemove)
            Spacer(modifier = Modifier.height(12.dp))
        }

        Text(
            text = stringResource(R.string.repair_request_add_photo),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.label13,
        )
        Spacer(modifier = Modifier.height(9.dp))
        // Both buttons take weight 1f, so they split the row width equally after the 10dp gap
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            RepairRequestPhotoSourceButton(
                text = stringResource(R.string.repair_request_from_gallery),
                icon = painterResource(R.drawable.ic_repair_request_gallery),
                onClick = onGalleryClick,
                modifier = Modifier.weight(1f),
            )
            RepairRequestPhotoSourceButton(
                text = stringResource(R.string.repair_request_take_photo),
                icon = painterResource(R.drawable.ic_repair_request_camera),
                onClick = onCameraClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** The photos in rows of four, each with its remove mark. */
@Composable
internal fun RepairRequestPhotoGrid(
    photoPaths: List<String>,
    photoContent: @Composable (path: String, modifier: Modifier) -> Unit,
    onPhotoRemove: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(4) splits the list into rows. For example, six paths give a row of four and a
        // row of two.
        photoPaths.chunked(4).forEach { rowPaths ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each onRemove lambda captures its own path, so a tap on a badge reports that
                // thumbnail's path.
                rowPaths.forEach { path ->
                    PhotoThumbnail(
                        path = path,
                        onRemove = { onPhotoRemove(path) },
                        photoContent = photoContent,
                        modifier = Modifier.weight(1f),
                    )
                }
                // Pad a short last row so thumbnails keep equal widths
                repeat(4 - rowPaths.size) {
                    // The spacers carry the same weight as the thumbnails and also get the 8dp
                    // spacing. With two photos in a row, 4 - 2 = 2 spacers fill the rest, so the
                    // tiles line up with the columns of full rows above.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun PhotoThumbnail(
    path: String,
    onRemove: () -> Unit,
    photoContent: @Composable (path: String, modifier: Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes the height equal the weighted width. The shadow comes before the clip
    // with clip = false, so it falls outside the rounded shape. The separator background sits
    // behind the content wherever the content leaves gaps.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .shadow(3.dp, RoundedCornerShape(11.dp), clip = false)
            .clip(RoundedCornerShape(11.dp))
            .background(AppTheme.colors.separator),
    ) {
        // Box stacks its children in order, so the caller's image is drawn first and the remove
        // badge lies on top of it.
        photoContent(path, Modifier.fillMaxSize())
        // The padding comes before size, so the badge is a 20dp circle inset 4dp from the
        // top-right corner. Its tap area is just those 20dp, not the padding.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(20.dp)
                .background(Color.Black.copy(alpha = 0.55f), CircleShape)
                .clickable(onClick = onRemove),
            contentAlignment = Alignment.Center,
        ) {
            // Unspecified tint keeps the drawable's own colors. The description gives the
            // text-less badge a label for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_repair_request_photo_remove),
                contentDescription = stringResource(R.string.repair_request_remove_photo),
                modifier = Modifier.size(12.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
internal fun RepairRequestPhotoSourceButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shadow, brush background and border all use the same 14dp shape. Clipping before clickable
    // keeps the press ripple inside the rounded corners. The padding comes last, so it lies inside
    // the clickable area.
    Row(
        modifier = modifier
            .height(48.dp)
            .shadow(2.dp, RoundedCornerShape(14.dp), clip = false)
            .background(
                brush = AppDesignBrush.secondaryButton(),
                shape = RoundedCornerShape(14.dp),
            )
            .border(BorderStroke(1.dp, AppTheme.colors.border), RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no description because the text beside it already labels the button.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(19.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // One line with an ellipsis keeps a long label from growing past the fixed 48dp height.
        // The font size is set directly here instead of through AppTypography.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 14.5.sp),
        )
    }
}
