/*
 * Registers in Koin how the choose screen's view model is built. The view model takes a Bundle,
 * reads WriteTagJobDetailChooseArguments from it and passes them as the parameter when it resolves
 * the store. The store definition feeds those arguments and the injected dependencies into
 * WriteTagJobDetailChooseStoreFactory and returns the created store.
 */
package ru.ixvelin.union.writeTagJobDetailChoose

import android.os.Bundle
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseInteractor
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseArguments
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStoreFactory

object WriteTagJobDetailChooseModule {

    val WRITE_TAG_JOB_DETAIL_CHOOSE_VIEW_MODEL_QUALIFIER =
        named("WRITE_TAG_JOB_DETAIL_CHOOSE_VIEW_MODEL_QUALIFIER")

    val module = module {
        // The caller must ask for this qualifier and pass the Bundle as the first parameter.
        viewModel(WRITE_TAG_JOB_DETAIL_CHOOSE_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            BaseViewModel(get<WriteTagJobDetailChooseStore> {
                parametersOf(
                    bundle.getParcelable<WriteTagJobDetailChooseArguments>("write_tag_job_detail_choose_argument")
                )
            })
        }

        // A new interactor on each resolution, so stores share no interactor state.
        factory { WriteTagJobDetailChooseInteractor() }

        // Calling create() here makes the definition return the store itself. As a factory, each
        // view model gets a new store.
        factory { (arguments: WriteTagJobDetailChooseArguments) ->
            WriteTagJobDetailChooseStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                writeTagJobDetailChooseArguments = arguments,
                writeTagJobDetailChooseInteractor = get(),
                readingModeInteractor = get(),
                accountingObjectDetailInteractor = get(),
                moduleSettingsInteractor = get(),
                readerManager = get(),
                scannerManager = get(),
                bluetoothManager = get(),
                reserveDetailInteractor = get()
            ).create()
        }
    }
}
