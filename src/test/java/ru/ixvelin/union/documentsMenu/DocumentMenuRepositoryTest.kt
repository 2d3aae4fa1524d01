/*
 * Tests DocumentMenuRepositoryImpl against a real preferences DataStore kept in a temporary
 * folder. The repository and its IsOnlineModeUseCase share that one dataStore. Writing the
 * APP_SETTINGS JSON straight into the store therefore changes the online mode the menu sees. One
 * test checks which menu titles appear for each client flag and mode. The other checks that the
 * layout mode is saved and that an unknown value falls back.
 */
package ru.ixvelin.union.documentsMenu

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import ru.ixvelin.union.R
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documentsMenu.data.DocumentMenuRepositoryImpl
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import java.io.File

class DocumentMenuRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This scope runs the DataStore's coroutines and is cancelled in tearDown after each test.
     * With SupervisorJob, one failed child does not cancel the rest.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The file lambda runs lazily, on the first read or write, which happens inside the test body.
     * By then the TemporaryFolder rule has created folder.root, which would throw if read earlier.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
        File(folder.root, "union_settings.preferences_pb")
    }
    private val appSettingsKey = stringPreferencesKey("APP_SETTINGS")
    /**
     * The layout key name must match the raw key written in the second test.
     */
    private val repository = DocumentMenuRepositoryImpl(
        IsOnlineModeUseCase(
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
            object : CoreDispatchers {},
            dataStore,
            appSettingsKey
        ),
        dataStore,
        stringPreferencesKey("MENU_LAYOUT_MODE")
    )

    @After
    fun tearDown() = scope.cancel()

    /**
     * The psb argument is negated into clientIsNotPSB, while isZebra and clientIsSaas stay false.
     * Only the titleIds are kept, so assertions compare plain resource ids.
     */
    private suspend fun titles(document: DocumentMenuDomain?, psb: Boolean = false, multon: Boolean = false) =
        repository.getDocuments(document, isZebra = false, clientIsNotPSB = !psb, clientIsMulton = multon, clientIsSaas = false)
            .map { it.titleId }

    @Test
    fun menuFollowsTheClientAndTheOnlineMode() = runBlocking {
        // A null document asks for the root level of the menu.
        val root = titles(null)
        // Other clients than PSB get the confirmation list right after the operations.
        assertEquals(R.string.documents_need_confirmation, root[root.indexOf(R.string.main_operations) + 1])
        assertEquals(false, R.string.documents_need_confirmation in titles(null, psb = true))
        assertEquals(R.string.blind_inventory, titles(null, multon = true).last())

        // A parent item with the operations title asks for that submenu's children.
        val operations = DocumentMenuDomain(titleId = R.string.main_operations, icon = 0)
        assertEquals(false, R.string.mounting in titles(operations))
        assertEquals(false, R.string.relocation_for_mol in titles(operations, multon = true))
        // Writes the JSON that the use case parses with Moshi, switching online mode on without
        // calling the use case.
        dataStore.edit { it[appSettingsKey] = """{"isOnlineMode":true}""" }
        assertEquals(true, R.string.mounting in titles(operations))
    }

    @Test
    fun layoutModeIsSavedAndAnUnknownOneFallsBackToTheCompactGrid() = runBlocking {
        // With nothing saved yet, the mode is COMPACT_GRID.
        assertEquals(DocumentMenuLayoutMode.COMPACT_GRID, repository.getMenuLayoutMode())
        repository.saveMenuLayoutMode(DocumentMenuLayoutMode.LIST)
        assertEquals(DocumentMenuLayoutMode.LIST, repository.getMenuLayoutMode())
        // "TILES" is written raw under the same key and is not accepted as a mode, so reading
        // falls back to COMPACT_GRID.
        dataStore.edit { it[stringPreferencesKey("MENU_LAYOUT_MODE")] = "TILES" }
        assertEquals(DocumentMenuLayoutMode.COMPACT_GRID, repository.getMenuLayoutMode())
    }
}
