/*
 * Runs the print job detail store from the app's Koin modules, with PrintJobSyncApi answered by a
 * reflective proxy that serves one location job. The test checks that the record loads, the screen
 * composes, and pressing print turns the template and record into a layout request for the app's
 * print API. That API binding wraps the real implementation by delegation and only records each
 * request and options pair after the real call returns. The real printer call fails here, so the
 * store emits an Error label and sets isPrinting back to false.
 */
package ru.ixvelin.union.printJobDetail

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.PrintJobSyncApi
import com.example.union_sync_api.entity.PrintJobLocationRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobSyncEntity
import com.example.union_sync_api.entity.PrintTemplateSettingsSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.printJobDetail.presentation.view.PrintJobDetailScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore
import ru.ixvelin.union.printJobDetail.presentation.view.PrintJobDetailComposeFragmentArgs
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintJobApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutRequest
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintOptions
import ru.ixvelin.union.urovok388pro.data.SelderixK388ProPrintJobApiImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintJobDetailTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The template is a LOCATIONS template with a 40 by 25 mm page at 8 dots per mm. Its layout
     * JSON holds a text element and a qr element whose data is RFID. The assertions below show the
     * text element filled with the record's name and the qr element filled with the record's rfid.
     */
    private val template = PrintTemplateSettingsSyncEntity(
        "t1", false, null, null, null, null, null, null, null, "Room label", null, 40, 25, 8, "LOCATIONS", null,
        """[{"type":"text","data":"Наименование","x":8,"y":8,"width":200,"height":40},{"type":"qr","data":"RFID","x":8,"y":60,"width":80,"height":80}]""",
        null, null, null, null, null
    )

    // Stands in for PrintJobSyncApiImpl: a location job with one record.
    private val syncApi = Proxy.newProxyInstance(
        PrintJobSyncApi::class.java.classLoader, arrayOf(PrintJobSyncApi::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getPrintJob" -> PrintJobSyncEntity("p1", code = "P-1", printObjectTypeId = "LOCATIONS", printTemplateSettings = template)
            "getPrintJobLocationRecords" ->
                if (args[1] == 0L) listOf(PrintJobLocationRecordSyncEntity("r1", "l1", "Room 101", "B-101", 2, rfid = "E200"))
                else emptyList()
            else -> error("unexpected call ${method.name}")
        }
    } as PrintJobSyncApi

    @Test
    fun theJobsRecordsAreRenderedIntoLabelsAndTheAbsentPrinterIsReported() {
        // Collects every request and options pair that reaches prepareAndPrint, so the test can
        // check there was exactly one print call.
        val requests = mutableListOf<Pair<SelderixK388ProPrintLayoutRequest, SelderixK388ProPrintOptions>>()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules + module {
                // An object with no overrides, so each member uses the default declared by
                // CoreDispatchers.
                single<CoreDispatchers> { object : CoreDispatchers {} }
                // Reads always give empty preferences, and updateData applies the transform to
                // empty preferences without keeping the result. The store therefore never sees
                // saved settings.
                single<DataStore<Preferences>>(CoreModule.UNION_DATA_STORE_QUALIFIER) {
                    object : DataStore<Preferences> {
                        override val data = flowOf(emptyPreferences())
                        override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
                            transform(emptyPreferences())
                    }
                }
                // The proxy is bound as the PrintJobSyncApi. It throws on any method other than
                // getPrintJob and getPrintJobLocationRecords.
                single { syncApi }
                // The printer is the app's own K388Pro print API; this only notes what it was asked to print.
                factory<SelderixK388ProPrintJobApi> {
                    // This is a factory, so each lookup wraps the implementation resolved from
                    // Koin. Delegating with "by" forwards every member except prepareAndPrint
                    // unchanged.
                    val printer = get<SelderixK388ProPrintJobApiImpl>()
                    object : SelderixK388ProPrintJobApi by printer {
                        override suspend fun prepareAndPrint(request: SelderixK388ProPrintLayoutRequest, options: SelderixK388ProPrintOptions) =
                            printer.prepareAndPrint(request, options).also { requests += request to options }
                    }
                }
            })
        }.koin
        // The argument p1 matches the id for which the proxy returns the job.
        val args = PrintJobDetailComposeFragmentArgs.Builder(PrintJobDetailArgument("p1")).build()
        val store = koin.get<PrintJobDetailStore> { parametersOf(args) }
        val labels = mutableListOf<PrintJobDetailStore.Label>()
        // The label observer is subscribed before any intent, so the Error label emitted after
        // printing is not lost.
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.records.isNotEmpty() }
        // single() also checks the count. The proxy returns one record at offset 0 and an empty
        // list for any other offset.
        assertEquals("Room 101", (store.state.records.single() as PrintJobDetailRecordDomain.Location).name)
        // Composing the screen with the loaded state checks that it renders a location record. One
        // 16 ms frame is then run on the main looper.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { PrintJobDetailScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        store.accept(PrintJobDetailStore.Intent.OnPrintClicked)
        idleUntil { labels.isNotEmpty() }
        // Exactly one print call, for the job's single record.
        val (request, options) = requests.single()
        // The payload is the record's code B-101, not its rfid.
        assertEquals("B-101", request.payload)
        // The layout elements are filled in template order: the name first, then the rfid.
        assertEquals(listOf("Room 101", "E200"), request.elements.map { it.value })
        assertEquals(listOf(40, 25, 8), listOf(request.page.widthMm, request.page.heightMm, request.page.dotsPerMm))
        // The copy count 2 comes from the record's fourth constructor argument.
        assertEquals(2, options.output.copies)
        // The failed print is reported as a single Error label, and the store is no longer
        // printing.
        assertTrue(labels.single() is PrintJobDetailStore.Label.Error)
        assertEquals(false, store.state.isPrinting)
    }

    /**
     * Polls for up to 5 seconds. Each round advances the main looper by 16 ms and sleeps 10 ms so
     * that work on other threads can finish. If time runs out it returns without failing, and the
     * next assertion reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
