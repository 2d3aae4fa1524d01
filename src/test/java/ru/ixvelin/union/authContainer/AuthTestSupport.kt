package ru.ixvelin.union.authContainer

import android.os.Looper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.observer
import java.io.File
import kotlinx.coroutines.runBlocking
import com.example.union_sync_api.data.ActiveDirectorySyncApi
import com.example.union_sync_api.data.FirebaseTokenSyncApi
import com.example.union_sync_api.data.ManageSyncDataApi
import com.example.union_sync_api.data.ServerInformationSyncApi
import com.example.union_sync_impl.data.ActiveDirectorySyncApiImpl
import com.example.union_sync_impl.data.FirebaseTokenSyncApiImpl
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import ru.ixvelin.union.pushNotification.data.PushNotificationRepositoryImpl
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import server.UnionServer

/** The app's Koin (App starts it), the auth container's scope, and the server replacement. */
internal object AuthTestSupport {
    val koin get() = GlobalContext.get()

    /**
     * What the database-and-sync and notification modules will bind once they are in the build:
     * the app's own sync API classes, and a sync data store with nothing in it.
     */
    fun bindPartsNotYetBuilt() = loadKoinModules(module {
        factory<ManageSyncDataApi> {
            object : ManageSyncDataApi {
                override suspend fun clearAll() = Unit
                override suspend fun isSynced() = false
            }
        }
        factory<ActiveDirectorySyncApi> { ActiveDirectorySyncApiImpl(get(), get()) }
        factory<FirebaseTokenSyncApi> { FirebaseTokenSyncApiImpl(get(), get()) }
        factory<PushNotificationRepository> { PushNotificationRepositoryImpl(get(), get()) }
        // The sign-in reads only the client name, which the system settings ask the server for.
        factory<ServerInformationSyncApi> {
            object : ServerInformationSyncApi {
                override suspend fun getTransitServerInformation(isOnlineMode: Boolean) = error("not read by the sign-in")
                override suspend fun getInventorySystemSettings(isOnlineMode: Boolean) = error("not read by the sign-in")
                override suspend fun getDocumentServerInformation(documentType: String, isOnlineMode: Boolean) =
                    error("not read by the sign-in")
            }
        }
    })

    /** The scope the auth container's view model opens for its steps' states. */
    fun openAuthContainerScope() {
        bindPartsNotYetBuilt()
        val qualifier = TypeQualifier(AuthContainerModule::class)
        koin.getScopeOrNull(qualifier.value) ?: koin.createScope(qualifier.value, qualifier)
    }

    fun startServer(): UnionServer = UnionServer(File("stubs/server/data.json"))

    /** Points the app at the server replacement, as the server step saves it. */
    fun pointAppAt(port: Int) = runBlocking {
        koin.get<ServerConnectRepository>().saveAppSettings(
            AppSettings(serverAddress = "http://127.0.0.1", port = port.toString(), isOnlineMode = true)
        )
    }

    fun <L : Any> Store<*, *, L>.collectLabels(): List<L> =
        mutableListOf<L>().also { labels -> labels(observer(onNext = { labels += it })) }

    /** Runs the main looper, where the stores work, until the condition holds. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
