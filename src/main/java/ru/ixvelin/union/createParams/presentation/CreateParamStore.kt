/*
 * Declares the MVI contract for a screen that creates a parameter: intents carry an edited
 * parameter, a create tap or a back tap, and state holds a label id plus the list of parameters
 * being edited. Labels are one-shot navigation events. ShowDetail computes directions to a
 * malfunction detail screen for the created item. GoBack leaves the screen, optionally carrying
 * the created parameter under fixed result keys.
 */
package ru.ixvelin.union.createParams.presentation

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailArguments
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.manual.ParamDomain

interface CreateParamStore : Store<CreateParamStore.Intent, CreateParamStore.State, CreateParamStore.Label> {

    sealed class Intent {
        data class OnParamChanged(val param: ParamDomain) : Intent()

        data object OnCreateClicked : Intent()
        data object OnBackClicked : Intent()
    }

    /**
     * The factory seeds both fields from the parameter type in the screen arguments.
     */
    data class State(
        val labelId: Int,
        val params: List<ParamDomain>
    )

    sealed class Label {

        class ShowDetail(
            val paramType: CreateParamType,
            val malfunctionDomain: MalfunctionDomain
        ) : Label(), ForwardNavigationLabel {

            /**
             * This getter runs on every read. For MALFUNCTION it wraps the loaded domain object in
             * MalfunctionDetailArguments for the detail destination.
             */
            override val directions: NavDirections
                get() {
                    return when (paramType) {
                        CreateParamType.MALFUNCTION -> {
                            ParamCreateFragmentDirections.toMalfunctionDetail(
                                MalfunctionDetailArguments(malfunctionDomain)
                            )
                        }
                        else -> TODO()
                    }
                }
        }

        /**
         * The result is null by default, as on a plain back tap, and is set when a created
         * parameter is handed back.
         */
        class GoBack(override val result: ParamDomain? = null) : Label(),
            GoBackNavigationLabel {

            /**
             * Both keys are constants shared by every GoBack instance, with or without a result.
             */
            override val resultCode: String = "create param result code"
            override val resultLabel: String = "create param result"
        }
    }
}
