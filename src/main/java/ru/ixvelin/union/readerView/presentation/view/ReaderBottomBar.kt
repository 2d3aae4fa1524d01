/*
 * Renders the reader screen's bottom controls in two variants: a padded full-width bar with an
 * optional printer button, and a bare reading-mode button. Both collect `readerPower` from the
 * qualified `ReaderBottomBarViewModel` state and pass it, with the current mode and click handler,
 * to `ReadingModeButton`.
 */
package ru.ixvelin.union.readerView.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.readerView.ReaderBottomBarModule
import ru.ixvelin.union.readerView.presentation.store.ReaderBottomBarStore
import ru.ixvelin.union.readerView.presentation.store.ReaderBottomBarViewModel
import ru.ixvelin.union.ui.BoxImageButton
import ru.ixvelin.union.ui.ReadingModeButton

@Composable
fun ReaderBottomBar(
    viewModel: ReaderBottomBarViewModel = koinViewModel(qualifier = ReaderBottomBarModule.READER_BOTTOM_BAR_VIEW_MODEL_QUALIFIER),
    readingModeTab: ReadMode,
    onReadingModeClickListener: () -> Unit,
    onPrintBarcodeClickListener: (() -> Unit)? = null,
    isPrintBarcodeEnabled: Boolean = true,
) {
    // The `BottomEnd` content alignment places the reading-mode button at the bottom right, while
    // the printer box overrides it with `align(BottomStart)`.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // Until the flow emits, a default `State()` supplies `readerPower`, so the first frame
        // still renders.
        val state = viewModel.state.collectAsState(initial = ReaderBottomBarStore.State())
        // A null listener removes the printer button entirely, whereas `isPrintBarcodeEnabled`
        // only disables it while keeping it visible.
        if (onPrintBarcodeClickListener != null) {
            Box(
                modifier = Modifier.align(Alignment.BottomStart),
                contentAlignment = Alignment.TopStart
            ) {
                BoxImageButton(
                    imageId = R.drawable.ic_printer,
                    paddings = PaddingValues(12.dp),
                    imageSize = DpSize(24.dp, 24.dp),
                    onClick = onPrintBarcodeClickListener,
                    isEnabled = isPrintBarcodeEnabled
                )
            }
        }

        ReadingModeButton(readingModeTab, onReadingModeClickListener, state.value.readerPower)
    }
}

@Composable
fun InventoryReaderBottomBar(
    viewModel: ReaderBottomBarViewModel = koinViewModel(qualifier = ReaderBottomBarModule.READER_BOTTOM_BAR_VIEW_MODEL_QUALIFIER),
    readingModeTab: ReadMode,
    onReadingModeClickListener: () -> Unit,
) {
    // There is no box or padding here, so the caller decides where the button sits.
    val state = viewModel.state.collectAsState(initial = ReaderBottomBarStore.State())
    ReadingModeButton(readingModeTab, onReadingModeClickListener, state.value.readerPower)
}
