/*
 * Builds the repair request creation screen in Jetpack Compose as a stateless layout. Every value
 * it shows and every user action passes through the parameters of RepairRequestCreateContent,
 * which hands them to private section composables and to three sheets. The screen is a column
 * holding a top bar, a scrolling list (creator details, malfunction fields, photos) and a send
 * footer. The place, severity and identification sheets are stacked over that column inside the
 * same BoxWithConstraints. The caller owns all state, so text typed into the comment box reaches
 * the screen again only through onCommentChanged and the comment argument.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.ActionDetailField
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Entry point of the screen. Field values, sheet visibility flags and the sending flag are read
 * straight from the parameters and never stored here, so the caller must pass new values back
 * after each callback. The two inset parameters default to 0.dp, which leaves the content and
 * sheets unpadded when the caller does not supply system bar sizes.
 */
@Composable
fun RepairRequestCreateContent(
    creator: RepairRequestCreatorUi,
    accountingObjectName: String?,
    placeName: String?,
    malfunctionSeverityName: String?,
    comment: String,
    photoPaths: List<String>,
    placeSheetVisible: Boolean,
    placeSearch: String,
    placeItems: List<RepairRequestPlaceItemUi>,
    malfunctionSeveritySheetVisible: Boolean,
    malfunctionSeverityItems: List<RepairRequestSeverityItemUi>,
    identificationSheetVisible: Boolean,
    isSending: Boolean,
    onBackClick: () -> Unit,
    onAccountingObjectClick: () -> Unit,
    onAccountingObjectClear: () -> Unit,
    onIdentificationClick: () -> Unit,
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
    onIdentificationSheetDismiss: () -> Unit,
    onIdentificationMethodSelected: (RepairRequestIdentificationMethod) -> Unit,
    photoContent: @Composable (String, Modifier) -> Unit,
    topSystemInset: Dp = 0.dp,
    bottomSystemInset: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    // Sending needs both an accounting object and a place, and no send already in progress.
    // Severity, comment and photos are optional. For example, accountingObjectName = "A" with
    // placeName = null gives false. Only null is tested, so an empty or blank name still counts as
    // chosen here.
    val sendEnabled = accountingObjectName != null && placeName != null && !isSending
    // One padding modifier is shared by the main column and all three sheets, so each of them
    // starts below the top inset and ends above the bottom inset.
    val insetModifier = Modifier.padding(
        top = topSystemInset,
        bottom = bottomSystemInset,
    )
    // BoxWithConstraints exposes maxHeight for the sheet limit below. Its children are laid over
    // one another in call order, so the sheets declared after the column draw on top of it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.canvas),
    ) {
        // The height left for a sheet once both insets are removed. For example, a 800.dp box with
        // insets of 24.dp and 48.dp gives 728.dp. coerceAtLeast keeps the result at 0.dp when the
        // insets add up to more than the box height, instead of going negative.
        val sheetMaxHeight = (maxHeight - topSystemInset - bottomSystemInset).coerceAtLeast(0.dp)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(insetModifier),
        ) {
            RepairRequestTopBar(onBackClick = onBackClick)
            // weight(1f) gives the list only the height left between the top bar and the footer.
            // The footer therefore keeps its place at the bottom however long the list grows, and
            // the list scrolls inside that space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 18.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Each section is its own lazy item, and spacedBy puts 14.dp between neighbouring
                // items.
                item {
                    CreatorSection(creator = creator)
                }
                item {
                    MalfunctionSection(
                        accountingObjectName = accountingObjectName,
                        placeName = placeName,
                        malfunctionSeverityName = malfunctionSeverityName,
                        comment = comment,
                        onAccountingObjectClick = onAccountingObjectClick,
                        onAccountingObjectClear = onAccountingObjectClear,
                        onIdentificationClick = onIdentificationClick,
                        onPlaceClick = onPlaceClick,
                        onPlaceClear = onPlaceClear,
                        onMalfunctionSeverityClick = onMalfunctionSeverityClick,
                        onMalfunctionSeverityClear = onMalfunctionSeverityClear,
                        onCommentChanged = onCommentChanged,
                    )
                }
                item {
                    RepairRequestPhotoSection(
                        photoPaths = photoPaths,
                        onGalleryClick = onGalleryClick,
                        onCameraClick = onCameraClick,
                        onPhotoRemove = onPhotoRemove,
                        photoContent = photoContent,
                    )
                }
            }
            // The footer sits outside the LazyColumn, so it does not scroll with the sections.
            SendFooter(
                enabled = sendEnabled,
                onClick = onSendClick,
            )
        }

        // Only the place sheet receives sheetMaxHeight. The severity and identification sheets get
        // the full-size, inset-padded modifier without a height limit.
        RepairRequestPlaceSheet(
            visible = placeSheetVisible,
            search = placeSearch,
            items = placeItems,
            onDismiss = onPlaceSheetDismiss,
            onSearchChanged = onPlaceSearchChanged,
            onExpand = onPlaceExpand,
            onSelected = onPlaceSelected,
            onLoadNext = onPlaceLoadNext,
            maxHeight = sheetMaxHeight,
            modifier = Modifier
                .fillMaxSize()
                .then(insetModifier),
        )

        RepairRequestSeveritySheet(
            visible = malfunctionSeveritySheetVisible,
            items = malfunctionSeverityItems,
            onDismiss = onMalfunctionSeveritySheetDismiss,
            onSelected = onMalfunctionSeveritySelected,
            modifier = Modifier
                .fillMaxSize()
                .then(insetModifier),
        )

        RepairRequestIdentificationSheet(
            visible = identificationSheetVisible,
            onDismiss = onIdentificationSheetDismiss,
            onMethodSelected = onIdentificationMethodSelected,
            modifier = Modifier
                .fillMaxSize()
                .then(insetModifier),
        )
    }
}

/**
 * Fixed 54.dp bar with a back button, the screen title and a muted subtitle in one row.
 */
@Composable
private fun RepairRequestTopBar(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(AppTheme.colors.featureTopBar)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The clickable area is the 30.dp box rather than the 22.dp icon, which gives a larger
        // touch target. CenterStart keeps the icon aligned with the bar's start padding.
        Box(
            modifier = Modifier
                .size(30.dp)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.CenterStart,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_top_bar_back),
                contentDescription = stringResource(R.string.repair_request_back),
                modifier = Modifier.size(22.dp),
                tint = AppTheme.colors.brand,
            )
        }
        // weight(1f) lets the text column take the width left after the back button. A long title
        // is then cut to one line with an ellipsis instead of overflowing the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.repair_request_title),
                color = AppTheme.colors.textPrimary,
                style = AppTypography.listTopBarTitle16,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The subtitle uses an inline TextStyle rather than an AppTypography style. It is
            // limited to one line but sets no overflow, so extra text is clipped without an
            // ellipsis.
            Text(
                text = stringResource(R.string.repair_request_new),
                color = AppTheme.colors.textMuted,
                style = androidx.compose.ui.text.TextStyle(
                    fontSize = 11.5.sp,
                    lineHeight = 13.sp,
                ),
                maxLines = 1,
            )
        }
    }
}

/**
 * Read-only card with the creator's employee, department and organization values. Only the last
 * field passes showDivider = false.
 */
@Composable
private fun CreatorSection(creator: RepairRequestCreatorUi) {
    RepairRequestSection(
        title = stringResource(R.string.repair_request_created_by),
        icon = painterResource(R.drawable.ic_repair_request_user),
        iconBrush = Brush.linearGradient(
            listOf(AppTheme.colors.brandStart, AppTheme.colors.brand),
        ),
    ) {
        ActionDetailField(
            label = stringResource(R.string.repair_request_employee),
            value = creator.employee,
        )
        ActionDetailField(
            label = stringResource(R.string.repair_request_department),
            value = creator.department,
        )
        ActionDetailField(
            label = stringResource(R.string.repair_request_organization),
            value = creator.organization,
            showDivider = false,
        )
    }
}

/**
 * Card with the three pickers and the comment box. A picker is flagged required only while its
 * value is null. Its clear button shows only when the value is neither null nor blank. For
 * example, placeName = "" gives required = false and no clear button. Severity never sets
 * required, which matches its absence from sendEnabled.
 */
@Composable
private fun MalfunctionSection(
    accountingObjectName: String?,
    placeName: String?,
    malfunctionSeverityName: String?,
    comment: String,
    onAccountingObjectClick: () -> Unit,
    onAccountingObjectClear: () -> Unit,
    onIdentificationClick: () -> Unit,
    onPlaceClick: () -> Unit,
    onPlaceClear: () -> Unit,
    onMalfunctionSeverityClick: () -> Unit,
    onMalfunctionSeverityClear: () -> Unit,
    onCommentChanged: (String) -> Unit,
) {
    RepairRequestSection(
        title = stringResource(R.string.repair_request_malfunction),
        icon = painterResource(R.drawable.ic_repair_request_wrench),
        iconBrush = Brush.linearGradient(
            listOf(AppTheme.colors.dangerStart, AppTheme.colors.dangerDeep),
        ),
    ) {
        // Besides its dropdown, the accounting object row carries a trailing identification
        // button. Tapping that button calls onIdentificationClick, which is separate from
        // onAccountingObjectClick on the row itself.
        ActionDetailField(
            label = stringResource(R.string.repair_request_accounting_object),
            value = accountingObjectName,
            required = accountingObjectName == null,
            showDropdownArrow = true,
            showClearButton = !accountingObjectName.isNullOrBlank(),
            onClick = onAccountingObjectClick,
            onClearClick = onAccountingObjectClear,
            trailingContent = {
                AccountingObjectIdentificationButton(onClick = onIdentificationClick)
            },
        )
        ActionDetailField(
            label = stringResource(R.string.repair_request_detection_place),
            value = placeName,
            required = placeName == null,
            showDropdownArrow = true,
            showClearButton = !placeName.isNullOrBlank(),
            onClick = onPlaceClick,
            onClearClick = onPlaceClear,
        )
        ActionDetailField(
            label = stringResource(R.string.repair_request_severity),
            value = malfunctionSeverityName,
            showDropdownArrow = true,
            showClearButton = !malfunctionSeverityName.isNullOrBlank(),
            onClick = onMalfunctionSeverityClick,
            onClearClick = onMalfunctionSeverityClear,
        )
        CommentField(
            value = comment,
            onValueChange = onCommentChanged,
        )
    }
}

/**
 * Square 38.dp button with rounded corners. clip comes before background and clickable, so both
 * the fill and the touch ripple follow the 10.dp corners. The border is drawn with the same shape.
 * Color.Unspecified leaves the drawable's own colours untinted.
 */
@Composable
private fun AccountingObjectIdentificationButton(onClick: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(shape)
            .background(AppTheme.colors.separator)
            .border(1.dp, AppTheme.colors.inputBorder, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_repair_request_identification),
            contentDescription = stringResource(R.string.repair_request_identify_object),
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Card frame shared by both sections: a header row with a gradient icon badge and a title, then a
 * surface-coloured body. The shadow comes before clip and uses clip = false, so it is drawn
 * outside the rounded outline. The clip that follows cuts the header and body to the 14.dp
 * corners.
 */
@Composable
private fun RepairRequestSection(
    title: String,
    icon: Painter,
    iconBrush: Brush,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.shadow.copy(alpha = 0.03f),
                spotColor = AppTheme.colors.shadow.copy(alpha = 0.08f),
            )
            .clip(shape),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.sectionHeader)
                .padding(horizontal = 15.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // The 19.dp badge is painted with the caller's gradient behind an 11.dp icon. The icon
            // has a null content description because the title text next to it already names the
            // section.
            Box(
                modifier = Modifier
                    .size(19.dp)
                    .shadow(4.dp, RoundedCornerShape(6.dp))
                    .background(iconBrush, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = Color.Unspecified,
                )
            }
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = androidx.compose.ui.text.TextStyle(
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
        // The caller's content runs in this Column's scope, so the fields it emits stack
        // vertically on the surface background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface),
            content = content,
        )
    }
}

/**
 * Labelled multi-line text box driven entirely by value and onValueChange. heightIn sets only a
 * 76.dp minimum, so the box grows as lines are added. Background and border are applied before
 * padding, which puts the 10.dp padding inside the border, between the outline and the text.
 */
@Composable
private fun CommentField(
    value: String,
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 8.dp),
    ) {
        Text(
            text = stringResource(R.string.repair_request_comment),
            color = AppTheme.colors.textMuted,
            style = AppTypography.normal13,
        )
        Spacer(Modifier.height(6.dp))
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 76.dp)
                .background(AppTheme.colors.surface, RoundedCornerShape(10.dp))
                .border(1.dp, AppTheme.colors.inputBorder, RoundedCornerShape(10.dp))
                .padding(10.dp),
            textStyle = AppTypography.normal14.copy(
                color = AppTheme.colors.textPrimary,
                lineHeight = 19.sp,
            ),
            cursorBrush = SolidColor(AppTheme.colors.brand),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The hint shows only while the value is exactly empty, so a single space
                    // hides it. The hint and innerTextField share the same TopStart box, so the
                    // hint sits where typing begins.
                    if (value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.repair_request_comment_hint),
                            color = AppTheme.colors.textMuted,
                            style = AppTypography.normal14,
                        )
                    }
                    innerTextField()
                }
            },
        )
    }
}

/**
 * Full-width footer holding the send button. The enabled flag picks the button colour and the
 * shadow, and it gates the clickable. The padding is applied before height(52.dp), so the 52.dp
 * belongs to the button and the footer is 78.dp tall plus the 1.dp divider. When disabled, taps
 * are ignored and the elevation drops to 0.dp.
 */
@Composable
private fun SendFooter(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    // Brand colour when sending is possible, placeholder colour otherwise. The label stays onBrand
    // in both states.
    val buttonColor = if (enabled) AppTheme.colors.brand else AppTheme.colors.placeholder
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.featureTopBar.copy(alpha = 0.94f)),
    ) {
        // A 1.dp divider line across the top of the footer, above the translucent background.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.dividerMuted),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, top = 12.dp, bottom = 14.dp)
                .height(52.dp)
                .shadow(
                    elevation = if (enabled) 8.dp else 0.dp,
                    shape = shape,
                )
                .background(buttonColor, shape)
                .clip(shape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.repair_request_send),
                color = AppTheme.colors.onBrand,
                style = AppTypography.button17,
            )
        }
    }
}

/**
 * Preview with sample creator and field values, all sheets hidden, empty lists and no-op
 * callbacks. photoContent draws nothing. Both the accounting object and place are set and
 * isSending is false, so the send button renders enabled.
 */
@Preview(showBackground = true)
@Composable
private fun RepairRequestCreateContentPreview() {
    AppTheme {
        RepairRequestCreateContent(
            creator = RepairRequestCreatorUi(
                employee = "Иванов Иван",
                department = "Подразделение не выбрано",
                organization = "Тестовая организация",
            ),
            accountingObjectName = "Интерактивная Доска IQBOARD 65 4K",
            placeName = "Корпус 1, помещение 101",
            malfunctionSeverityName = "Полная неработоспособность",
            comment = "",
            photoPaths = emptyList(),
            placeSheetVisible = false,
            placeSearch = "",
            placeItems = emptyList(),
            malfunctionSeveritySheetVisible = false,
            malfunctionSeverityItems = emptyList(),
            identificationSheetVisible = false,
            isSending = false,
            onBackClick = {},
            onAccountingObjectClick = {},
            onAccountingObjectClear = {},
            onIdentificationClick = {},
            onPlaceClick = {},
            onPlaceClear = {},
            onMalfunctionSeverityClick = {},
            onMalfunctionSeverityClear = {},
            onCommentChanged = {},
            onGalleryClick = {},
            onCameraClick = {},
            onPhotoRemove = {},
            onSendClick = {},
            onPlaceSheetDismiss = {},
            onPlaceSearchChanged = {},
            onPlaceExpand = {},
            onPlaceSelected = {},
            onPlaceLoadNext = {},
            onMalfunctionSeveritySheetDismiss = {},
            onMalfunctionSeveritySelected = {},
            onIdentificationSheetDismiss = {},
            onIdentificationMethodSelected = {},
            photoContent = { _, _ -> },
        )
    }
}
