/*
 * Koin wiring for the malfunction detail screen. A qualified view-model factory takes the fragment
 * args and hands them to the store definition. That definition builds a MalfunctionDetailStore
 * through MalfunctionDetailStoreFactory, and the view-model factory wraps the store in a
 * BaseViewModel. Both bindings are factories, so each request builds a new store.
 */
package ru.ixvelin.union.malfunctionDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf

import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailFragmentArgs
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStore
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStoreFactory
import ru.ixvelin.union.malfunctions.domain.MalfunctionInteractor

object MalfunctionDetailModule {
    /**
     * To resolve the view-model factory below, callers pass this qualifier and supply the args as
     * a parameter.
     */
    val MALFUNCTION_DETAIL_VIEW_MODEL_QUALIFIER: StringQualifier =
        named("MALFUNCTION_DETAIL_VIEW_MODEL")

    val module = module {
        factory(MALFUNCTION_DETAIL_VIEW_MODEL_QUALIFIER) { (args: MalfunctionDetailFragmentArgs) ->
            BaseViewModel(
                store = get<MalfunctionDetailStore> {
                    // Passes the same args on to the store definition, which destructures them;
                    // without parametersOf that definition would fail to resolve.
                    parametersOf(args)
                }
            )
        }

        factory<MalfunctionDetailStore> { (args: MalfunctionDetailFragmentArgs) ->
            MalfunctionDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                errorInteractor = get<ErrorInteractor>(),
                interactor = get<MalfunctionInteractor>(),
                args = args.malfunctionDetailArgs
            ).create()
        }
    }

}
