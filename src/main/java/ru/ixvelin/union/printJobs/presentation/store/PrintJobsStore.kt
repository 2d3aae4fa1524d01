/*
 * Defines the contract of an MVIKotlin store for the print-job list screen. Intents carry user
 * actions in. State holds the list, loading, search and paging flags. Labels ask for navigation or
 * report errors.
 */
package ru.ixvelin.union.printJobs.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView
import ru.ixvelin.union.printJobs.presentation.view.PrintJobsComposeFragmentDirections

interface PrintJobsStore : Store<PrintJobsStore.Intent, PrintJobsStore.State, PrintJobsStore.Label> {

    sealed interface Intent {

        data object OnBackClicked : Intent

        data object OnRefresh : Intent

        data object OnLoadNext : Intent

        data object OnSearchClicked : Intent

        /**
         * These are plain classes, not data classes, so two intents with the same text are not
         * equal to each other.
         */
        class OnSearchTextChanged(val text: String) : Intent

        class OnPrintJobClicked(val id: String) : Intent

        class OnDateArrowClicked(val date: String) : Intent
    }

    /**
     * Every field has a default, so State() is the empty start: no jobs, not loading, search
     * hidden, blank query.
     */
    data class State(
        val printJobs: List<PrintJobView> = emptyList(),
        val isLoading: Boolean = false,
        val isSearchVisible: Boolean = false,
        val searchQuery: String = "",
        val isListEndReached: Boolean = false,
        val rotatedDates: List<String> = emptyList(),
    )

    sealed interface Label {
        data object GoBack : Label, GoBackNavigationLabel

        class ShowDetail(
            val id: String,
        ) : Label, ForwardNavigationLabel {
            /**
             * The getter rebuilds this on each read, wrapping id in a PrintJobDetailArgument for
             * the detail destination.
             */
            override val directions: NavDirections
                get() = PrintJobsComposeFragmentDirections.toPrintJobDetail(PrintJobDetailArgument(id))
        }

        /**
         * message overrides the property that DefaultNavigationErrorLabel requires.
         */
        class Error(override val message: String) : Label, DefaultNavigationErrorLabel
    }
}
