/*
 * Registers the print-jobs feature in a Koin module as a chain of bindings: a repository backed by
 * the sync API, an interactor over that repository, a store built by PrintJobsStoreFactory, and a
 * view model wrapping that store. Every binding is a factory, so each resolution builds a new
 * instance and resolves its dependencies again.
 */
package ru.ixvelin.union.printJobs

import com.example.union_sync_api.data.PrintJobSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.printJobs.data.PrintJobsRepositoryImpl
import ru.ixvelin.union.printJobs.domain.PrintJobsInteractor
import ru.ixvelin.union.printJobs.domain.dependencies.PrintJobsRepository
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStoreFactory

object PrintJobsModule {

    /**
     * The view model is registered under this qualifier, so a lookup must pass it along with the
     * type.
     */
    val PRINT_JOBS_VIEW_MODEL_QUALIFIER: StringQualifier = named("PRINT_JOBS_VIEW_MODEL")

    val module = module {
        // Bound as the star-projected BaseViewModel type, so a lookup must use that type plus the
        // qualifier.
        factory<BaseViewModel<*, *, *>>(PRINT_JOBS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<PrintJobsStore>()
            )
        }

        factory<PrintJobsRepository> {
            PrintJobsRepositoryImpl(
                printJobSyncApi = get<PrintJobSyncApi>(),
                coreDispatchers = get<CoreDispatchers>(),
                isOnlineModeUseCase = get<IsOnlineModeUseCase>()
            )
        }

        factory {
            PrintJobsInteractor(
                repository = get(),
                coreDispatchers = get(),
            )
        }

        // Binds what create() returns rather than the factory itself, and each resolution makes a
        // fresh defaultStoreFactory().
        factory {
            PrintJobsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                printJobsInteractor = get(),
                errorInteractor = get<ErrorInteractor>()
            ).create()
        }
    }
}
