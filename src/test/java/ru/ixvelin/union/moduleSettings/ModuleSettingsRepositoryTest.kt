/*
 * ModuleSettingsRepositoryImpl is run over a real Preferences DataStore whose file sits in a
 * temporary folder, so each save goes to disk and is read back through the matching getter's flow.
 * Keys that were never saved read as null. The same repository then backs a
 * ModuleSettingsInteractor, which shows how scanning code turns the stored strings and numbers
 * into a ReadMode, a power and defaults.
 */
package ru.ixvelin.union.moduleSettings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepositoryImpl
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import reader.ReadMode
import com.example.union_sync_api.data.NetworkSyncApi
import java.io.File

class ModuleSettingsRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savedSettingsAreReadBackAndUnsavedOnesAreNull() = runBlocking {
        // The DataStore runs its work in this scope; the SupervisorJob keeps one failed child from
        // cancelling the rest, and the scope is cancelled at the end so the store stops with the
        // run.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // A new TemporaryFolder per run means the file starts absent, which the null check on the
        // next step depends on.
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            File(folder.root, "settings.preferences_pb")
        }
        val repository = ModuleSettingsRepositoryImpl(dataStore)

        // Read before any save, so an empty store yields null rather than a default.
        assertEquals(null, repository.getReaderPower().first())
        repository.saveReaderPower(270)
        repository.saveReaderWritePower(150)
        repository.saveKeyCode(293)
        repository.saveDefaultReadingMode("SN")

        assertEquals(270, repository.getReaderPower().first())
        assertEquals(150, repository.getReaderWritePower().first())
        assertEquals(293, repository.getSavedKeyCode().first())
        assertEquals("SN", repository.getDefaultReadingMode().first())
        // The filter-label flag was never saved, so its flow still emits null after the other keys
        // were written.
        assertEquals(null, repository.getShowFilterLabel().first())

        // Scanning screens read the saved values, and the defaults for those never saved.
        val interactor = ModuleSettingsInteractor(repository, object : NetworkSyncApi {
            // A minimal NetworkSyncApi: switching file sync does nothing and it always reads as
            // off.
            override suspend fun changeSyncFilesEnabled(enabled: Boolean) = Unit
            override suspend fun getSyncFileEnabled() = false
        })
        // The stored string "SN" comes back as ReadMode.SN, matched by enum name, just as
        // BARCODE.name is saved further down.
        assertEquals(ReadMode.SN, interactor.getDefaultReadingMode())
        assertEquals(270, interactor.getReaderPower())
        // No Bluetooth value was saved, so the interactor answers false instead of null.
        assertEquals(false, interactor.getBluetoothDeviceEnabled())
        repository.saveDefaultReadingMode(ReadMode.BARCODE.name)
        // The interactor was built before this save, so observeReadMode must follow later writes
        // rather than a snapshot.
        assertEquals(ReadMode.BARCODE, interactor.observeReadMode().first())
        scope.cancel()
    }
}
