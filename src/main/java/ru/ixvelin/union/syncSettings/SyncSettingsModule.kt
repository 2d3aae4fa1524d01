/*
 * Registers the sync settings repository with Koin; factory makes a new SyncSettingsRepositoryImpl
 * on every request and resolves its three constructor arguments from the container.
 */
package ru.ixvelin.union.syncSettings

import org.koin.dsl.module

import ru.ixvelin.union.syncSettings.data.SyncSettingsRepositoryImpl
import ru.ixvelin.union.syncSettings.domain.SyncSettingsRepository

object SyncSettingsModule {
    val module = module {
        factory<SyncSettingsRepository> {
            SyncSettingsRepositoryImpl(
                get(),
                get(),
                get()
            )
        }
    }
}
