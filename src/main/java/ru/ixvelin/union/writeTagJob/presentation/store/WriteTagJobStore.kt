/*
 * Declares the MVIKotlin store contract for the write tag job list: the intents the view sends in,
 * the state it renders, and the labels sent out for navigation and errors. ShowDetail builds its
 * own navigation directions from the job id and counts it carries.
 */
package ru.ixvelin.union.writeTagJob.presentation.store

import androidx.navigation.NavDirections

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel

import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobComposeFragmentDirections
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobView
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument

interface WriteTagJobStore : Store<WriteTagJobStore.Intent, WriteTagJobStore.State, WriteTagJobStore.Label> {
    sealed interface Intent {
        data object ReloadItems: Intent
        data object OnSearchClicked : Intent
        data object OnLoadNext : Intent
        data object OnBackClicked : Intent
        /**
         * Carries the whole clicked item view, not just its id.
         */
        class OnItemClicked(val writeTagJob: WriteTagJobView.WriteTagJobItemView) : Intent
        class OnSearchTextChanged(val text: String) : Intent
        class OnDateArrowClicked(val date: String) : Intent
    }

    sealed interface Label {
        /**
         * Implements the shared error navigation label by overriding its message.
         */
        class Error(
            override val message: String
        ) : Label, DefaultNavigationErrorLabel
        class ShowDetail(
            val writeTagJobId: String,
            val accountingObjectsCount: Long,
            val remainsCount: Long
        ) : Label, ForwardNavigationLabel {
            /**
             * A getter, so each access builds a new WriteTagJobDetailArgument and NavDirections
             * from the three constructor values.
             */
            override val directions: NavDirections
                get() = WriteTagJobComposeFragmentDirections.toWriteTagJobDetail(
                    WriteTagJobDetailArgument(
                        id = writeTagJobId,
                        accountingObjectsCount = accountingObjectsCount,
                        remainsCount = remainsCount
                    )
                )
        }
        /**
         * A single object, since going back needs no data.
         */
        object GoBack : Label, GoBackNavigationLabel
    }

    /**
     * Every field has a default, so State() is the starting screen state: no documents, not
     * loading, search hidden, list end not reached and no rotated dates.
     */
    data class State(
        val documents: List<WriteTagJobView> = listOf(),
        val isLoading: Boolean = false,
        val isSearchVisible: Boolean = false,
        val searchQuery: String = "",
        val isListEndReached: Boolean = false,
        val rotatedDates: List<String> = listOf()
    )
}
