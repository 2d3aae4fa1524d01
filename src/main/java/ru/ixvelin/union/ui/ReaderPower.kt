/*
 * Shows a number picker for values 1 to 10 in a padded, full-width row and reports the chosen
 * value to the caller as a string. A classic picker view is built once, kept across recompositions
 * and embedded through AndroidView. User picks flow out through its value listener, and the
 * incoming power flows in through a LaunchedEffect.
 */
package ru.ixvelin.union.ui

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pritatro.utils.toPx
import com.pritatro.utils.rememberViewInteropNestedScrollConnection
import ru.ixvelin.number_picker.NumberPicker
import ru.ixvelin.union.R

@Composable
fun ReaderPowerPicker(
    power: Int?,
    onPowerChanged: (String) -> Unit,
    paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
) {

    // These sizes are read only inside the remember block below, so the values from the first
    // composition are the ones the picker gets.
    val textSizeSelected = 30.toPx
    val textSize = 14.toPx
    val dividerThickness = 1.toPx

    val context = LocalContext.current
    val currentOnPowerChanged by rememberUpdatedState(onPowerChanged)
    // Created once and kept across recompositions; the listener calls the latest onPowerChanged.
    val numberPicker = remember {
        NumberPicker(context).apply {

            // The picker reports an Int, which is converted to a string for the caller; selecting
            // 7 sends "7".
            setOnValueChangedListener { _, _, newValue ->
                currentOnPowerChanged(newValue.toString())
            }

            minValue = 1
            maxValue = 10

            setSelectedTextSize(textSizeSelected)
            setTextSize(textSize)

            selectedTypeface = Typeface.DEFAULT_BOLD

            setDividerColorResource(R.color.psb_4)

            setDividerThickness(dividerThickness)
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .background(white),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The factory returns the remembered instance instead of building a new view, so the
        // listener and settings above stay attached.
        AndroidView(
            factory = { numberPicker },
            modifier = Modifier
                .weight(1f)
                .nestedScroll(rememberViewInteropNestedScrollConnection())
        )
    }
    // Keyed on power != null, this effect restarts only when power switches between null and
    // non-null, so a change from 2 to 5 does not restart it. A null power leaves the picker where
    // it is.
    LaunchedEffect(power != null) {
        power?.let { _power ->
            numberPicker.setValue(_power, true)
        }
    }
}

@Preview
@Composable
fun ReaderPowerPickerPreview() {
    ReaderPowerPicker(
        power = 2,
        onPowerChanged = {}
    )
}
