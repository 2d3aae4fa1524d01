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
import java.io.File

class ModuleSettingsRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savedSettingsAreReadBackAndUnsavedOnesAreNull() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            File(folder.root, "settings.preferences_pb")
        }
        val repository = ModuleSettingsRepositoryImpl(dataStore)

        assertEquals(null, repository.getReaderPower().first())
        repository.saveReaderPower(270)
        repository.saveReaderWritePower(150)
        repository.saveKeyCode(293)
        repository.saveDefaultReadingMode("RFID")

        assertEquals(270, repository.getReaderPower().first())
        assertEquals(150, repository.getReaderWritePower().first())
        assertEquals(293, repository.getSavedKeyCode().first())
        assertEquals("RFID", repository.getDefaultReadingMode().first())
        assertEquals(null, repository.getShowFilterLabel().first())
        scope.cancel()
    }
}
