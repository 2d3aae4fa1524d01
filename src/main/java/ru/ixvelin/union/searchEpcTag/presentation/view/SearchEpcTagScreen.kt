/*
 * Renders a Jetpack Compose screen that looks up an accounting object by a typed tag value and
 * draws the store's tagProximityPercent as a circular gauge. Data flows one way:
 * SearchEpcTagScreen receives a SearchEpcTagStore.State and hands parts of it down to the toolbar,
 * content, bottom bar and permission dialog, while every user action goes back up through a
 * callback; nothing here changes the store directly. Whether state.accountingObject is null
 * decides both the toolbar action and the content. The only state kept locally is the text field's
 * remembered copy and the gauge's remembered sizes.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pritatro.core.base.AppInsets

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.theme.AppTheme as DesignAppTheme
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.graphite6
import ru.ixvelin.union.ui.orange
import ru.ixvelin.union.ui.white

/**
 * Top-level screen entry point. Which toolbar action appears depends on whether an accounting
 * object is loaded, because the delete callback is passed as null when it is not.
 */
@Composable
internal fun SearchEpcTagScreen(
    state: SearchEpcTagStore.State,
    appInsets: AppInsets,
    onReadingModeClickListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onSearchedEpcTagChanged: (String) -> Unit,
    onSearchIconClickListener: () -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit,
    onSearchAccountingObjectClicked: () -> Unit,
    onDeleteAccountingObjectClicked: () -> Unit,
) {
    AppTheme {
        // Insets from appInsets are applied as outer padding, and the Scaffold's own inner padding
        // is then passed to Content so that the content is not hidden under the bars.
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                Toolbar(
                    onBackClickListener = onBackClickListener,
                    onSearchIconClickListener = onSearchIconClickListener,
                    onDeleteAccountingObjectClicked = if (state.accountingObject == null) null else onDeleteAccountingObjectClicked,
                )
            },
            bottomBar = {
                ReaderBottomBar(
                    readingModeTab = state.readingModeTab,
                    onReadingModeClickListener = onReadingModeClickListener
                )
            },
            content = {
                Content(
                    state = state,
                    values = it,
                    onSearchedEpcTagChanged = onSearchedEpcTagChanged,
                    onSearchAccountingObjectClicked = onSearchAccountingObjectClicked
                )

            }
        )
        // The dialog is drawn after the Scaffold inside the same theme, so it sits over the screen
        // whenever dialogType is PERMISSIONS; any other dialog type shows nothing here.
        if (state.dialogType == AlertType.PERMISSIONS) {
            ConfirmAlertDialog(
                onConfirmClick = onOpenSettingsClickListener,
                onDismiss = onDismissedClickListener,
                confirmTextRes = R.string.open_app_settings,
                dismissTextRes = R.string.common_cancel,
                textRes = R.string.permission_dialog,
            )
        }
    }
}

/**
 * Shows at most one action button. Delete takes priority over search, and if both callbacks are
 * null the toolbar has only the back arrow.
 */
@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit,
    onSearchIconClickListener: (() -> Unit)? = null,
    onDeleteAccountingObjectClicked: (() -> Unit)? = null,
) {
    BaseToolbar(
        title = stringResource(id = R.string.search_epc_tag_title),
        startImageId = R.drawable.ic_arrow_back,
        onStartImageClickListener = onBackClickListener,
        content = {
            if (onDeleteAccountingObjectClicked != null) {
                // Reached only when an accounting object is loaded, since SearchEpcTagScreen
                // passes null otherwise.
                BaseFeatureIconActionButton(
                    icon = painterResource(id = R.drawable.ic_delete),
                    color = DesignAppTheme.colors.danger,
                    onClick = onDeleteAccountingObjectClicked,
                )
            } else if (onSearchIconClickListener != null) {
                // From SearchEpcTagScreen the search callback is never null, so this branch runs
                // whenever no accounting object is loaded.
                BaseFeatureIconActionButton(
                    icon = painterResource(id = R.drawable.ic_search_white),
                    onClick = onSearchIconClickListener,
                )
            }
        },
    )
}

/**
 * Lays out either the search input row or the found object, always followed by the gauge below it.
 */
@Composable
private fun Content(
    state: SearchEpcTagStore.State,
    values: PaddingValues,
    onSearchedEpcTagChanged: (String) -> Unit,
    onSearchAccountingObjectClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no object loaded, the user can type a tag and start a search. Once an object
        // exists, the input is replaced by its item view.
        if (state.accountingObject == null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SearchEpcTagView(
                    modifier = Modifier.weight(0.6f),
                    searchedEpcTag = state.searchedEpcTag,
                    onSearchedEpcTagChanged = onSearchedEpcTagChanged,
                )
                // The search icon is the trigger for the lookup. Typing only reports text changes
                // through onSearchedEpcTagChanged.
                Image(
                    painter = painterResource(id = R.drawable.ic_search_white),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            onSearchAccountingObjectClicked()
                        }, colorFilter = ColorFilter.tint(AppTheme.colors.secondaryColor)
                )
            }
        } else {
            // hideDetails = true shows the item in its reduced form.
            AccountingObjectItem(accountingObject = state.accountingObject,
                hideDetails = true)
        }
        // minValue and maxValue keep their defaults of 0 and 100, so the value is read as a
        // percentage.
        CircularCustomProgressIndicator(
            state.tagProximityPercent,
            primaryColor = orange,
            secondaryColor = graphite6
        )

    }
}

/**
 * Wraps the stateless text field with a remembered copy of the text. That copy is seeded from
 * searchedEpcTag only on first composition, so later values passed in by the caller are not
 * reflected while it stays in composition.
 */
@Composable
fun SearchEpcTagView(
    modifier: Modifier,
    searchedEpcTag: String,
    onSearchedEpcTagChanged: (String) -> Unit,
) {
    var value = remember {
        mutableStateOf(searchedEpcTag)
    }
    // Each edit first updates the local copy, so the field redraws at once, and then forwards the
    // same string to the caller.
    TextFieldSearchedEpcView(
        modifier = modifier,
        searchedEpc = value.value,
        onSearchedEpcTagChanged = {
            value.value = it
            onSearchedEpcTagChanged.invoke(value.value)
        }
    )
}

/**
 * Stateless field: it shows exactly searchedEpc and reports every change without storing it, so
 * the caller must feed the new value back.
 */
@Composable
fun TextFieldSearchedEpcView(
    modifier: Modifier,
    searchedEpc: String,
    onSearchedEpcTagChanged: (String) -> Unit,
) {
    TextField(
        value = searchedEpc,
        onValueChange = { value ->
            onSearchedEpcTagChanged.invoke(value)
        },
        modifier = modifier,
        textStyle = TextStyle(
            color = AppTheme.colors.mainTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.5.sp
        ),
        placeholder = {
            Text(text = stringResource(id = R.string.search_epc_tag_title))
        },
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = white,
            cursorColor = AppTheme.colors.appBarBackgroundColor
        ),
    )
}

/**
 * Draws a filled circle, a track ring, a progress arc, a ring of tick marks and a centered
 * percentage label.
 */
@Composable
fun CircularCustomProgressIndicator(
    positionPercent: Short,
    minValue: Short = 0,
    maxValue: Short = 100,
    primaryColor: Color,
    secondaryColor: Color
) {
    val configuration = LocalConfiguration.current
    val radius = remember {
        mutableStateOf(0.dp)
    }
    // radius only ever grows to the largest screen width seen. Because the box height below is
    // taken from it, the gauge never shrinks after a rotation to a narrower width.
    if (configuration.screenWidthDp.dp > radius.value) {
        radius.value = configuration.screenWidthDp.dp
    }
    // It is converted to pixels for the drawing radius: a 360 dp width gives 144 dp.
    val radiusValue = with(LocalDensity.current) { radius.value.toPx() } / 2.5f
    val center = remember {
        mutableStateOf(Offset.Zero)
    }
    // canvasWidth and canvasHeight are grow-only copies of the canvas size, written inside onDraw.
    val canvasWidth = remember {
        mutableFloatStateOf(0f)
    }
    val canvasHeight = remember {
        mutableFloatStateOf(0f)
    }
    // Read during composition, so it is 0 until the first draw stores a width; that write then
    // recomposes with the real value. For example, a 1080 px canvas gives a stroke of 43.2 px.
    val strokeWidth = canvasWidth.floatValue / 25
    // The box spans the full width and its height is the remembered screen width. With radiusValue
    // at width / 2.5, the circle's diameter is 0.8 of that width, so it fits. Draw steps: the
    // gradient uses twice the circle's radius, so only its inner half is visible. The arc starts
    // at 90°, the bottom in Compose's clockwise angles, and sweeps 360 / maxValue ×
    // positionPercent degrees (42 gives 151.2°). Its bounding square is centered in the canvas.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .size(radius.value)
            .background(white),
        contentAlignment = Alignment.Center,
        content = {
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                canvasWidth.floatValue =
                    if (this.size.width > canvasWidth.floatValue) this.size.width else canvasWidth.floatValue
                canvasHeight.floatValue =
                    if (this.size.height > canvasHeight.floatValue) this.size.height else canvasHeight.floatValue
                center.value = Offset(
                    x = canvasWidth.floatValue / 2f,
                    y = canvasHeight.floatValue / 2f
                )

                // gradient circle
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            primaryColor.copy(alpha = 0.45f),
                            secondaryColor.copy(alpha = 0.15f)
                        ),
                        center = center.value,
                        radius = radiusValue * 2
                    ),
                    radius = radiusValue,
                    center = center.value
                )

                // circle stroke
                drawCircle(
                    color = secondaryColor,
                    radius = radiusValue,
                    center = center.value,
                    style = Stroke(
                        width = strokeWidth
                    )
                )
                // progress indicator
                val sweepAngle = 360f / (maxValue) * positionPercent
                drawArc(
                    color = primaryColor,
                    startAngle = 90f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(
                        x = (canvasWidth.floatValue - radiusValue * 2f) / 2f,
                        y = (canvasHeight.floatValue - radiusValue * 2f) / 2f
                    ),
                    size = Size(
                        width = radiusValue * 2f,
                        height = radiusValue * 2f
                    ),
                    style = Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round
                    )
                )
                // position indicators
                val diff = ((radiusValue) + strokeWidth / 2)
                for (i in 0..maxValue - minValue) {
                    // Tick loop over 0..maxValue - minValue inclusive: 101 ticks with the
                    // defaults, where tick 0 and tick 100 land on the same spot. Ticks with i
                    // below positionPercent - minValue are drawn fully opaque; for 42, ticks 0 to
                    // 41 are opaque and the rest use 0.3 alpha.
                    val brush = if (i < (positionPercent - minValue)) primaryColor
                    else primaryColor.copy(alpha = 0.3f)
                    // Each step is 360 / 100 = 3.6° with the defaults, so tick 10 sits at 36°.
                    val angle = i * 360f / (maxValue - minValue)
                    val currentAngle = angle * PI / 180f
                    // Adding π/2 puts tick 0 at the bottom, matching the arc's 90° start. diff
                    // places ticks on the outer edge of the stroke ring.
                    val shiftedAngle = PI / 2 + currentAngle
                    val offsetX = diff * cos(shiftedAngle)
                    val offsetY = diff * sin(shiftedAngle)
                    // (-sin a, cos a) is the same outward direction as the tick's position, so
                    // this pushes each tick a further 15 px outward along its radius.
                    val shiftX = -sin(currentAngle) * 15f
                    val shiftY = cos(currentAngle) * 15f

                    val x1 = (offsetX + center.value.x + shiftX).toFloat()
                    val y1 = (offsetY + center.value.y + shiftY).toFloat()
                    val start = Offset(x = x1, y = y1)

                    // The segment is first built as vertical, strokeWidth long, pointing down from
                    // start.
                    val x2 = (offsetX + center.value.x + shiftX).toFloat()
                    val y2 = (offsetY + strokeWidth + center.value.y + shiftY).toFloat()
                    val end = Offset(x2, y2)

                    // Rotating about start by the tick's own angle turns the vertical segment into
                    // one that points outward along the radius. At tick 0 no rotation is needed,
                    // since down is already outward at the bottom.
                    withTransform(
                        transformBlock = {
                            rotate(i * 360f / (maxValue - minValue), start)
                        },
                        drawBlock = {
                            drawLine(
                                start = start,
                                end = end,
                                color = brush,
                                strokeWidth = 1.dp.toPx()
                            )
                        }
                    )
                }
                // counter digits
                drawContext.canvas.nativeCanvas.apply {
                    // Uses the platform canvas because the Compose DrawScope here has no text
                    // call. The baseline is lowered by 15 dp (45 dp / 3) so the 38 sp text sits
                    // roughly centered on the circle.
                    drawText(
                        "$positionPercent %",
                        center.value.x,
                        center.value.y + 45.dp.toPx() / 3,
                        Paint().apply {
                            // Converted inside the draw scope, so the size follows the device
                            // density and font scale. A new Paint is created on every draw.
                            textSize = 38.sp.toPx()
                            textAlign = Paint.Align.CENTER
                            color = white.toArgb()
                            isFakeBoldText = true
                        })
                }
            })
        }
    )
}
