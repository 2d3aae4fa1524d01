package ru.ixvelin.union.authContainer

import android.os.Looper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.rx.observer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import server.UnionServer

/** The app's Koin (App starts it), the auth container's scope, and the server replacement. */
internal object AuthTestSupport {
    val koin get() = GlobalContext.get()

    /** The scope the auth container's view model opens for its steps' states. */
    fun openAuthContainerScope() {
        val qualifier = TypeQualifier(AuthContainerModule::class)
        koin.getScopeOrNull(qualifier.value) ?: koin.createScope(qualifier.value, qualifier)
    }

    fun startServer(): UnionServer = UnionServer(File("stubs/server/data.json"))

    /** Points the app at the server replacement, as the server step saves it. */
    fun pointAppAt(port: Int, isOnlineMode: Boolean = true) = runBlocking {
        koin.get<ServerConnectRepository>().saveAppSettings(
            AppSettings(serverAddress = "http://127.0.0.1", port = port.toString(), isOnlineMode = isOnlineMode)
        )
    }

    /** Signs in to the server replacement as ivanov (employee emp-1), as the login step saves it. */
    fun signIn() = runBlocking {
        val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
        koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
        koin.get<AuthMainRepository>().saveMyConfig(MyConfigDomain("emp-1", permissions = null, personId = null))
    }

    /** Runs [block] with the app signed in to a server replacement of its own, stopped afterwards. */
    fun <T> signedIn(block: () -> T): T {
        val server = startServer()
        try {
            pointAppAt(server.start(0))
            signIn()
            return block()
        } finally {
            server.stop()
        }
    }

    fun <L : Any> Store<*, *, L>.collectLabels(): List<L> =
        mutableListOf<L>().also { labels -> labels(observer(onNext = { labels += it })) }

    /** Runs the main looper, where the stores work, until the condition holds. */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
