/*
 * Koin module that registers app-wide core objects as singletons, plus two use cases as factories.
 * It also builds the settings DataStore under a qualifier. That store runs
 * AppSettingsDataStoreMigration before its data is first read, so every consumer sees the merged
 * settings key.
 */
package ru.ixvelin.union.core

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.pritatro.core.base.AppInsetsStateHolder
import com.pritatro.core.base.CoreDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.koin.core.qualifier.named
import org.koin.dsl.module

import reader.SoundManager

import ru.ixvelin.nfc.NfcManager
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.container.domain.OnSessionExpiredUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.intentHandler.IntentHandler
import ru.ixvelin.union.rfid.RfidHandleManager
import ru.ixvelin.union.serverConnect.ServerConnectModule

object CoreModule {

  val UNION_DATA_STORE_QUALIFIER = named("UNION_DATA_STORE_QUALIFIER")

  val module = module {
    // The anonymous object overrides nothing, so it compiles only if every CoreDispatchers member
    // has a default.
    single<CoreDispatchers> {
      object : CoreDispatchers {

      }
    }
    single { AppInsetsStateHolder() }

    // Consumers must ask for this DataStore with UNION_DATA_STORE_QUALIFIER. The migration's get()
    // needs a Moshi instance registered in the graph. The SupervisorJob keeps one failed write
    // from cancelling the store's scope.
    single<DataStore<Preferences>>(UNION_DATA_STORE_QUALIFIER) {
      PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        migrations = listOf(AppSettingsDataStoreMigration(get())),
        produceFile = {
          get<Context>().preferencesDataStoreFile("union_settings")
        }
      )
    }

    // A new use case is built for each injection. Its fourth argument is resolved by the
    // APP_SETTINGS_PREFERENCE_KEY qualifier, which must match the key the migration writes.
    factory { IsOnlineModeUseCase(get(), get(), get(UNION_DATA_STORE_QUALIFIER), get(ServerConnectModule.APP_SETTINGS_PREFERENCE_KEY)) }
    factory { OnSessionExpiredUseCase(get()) }
    single { NfcManager() }
    single { IntentHandler() }
    single { ErrorInteractor(get()) }
    single { RfidHandleManager(get()) }
    single { SoundManager() }
  }
}
