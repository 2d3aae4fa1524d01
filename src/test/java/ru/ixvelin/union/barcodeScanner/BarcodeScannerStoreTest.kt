/*
 * Checks the barcode scanner's store and the CameraX provider used by the scanner sheet, under
 * Robolectric with a plain Application. A detected code must come back in a GoBack label without
 * its symbology prefix. CameraX's process camera provider must also finish initialising.
 */
package ru.ixvelin.union.barcodeScanner

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.barcodeScanner.presentation.store.BarcodeScannerStore
import ru.ixvelin.union.dataCollect.domain.BarcodeScannerResult
import ru.ixvelin.union.di.Modules

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScannerStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun detectedBarcodeReturnsWithoutItsSymbologyPrefix() {
        // Drops any Koin left over so that startKoin can run.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin
        val store = koin.get<BarcodeScannerStore>()
        val labels = mutableListOf<BarcodeScannerStore.Label>()
        // Labels are collected on Dispatchers.Unconfined, so a label emitted while accept runs is
        // already in the list when the assertion runs.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        // The first three characters, ]E0, are the prefix. The result keeps the remaining 13
        // digits, 4600000123455.
        store.accept(BarcodeScannerStore.Intent.OnBarcodeDetected("]E04600000123455"))

        assertEquals(
            BarcodeScannerResult("4600000123455"),
            (labels.single() as BarcodeScannerStore.Label.GoBack).result
        )
    }

    /** The sheet binds its preview to the camera that ProcessCameraProvider gives in the app's context. */
    @Test
    fun theSheetsCameraProviderStarts() {
        val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication())
        // getInstance returns a future. awaitUntil pumps the main looper until the future
        // completes, and get then returns the provider or throws its failure.
        awaitUntil { provider.isDone }
        assertNotNull(provider.get())
    }
}
