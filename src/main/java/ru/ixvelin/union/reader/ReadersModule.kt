/*
 * Wires the reader and scanner classes into a Koin dependency module. Shared managers and
 * formatters are singletons. Each vendor's RFID, barcode and scan-mode controller API is a
 * factory, so a fresh controller is built on each request. Scan-mode controllers are built from
 * the same vendor's RFID and barcode controllers plus the shared ReaderManager. The K388Pro print
 * job and print layout APIs both resolve to one shared implementation object.
 */
package ru.ixvelin.union.reader

import com.example.api.ChainwayBarcodeControllerApi
import com.example.api.ChainwayRfidControllerApi
import com.example.api.ChainwayScanModeControllerApi
import com.example.api.QuarizaBarcodeControllerApi
import com.example.api.MigBarcodeControllerApi
import com.example.api.PMBarcodeControllerApi
import com.example.api.SelderixBarcodeControllerApi
import com.example.api.SelderixRfidControllerApi
import com.example.api.SelderixScanModeControllerApi
import com.example.api.ZebraBarcodeControllerApi
import com.example.api.ZebraRfidControllerApi
import com.example.api.ZebraScanModeControllerApi
import com.example.data.ChainwayBarcodeControllerApiImpl
import com.example.data.ChainwayRfidControllerApiImpl
import com.example.data.ChainwayScanModeControllerApiImpl
import com.example.data.QuarizaBarcodeControllerApiImpl
import com.example.data.PMBarcodeControllerApiImpl
import com.example.data.SelderixBarcodeControllerApiImpl
import com.example.data.SelderixRfidControllerApiImpl
import com.example.data.SelderixScanModeControllerApiImpl
import com.example.data.ZebraBarcodeControllerApiImpl
import com.example.data.ZebraRfidControllerApiImpl
import com.example.data.ZebraScanModeControllerApiImpl
import com.example.impl.MigBarcodeControllerApiImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import reader.ReaderManager
import reader.SoundManager
import ru.ixvelin.sgtin.SgtinFormatter
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProBarcodeControllerApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintJobApi
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintLayoutApi
import ru.ixvelin.union.urovok388pro.data.SelderixK388ProBarcodeControllerApiImpl
import ru.ixvelin.union.urovok388pro.data.SelderixK388ProPrintJobApiImpl

/**
 * As a Kotlin object, the module is built once, on first access to ReadersModule, and every load
 * reuses that same Module.
 */
object ReadersModule {

    /**
     * With createdAtStart set to false, the singles below are created on their first request
     * rather than when Koin starts.
     */
    val module: Module = module(createdAtStart = false) {
        // A single ReaderManager is shared by every controller declared here that asks for one.
        single<ReaderManager> { ReaderManager() }
        // The eight arguments are resolved by type in constructor order; if any type has no
        // binding in a loaded module, the first get throws.
        single { ScannerManager(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { SgtinFormatter() }
        // As a factory, this builds a new controller on every get; its two arguments are resolved
        // by type.
        factory<ChainwayRfidControllerApi> { ChainwayRfidControllerApiImpl(get(), get()) }
        // The explicit type arguments pick the interface bindings, so this controller gets new
        // RFID and barcode controllers but the shared ReaderManager.
        factory<ChainwayScanModeControllerApi> {
            ChainwayScanModeControllerApiImpl(
                get<ChainwayRfidControllerApi>(),
                get<ReaderManager>(),
                get<ChainwayBarcodeControllerApi>()
            )
        }

        // androidContext() works only if Koin was started with an Android context; otherwise it
        // throws.
        factory<ChainwayBarcodeControllerApi> { ChainwayBarcodeControllerApiImpl(androidContext(), get(), get()) }

        // Here the argument order is RFID, barcode, then ReaderManager, which differs from the
        // Chainway constructor.
        factory<ZebraScanModeControllerApi> {
            ZebraScanModeControllerApiImpl(
                get<ZebraRfidControllerApi>(),
                get<ZebraBarcodeControllerApi>(),
                get<ReaderManager>()
            )
        }

        factory<ZebraRfidControllerApi> {
            ZebraRfidControllerApiImpl(
                androidContext(),
                get<ReaderManager>(),
                get<SoundManager>()
            )
        }
        factory<ZebraBarcodeControllerApi> { ZebraBarcodeControllerApiImpl(androidContext(), get()) }

        // This factory has no dependencies, so each request gets an independent instance.
        factory<SelderixK388ProBarcodeControllerApi> { SelderixK388ProBarcodeControllerApiImpl() }
        /*
         * One shared print job instance serves both the print job and the print layout APIs
         */
        single { SelderixK388ProPrintJobApiImpl(androidContext()) }
        // The type in get must match the single's declared type exactly, or resolution fails.
        factory<SelderixK388ProPrintJobApi> { get<SelderixK388ProPrintJobApiImpl>() }
        // This resolves to the same shared object as the print job API, so both interfaces act on
        // one instance.
        factory<SelderixK388ProPrintLayoutApi> { get<SelderixK388ProPrintJobApiImpl>() }

        factory<SelderixScanModeControllerApi> {
            SelderixScanModeControllerApiImpl(
                get<SelderixRfidControllerApi>(),
                get<SelderixBarcodeControllerApi>(),
                get<ReaderManager>()
            )
        }

        factory<SelderixRfidControllerApi> { SelderixRfidControllerApiImpl(androidContext(), get(), get()) }
        // Each Selderix barcode controller gets its own new K388Pro barcode controller, since that
        // dependency is a factory.
        factory<SelderixBarcodeControllerApi> {
            // Named arguments keep this wiring correct even if the constructor's parameters are
            // reordered.
            SelderixBarcodeControllerApiImpl(
                context = androidContext(),
                readerManager = get<ReaderManager>(),
                soundManager = get<SoundManager>(),
                selderixK388ProBarcodeControllerApi = get<SelderixK388ProBarcodeControllerApi>(),
            )
        }

        /*
         * PM сканер
         */
        factory<PMBarcodeControllerApi> { PMBarcodeControllerApiImpl(androidContext(), get()) }
        /*
         * Меферы
         */
        factory<QuarizaBarcodeControllerApi> { QuarizaBarcodeControllerApiImpl(androidContext(), get()) }

        // This has the same shape as the PM and Quariza factories: the Android context plus one
        // dependency resolved by type.
        factory<MigBarcodeControllerApi> { MigBarcodeControllerApiImpl(androidContext(), get()) }
    }
}
