/*
 * Declares the contract of an MVIKotlin store for a searchable list of measurement units that
 * loads more items on request. The screen sends Intents and draws State, and Labels are one-off
 * events for going back, opening a detail screen or showing an error.
 */
package ru.ixvelin.union.measurementUnits.presentation.store

import androidx.navigation.NavDirections

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel

import ru.ixvelin.union.measurementUnits.domain.entity.MeasurementUnitsDomain
import ru.ixvelin.union.measurementUnits.presentation.view.MeasurementUnitsComposeFragmentDirections
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailArguments

interface MeasurementUnitsStore :
    Store<MeasurementUnitsStore.Intent, MeasurementUnitsStore.State, MeasurementUnitsStore.Label> {

    sealed class Intent {

        object OnBackClicked : Intent()

        /**
         * Carries only the item's id, which is also all that ShowDetail needs to build its
         * navigation arguments.
         */
        data class OnItemClicked(val id: String) : Intent()

        data class OnSearchTextChanged(val searchText: String) : Intent()

        object OnSearchClicked : Intent()

        object OnLoadNext : Intent()
    }

    /**
     * Every field has a default, so State() describes the initial screen: not loading, an empty
     * list, search hidden with empty text, and the list end not reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val measurements: List<MeasurementUnitsDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Computed on every read, not stored: it wraps id in MeasurementUnitsDetailArguments
             * and asks the generated directions for the detail destination.
             */
            override val directions: NavDirections
                get() {
                    val arg = MeasurementUnitsDetailArguments(id)
                    return MeasurementUnitsComposeFragmentDirections.toMeasurementUnitsDetail(arg)
                }
        }

        /**
         * Overrides message from DefaultNavigationErrorLabel, so the text passed here is what that
         * label type exposes.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
