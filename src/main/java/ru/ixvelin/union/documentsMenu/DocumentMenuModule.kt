/*
 * Wires the main menu into Koin as a chain: the view model wraps a DocumentMenuStore, the store
 * factory builds that store around DocumentMenuInteractor, and the interactor reads items and
 * layout mode through DocumentMenuRepositoryImpl. The repository gets the shared data store
 * through CoreModule's qualifier and a string preferences key through this module's private
 * qualifier.
 */
package ru.ixvelin.union.documentsMenu

import androidx.datastore.preferences.core.stringPreferencesKey
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.documentsMenu.data.DocumentMenuRepositoryImpl
import ru.ixvelin.union.documentsMenu.domain.DocumentMenuInteractor
import ru.ixvelin.union.documentsMenu.domain.dependencies.DocumentMenuRepository
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStoreFactory

object DocumentMenuModule {

    /**
     * Public, unlike the key qualifier, so code outside the module can resolve this view model by
     * it.
     */
    val DOCUMENTMENU_VIEW_MODEL_QUALIFIER = named("DOCUMENTMENU_VIEW_MODEL_QUALIFIER")

    // The qualifier's value is also the name under which the layout mode is stored.
    private val MENU_LAYOUT_MODE_PREFERENCE_KEY = named("MENU_LAYOUT_MODE_PREFERENCE_KEY")

    val module = module {
        viewModel(qualifier = DOCUMENTMENU_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(store = get<DocumentMenuStore>())
        }

        // Declared once with single, so every repository instance built by the factory below gets
        // the same key.
        single(qualifier = MENU_LAYOUT_MODE_PREFERENCE_KEY) {
            stringPreferencesKey(MENU_LAYOUT_MODE_PREFERENCE_KEY.value)
        }

        // A new repository is built on each resolution, and each one receives the single key
        // declared above.
        factory<DocumentMenuRepository> {
            DocumentMenuRepositoryImpl(
                isOnlineModeUseCase = get(),
                dataStore = get(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER),
                menuLayoutModePreferencesKey = get(qualifier = MENU_LAYOUT_MODE_PREFERENCE_KEY)
            )
        }

        factory {
            DocumentMenuInteractor(
                documentMenuRepository = get(),
                authMainInteractor = get(),
                systemSettingsRepository = get(),
                readerManager = get(),
                documentsEventsRepository = get(),
                serverConnectRepository = get(),
                uniqueDeviceIdRepository = get(),
            )
        }

        // Each resolution calls create() again, so each view model gets its own store.
        factory<DocumentMenuStore> {
            DocumentMenuStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                documentMenuInteractor = get(),
                documentNotificationManager = get(),
            ).create()
        }
    }
}
