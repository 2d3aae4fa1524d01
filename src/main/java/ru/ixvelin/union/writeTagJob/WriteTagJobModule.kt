/*
 * Registers Koin definitions for the write-tag-job feature: a named view model wraps a store,
 * which a store factory builds from the default MVI store factory and three injected dependencies.
 * The repository and interactor are also built from dependencies resolved in the graph. Every
 * definition is a factory, so each lookup creates a new instance.
 */
package ru.ixvelin.union.writeTagJob

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.writeTagJob.data.WriteTagJobRepositoryImpl
import ru.ixvelin.union.writeTagJob.domain.WriteTagJobInteractor
import ru.ixvelin.union.writeTagJob.domain.dependencies.WriteTagJobRepository
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStoreFactory

object WriteTagJobModule {
    /**
     * Callers must ask for the view model with this qualifier, because that is the only name its
     * definition is registered under.
     */
    val WRITE_TAG_JOB_VIEW_MODEL_QUALIFIER = named("WRITE_TAG_JOB_VIEW_MODEL")

    val module = module {

        factory(WRITE_TAG_JOB_VIEW_MODEL_QUALIFIER) {
            // The store is a factory definition, so each view model gets its own store instance.
            val store: WriteTagJobStore = get { parametersOf() }
            BaseViewModel(store)
        }

        factory<WriteTagJobRepository> {
            WriteTagJobRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory<WriteTagJobInteractor> {
            WriteTagJobInteractor(
                get(),
                get()
            )
        }

        factory<WriteTagJobStore> {
            WriteTagJobStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                get()
            ).create()
        }
    }
}
