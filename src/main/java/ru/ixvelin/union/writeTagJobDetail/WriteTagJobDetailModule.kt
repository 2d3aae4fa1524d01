/*
 * Registers the Koin bindings for the write-tag job detail screen. The qualified view model takes
 * the fragment arguments and forwards them when it resolves the store. The store factory builds
 * that store through WriteTagJobDetailStoreFactory, using the interactor and other injected
 * services.
 */
package ru.ixvelin.union.writeTagJobDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.writeTagJobDetail.data.WriteTagJobRecordRepository
import ru.ixvelin.union.writeTagJobDetail.domain.WriteTagJobDetailInteractor
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStoreFactory
import ru.ixvelin.union.writeTagJobDetail.presentation.view.WriteTagJobDetailComposeFragmentArgs

object WriteTagJobDetailModule {
    /**
     * Resolving the view model needs this same qualifier, and Koin matches on the string inside
     * it, not on the property name.
     */
    val WRITE_TAG_JOB_DETAIL_VIEW_MODEL_QUALIFIER =
        named("WRITE_TAG_JOB_DETAIL_VIEW_MODEL_QULIFIER")

    val module = module {
        viewModel(
            WRITE_TAG_JOB_DETAIL_VIEW_MODEL_QUALIFIER
        ) { (fragmentArgs: WriteTagJobDetailComposeFragmentArgs) ->
            BaseViewModel(
                get<WriteTagJobDetailStore> {
                    // Without these forwarded parameters, the store factory below would have no
                    // fragment arguments to destructure.
                    parametersOf(fragmentArgs)
                }
            )
        }
        // Factory scope creates a new repository on each request, and its four dependencies are
        // resolved by type in constructor order.
        factory {
            WriteTagJobRecordRepository(
                get(),
                get(),
                get(),
                get()
            )
        }
        factory {
            WriteTagJobDetailInteractor(
                get(),
                get()
            )
        }
        // Only writeTagJobDetailArgument is taken from the fragment arguments, and create()
        // returns the built store.
        factory<WriteTagJobDetailStore> { (fragmentArgs: WriteTagJobDetailComposeFragmentArgs) ->
            WriteTagJobDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                writeTagJobDetailInteractor = get(),
                writeTagJobDetailArgument = fragmentArgs.writeTagJobDetailArgument,
                errorInteractor = get(),
                commentInteractor = get(),
                accountingObjectDetailInteractor = get(),
                moduleSettingsInteractor = get(),
                readerManager = get()
            ).create()
        }
    }
}
