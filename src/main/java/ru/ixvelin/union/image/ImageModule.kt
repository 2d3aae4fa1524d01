/*
 * Registers the image feature with Koin. A new ImageInteractor is built on every request. One
 * ImageRepositoryImpl is shared app-wide, wired with the Android context and with the dispatcher,
 * server-connection, token and sync-event dependencies resolved from the graph.
 */
package ru.ixvelin.union.image

import com.example.union_sync_impl.data.logging.SyncEventRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.ixvelin.token_auth.TokenManager
import ru.ixvelin.union.image.data.ImageRepositoryImpl
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository

object ImageModule {
    val module = module {
        factory {
            ImageInteractor(
                repository = get()
            )
        }

        // Single scope matters here. The repository owns one HTTP client and one flow of file sync
        // events, so every interactor has to reach the same instance to observe the same events.
        single<ImageRepository> {
            ImageRepositoryImpl(
                context = androidContext(),
                coreDispatchers = get(),
                serverConnectRepository = get<ServerConnectRepository>(),
                tokenManager = get<TokenManager>(),
                syncEventRepository = get<SyncEventRepository>()
            )
        }
    }
}
