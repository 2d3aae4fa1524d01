/*
 * Contract of the filter store. The state holds the working param list, the catalog the filter was
 * opened from and the matching row count. Intents edit the params or leave the screen, and labels
 * return to the list, open the param picker or show an error.
 */
package ru.ixvelin.union.filter.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.view.FilterComposeFragmentDirections
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

interface FilterStore : Store<FilterStore.Intent, FilterStore.State, FilterStore.Label> {

    data class State(
        val params: List<ParamDomain>,
        val from: CatalogType = CatalogType.Default,
        val resultCount: Long = 0
    )

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnDropClicked : Intent()
        object OnShowClicked : Intent()
        data class OnFieldClicked(val param: ParamDomain) : Intent()
        data class OnCheckBoxClicked(val isChecked: Boolean, val manualType: ManualType) : Intent()
        data class OnParamCrossClicked(val param: ParamDomain) : Intent()
        data class OnParamsChanged(val params: List<ParamDomain>) : Intent()
    }

    sealed class Label {
        /** A null result leaves the list's filter as it was. */
        data class GoBack(override val result: SelectParamsResult? = null) : Label(), GoBackNavigationLabel {
            /**
             * These strings must match what the list screen registers for its fragment result, or
             * the chosen params never arrive.
             */
            override val resultCode: String
                get() = "filter result code"
            override val resultLabel: String
                get() = "filter result label"
        }

        /**
         * The picker receives the clicked param, all current params and the source catalog through
         * SelectParamsArguments.
         */
        data class ShowParams(val arguments: SelectParamsArguments) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = FilterComposeFragmentDirections.toSelectParams(arguments)
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
