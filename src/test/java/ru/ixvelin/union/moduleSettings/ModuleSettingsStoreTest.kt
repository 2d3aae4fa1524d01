package ru.ixvelin.union.moduleSettings

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.logging.SyncEventRepository
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore.Intent
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleSettingsStoreTest {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules + syncBindings)
        }.koin
        // A signed-in user's saved server; the screen itself calls no server.
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
    }

    @After
    fun tearDown() = stopKoin()

    // The rest of what the sync module (not built yet) binds for the sync interactor; no sync runs.
    private val syncBindings = module {
        single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build() }
        single { SyncEventRepository(get<UnionDatabase>().syncEventDao(), get<UnionDatabase>().syncInfoDao()) }
        factory<AllSyncApi> {
            object : AllSyncApi {
                override suspend fun syncAll(appVersion: String, deviceId: String, syncFiles: Boolean) = Unit
                override suspend fun getLocalToServerLastSyncTime() = 0L
                override suspend fun getServerToLocalLastSyncTime() = 0L
            }
        }
    }

    @Test
    fun savedPowerAndCardFieldsReachTheScreensThatReadThem() = runBlocking {
        val store = koin.get<ModuleSettingsStore>()
        awaitUntil { store.state.accountingObjectCardSettings.isNotEmpty() }
        val molShown = store.state.accountingObjectCardSettings.first { it.manualType == ManualType.MOL }.isSelected

        store.accept(Intent.OnPowerChanged("17"))
        store.accept(Intent.ChangeAOCardSettings(ManualType.MOL))
        store.accept(Intent.OnSaveClicked)
        awaitUntil { !store.state.canEdit }

        assertEquals(17, koin.get<ModuleSettingsInteractor>().getReaderPower())
        val saved = koin.get<AccountingObjectCardSettingsRepository>().getAccountingObjectCardSettings()
        assertEquals(!molShown, saved.first { it.manualType == ManualType.MOL }.isSelected)
    }

    @Test
    fun theLogIsSharedOnlyOnceItExists() {
        val store = koin.get<ModuleSettingsStore>()
        val labels = mutableListOf<ModuleSettingsStore.Label>()
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        store.accept(Intent.OnGetLogClicked)
        shadowOf(Looper.getMainLooper()).idle()
        val log = File(RuntimeEnvironment.getApplication().filesDir, "log.txt").apply { writeText("started") }
        store.accept(Intent.OnGetLogClicked)
        awaitUntil { labels.any { it is ModuleSettingsStore.Label.ShareFile } }
        assertEquals(listOf(ModuleSettingsStore.Label.ShareFile(log)), labels)
    }
}
