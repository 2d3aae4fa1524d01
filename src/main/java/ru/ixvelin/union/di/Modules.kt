package ru.ixvelin.union.di

import org.koin.core.module.Module
import ru.ixvelin.union.barcodeScanner.BarcodeScannerModule
import ru.ixvelin.union.blindInventories.BlindInventoriesModule
import ru.ixvelin.union.bluetoothDevice.BluetoothModule
import ru.ixvelin.union.comment.CommentModule
import ru.ixvelin.union.domain.DomainModule
import ru.ixvelin.union.logging.LoggingModule
import ru.ixvelin.union.network.NetworkModule
import ru.ixvelin.union.nfcReader.NfcReaderModule
import ru.ixvelin.union.reader.ReadersModule
import ru.ixvelin.union.readerPower.ReaderPowerModule
import ru.ixvelin.union.readerView.ReaderBottomBarModule
import ru.ixvelin.union.readingMode.ReadingModeModule
import ru.ixvelin.union.search.SearchModule
import ru.ixvelin.union.selectCount.SelectCountModule

/**
 * The Koin modules that App starts with, grouped by the part of the app they serve.
 */
object Modules {
    val modules: List<Module> = listOf(
        // the start
        // shared core
        LoggingModule.module,
        SearchModule.module,
        DomainModule.module,
        // network
        NetworkModule.module,
        // database and sync
        // devices
        BluetoothModule.module,
        ReadersModule.module,
        // server connection and login
        // main menu, drawer, notifications, settings
        // accounting objects and scanning
        ReaderPowerModule.module,
        ReadingModeModule.module,
        BarcodeScannerModule.module,
        ReaderBottomBarModule.module,
        // documents, transit, reserves, pickers
        CommentModule.module,
        NfcReaderModule.module,
        SelectCountModule.module,
        // inventories
        BlindInventoriesModule.module,
        // mountings, write-tag and print jobs
        // tasks and inspections
        // reference books
    )
}
