/*
 * Checks that accounting-object card settings persist in the app's preferences store and decide
 * which info rows an object's document domain gets. The test starts Koin with the app's modules
 * and builds the settings repository over the union data store, with one boolean key per card
 * field. It reads the defaults, writes a new selection and reads it back. It then maps a sync
 * entity with those settings and checks the rows, the inventory status, the status text and the
 * mapping back to a sync entity.
 */
package ru.ixvelin.union.accountingObjects

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

/**
 * Runs under Robolectric with a plain Application, so Koin is not started for the test; the test
 * starts it itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingObjectCardTest {

    /**
     * Stops the global Koin context after each test, so the context started inside a test does not
     * carry into the next one.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Builds one field's preference key by prefixing its name, e.g. "location" gives
     * ao_card_location; the repository takes the keys by position, in the order passed below.
     */
    private fun key(name: String) = booleanPreferencesKey("ao_card_$name")

    @Test
    fun cardSettingsAreSavedAndShapeTheObjectsInfoRows() = runBlocking<Unit> {
        // Clears any running context first, since startKoin refuses to start while another context
        // is active.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin
        // ModuleSettingsModule registers it once that module is built; the same store and keys.
        val repository = AccountingObjectCardSettingsRepository(
            koin.get(CoreModule.UNION_DATA_STORE_QUALIFIER), key("inventory_number"), key("serial_number"),
            key("location"), key("mol"), key("exploiting"), key("organisation"), key("plant"),
            key("structural"), key("barcode")
        )
        // Nothing has been written yet, so these are the repository's defaults: inventory number
        // selected, MOL not.
        val defaults = repository.getAccountingObjectCardSettings()
        assertEquals(true, defaults.first { it.manualType == ManualType.INVENTORY_NUMBER }.isSelected)
        assertEquals(false, defaults.first { it.manualType == ManualType.MOL }.isSelected)

        // Only two entries are written, yet the rows checked below still include serial number, so
        // a field missing from this list keeps its earlier selection.
        repository.setAccountingObjectCardSettings(
            listOf(CardSettings(ManualType.INVENTORY_NUMBER, false), CardSettings(ManualType.BARCODE, true))
        )
        val settings = repository.getAccountingObjectCardSettings()
        // barcodeValue is null so that the barcode row takes the placeholder text; inventoryStatus
        // must name an InventoryAccountingObjectStatus entry.
        val entity = AccountingObjectSyncEntity(
            id = "ao-1", catalogItemName = "Laptop", name = "Laptop 15", barcodeValue = null,
            factoryNumber = "SN-1", inventoryStatus = "FOUND",
            status = EnumSyncEntity("WRITTEN_OFF", "Списан", EnumType.ACCOUNTING_OBJECT_STATUS)
        )
        // The settings decide which rows listMainInfo holds and in what order.
        val domain = entity.toDocumentDomain(settings)

        // Only selected fields give rows, in the settings' order, a missing value as the placeholder.
        assertEquals(
            listOf(ManualType.SERIAL_NUMBER.titleId to "SN-1", ManualType.BARCODE.titleId to "Не назначено"),
            domain.listMainInfo.filter { it.title == ManualType.SERIAL_NUMBER.titleId || it.title == ManualType.BARCODE.titleId }
                .map { it.title to it.value }
        )
        // Inventory number was switched off, so no row carries its title.
        assertEquals(null, domain.listMainInfo.find { it.title == ManualType.INVENTORY_NUMBER.titleId })
        assertEquals(InventoryAccountingObjectStatus.FOUND, domain.inventoryStatus)
        // The status enum's display text carries over unchanged into the domain status.
        assertEquals("Списан", domain.status?.text)
        assertEquals(true, domain.isWrittenOff())
        // The WRITTEN_OFF id must survive the mapping to domain and back to a sync entity.
        assertEquals("WRITTEN_OFF", domain.toSyncEntity().status?.id)
        // An inventory status string that names no enum entry makes the mapping throw
        // IllegalArgumentException, as an enum lookup by an unknown name does.
        assertThrows(IllegalArgumentException::class.java) {
            entity.copy(inventoryStatus = "LOST").toDocumentDomain(settings)
        }
    }
}
