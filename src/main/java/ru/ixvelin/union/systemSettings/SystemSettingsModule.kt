/*
 * Registers with Koin how to build the system settings repository, passing it the shared Union
 * data store and a string preferences key.
 */
package ru.ixvelin.union.systemSettings

import androidx.datastore.preferences.core.stringPreferencesKey

import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.systemSettings.data.SystemSettingsRepositoryImpl
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository

object SystemSettingsModule {
    // Систем клиент ключ (название preference key)
    private val SYSTEM_CLIENT_PREFERENCES_KEY = named("SYSTEM_CLIENT_PREFERENCES_KEY")

    val module = module {
        // A factory creates a new repository on every injection; the three unqualified get() calls
        // are resolved by the constructor's parameter types.
        factory<SystemSettingsRepository> {
            SystemSettingsRepositoryImpl(
                get(),
                get(),
                get(),
                get(CoreModule.UNION_DATA_STORE_QUALIFIER),
                get(SYSTEM_CLIENT_PREFERENCES_KEY),
            )
        }

        // One shared key whose name is the qualifier's own text; Koin resolves definitions lazily,
        // so declaring it after the factory still works.
        single(SYSTEM_CLIENT_PREFERENCES_KEY) { stringPreferencesKey(SYSTEM_CLIENT_PREFERENCES_KEY.value) }
    }
}
