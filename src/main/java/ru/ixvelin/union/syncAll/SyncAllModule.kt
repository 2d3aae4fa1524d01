/*
 * Wires the full-sync feature into Koin: one SyncServiceManager for the whole app, a new
 * SyncAllInteractor per lookup, and a SyncAllStore built from the fragment's arguments. The view
 * model hands those arguments on through parametersOf, so the store factory's destructuring
 * receives them.
 */
package ru.ixvelin.union.syncAll

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.syncAll.data.SyncServiceManager
import ru.ixvelin.union.syncAll.domain.SyncAllInteractor
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory
import ru.ixvelin.union.syncAll.presentation.view.SyncAllComposeFragmentArgs

object SyncAllModule {

    val SYNCALL_VIEW_MODEL_QUALIFIER = named("SYNCALL_VIEW_MODEL")

    val module = module {
        // One manager, shared by SyncService and the sync screen.
        single { SyncServiceManager() }

        factory {
            SyncAllInteractor(
                allSyncApi = get(),
                manageSyncDataApi = get(),
                syncEventRepository = get(),
                authMainInteractor = get(),
                imageInteractor = get()
            )
        }

        // Takes the fragment args as its one parameter and passes their syncAllComposeFragmentArgs
        // field on as the store's arguments.
        factory<SyncAllStore> { (args: SyncAllComposeFragmentArgs) ->
            SyncAllStoreFactory(
                storeFactory = defaultStoreFactory(),
                context = androidContext(),
                arguments = args.syncAllComposeFragmentArgs,
                syncAllInteractor = get(),
                syncServiceManager = get()
            ).create()
        }

        // Must be requested with the fragment args; without them the store factory above has no
        // parameter to destructure.
        viewModel(SYNCALL_VIEW_MODEL_QUALIFIER) { (args: SyncAllComposeFragmentArgs) ->
            BaseViewModel(get<SyncAllStore> { parametersOf(args) })
        }
    }
}
