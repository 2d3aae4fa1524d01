/*
 * Wires the push-notification feature into Koin. A qualified view model wraps an MVI store, the
 * store is built from the interactor, and the interactor pulls repositories and other
 * collaborators from the graph. DocumentNotificationManager is the one shared instance. It reads
 * the union DataStore through three preference keys, which are themselves registered as qualified
 * singles at the end of the module. Koin resolves definitions lazily, so those key singles can be
 * declared after the manager that needs them.
 */
package ru.ixvelin.union.pushNotification

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.pushNotification.data.DocumentsEventsRepositoryImpl
import ru.ixvelin.union.pushNotification.data.PushNotificationRepositoryImpl
import ru.ixvelin.union.pushNotification.domain.PushNotificationInteractor
import ru.ixvelin.union.pushNotification.domain.dependencies.DocumentsEventsRepository
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStoreFactory

object PushNotificationModule {

    /**
     * Callers must pass this qualifier to obtain the view model, because it is registered under
     * this name rather than by type alone.
     */
    val PUSH_NOTIFICATION_VIEW_MODEL_QUALIFIER =
        named("PUSH_NOTIFICATION_VIEW_MODEL_QUALIFIER")

    val module = module {
        // Qualifiers double as the preference key names
        val MARKED_PUSH_SECTIONS_PREFERENCE_KEY =
            named("MARKED_PUSH_SECTIONS_PREFERENCE_KEY")
        val INVENTORY_PUSH_COUNT_PREFERENCE_KEY =
            named("INVENTORY_PUSH_COUNT_PREFERENCE_KEY")
        val BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY =
            named("BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY")

        // Each view model gets its own store, because PushNotificationStore is a factory
        // definition below.
        viewModel(qualifier = PUSH_NOTIFICATION_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<PushNotificationStore>()
            )
        }

        // As a single, every consumer shares one manager over the same stored sections and counts.
        single {
            DocumentNotificationManager(
                dataStore = get<DataStore<Preferences>>(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER),
                markedSectionsPreferencesKey = get(qualifier = MARKED_PUSH_SECTIONS_PREFERENCE_KEY),
                legacyInventoryPushCountPreferencesKey = get(qualifier = INVENTORY_PUSH_COUNT_PREFERENCE_KEY),
                legacyBlindInventoryPushCountPreferencesKey = get(qualifier = BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY),
                isOnlineModeUseCase = get()
            )
        }

        // Bound to the interface type, so consumers request PushNotificationRepository and get a
        // new implementation on each injection.
        factory<PushNotificationRepository> {
            PushNotificationRepositoryImpl(
                coreDispatchers = get(),
                firebaseTokenSyncApi = get()
            )
        }

        factory<DocumentsEventsRepository> {
            DocumentsEventsRepositoryImpl(
                isOnlineModeUseCase = get(),
                networkSyncDao = get(),
                coreDispatchers = get()
            )
        }

        factory {
            PushNotificationInteractor(
                pushNotificationApi = get(),
                documentRepository = get(),
                inventoryRepository = get(),
                authMainInteractor = get(),
                isOnlineModeUseCase = get(),
                coreDispatchers = get()
            )
        }

        // create() runs on every resolution, so no two view models share store state.
        factory<PushNotificationStore> {
            PushNotificationStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                pushNotificationInteractor = get()
            ).create()
        }

        // Renaming a qualifier changes the stored key name, so values saved under the old name
        // would no longer be read.
        single(qualifier = MARKED_PUSH_SECTIONS_PREFERENCE_KEY) {
            stringSetPreferencesKey(MARKED_PUSH_SECTIONS_PREFERENCE_KEY.value)
        }

        // An Int key that the manager receives as its legacy inventory push count key.
        single(qualifier = INVENTORY_PUSH_COUNT_PREFERENCE_KEY) {
            intPreferencesKey(INVENTORY_PUSH_COUNT_PREFERENCE_KEY.value)
        }
        single(qualifier = BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY) {
            intPreferencesKey(BLIND_INVENTORY_PUSH_COUNT_PREFERENCE_KEY.value)
        }
    }
}
