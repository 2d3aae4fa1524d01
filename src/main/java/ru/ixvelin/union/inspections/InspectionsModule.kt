/*
 * Registers the inspections list and inspection details screens with Koin: two qualified view
 * models, each wrapping a store built by its factory, plus the repository and interactor behind
 * them. The details view model takes the fragment's navigation args. It forwards the inner
 * arguments to the store definition, which receives them as a parameter.
 */
package ru.ixvelin.union.inspections

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inspections.data.InspectionsRepositoryImpl
import ru.ixvelin.union.inspections.domain.InspectionsInteractor
import ru.ixvelin.union.inspections.domain.dependencies.InspectionsRepository
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsArguments
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsFragmentArgs
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsStore
import ru.ixvelin.union.inspections.presentation.detail.InspectionDetailsStoreFactory
import ru.ixvelin.union.inspections.presentation.store.InspectionsStore
import ru.ixvelin.union.inspections.presentation.store.InspectionsStoreFactory

object InspectionsModule {

    val INSPECTIONS_VIEW_MODEL_QUALIFIER = named("INSPECTIONS_VIEW_MODEL")
    val INSPECTION_DETAILS_VIEW_MODEL_QUALIFIER = named("INSPECTION_DETAILS_VIEW_MODEL")

    val module = module {
        viewModel(INSPECTIONS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<InspectionsStore>())
        }

        viewModel(INSPECTION_DETAILS_VIEW_MODEL_QUALIFIER) { holder ->
            val args = holder.get<InspectionDetailsFragmentArgs>()
            BaseViewModel(get<InspectionDetailsStore> { parametersOf(args.inspectionDetailsFragmentArgs) })
        }

        factory<InspectionsRepository> {
            // Each get() takes its type from the constructor parameter in its position. So the
            // nine dependencies need only be registered somewhere in Koin.
            InspectionsRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        factory { InspectionsInteractor(get(), get(), get()) }

        factory<InspectionsStore> {
            InspectionsStoreFactory(defaultStoreFactory(), get(), get(), get()).create()
        }

        // The context comes from androidContext(), and the arguments arrive as the first
        // definition parameter.
        factory<InspectionDetailsStore> { (args: InspectionDetailsArguments) ->
            InspectionDetailsStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                get(),
                androidContext(),
                args,
            ).create()
        }
    }
}
