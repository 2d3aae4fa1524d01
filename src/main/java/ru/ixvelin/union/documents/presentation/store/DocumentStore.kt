/*
 * MVIKotlin store contract for the documents list. Intents come from the screen, State is what it
 * renders, and labels carry one-off effects. Forward labels hold plain data and build their
 * NavDirections in a getter, wrapping that data in the target screen's arguments only when
 * directions is read.
 */
package ru.ixvelin.union.documents.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.view.DocumentComposeFragmentDirections
import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.presentation.store.TransitArguments

interface DocumentStore : Store<DocumentStore.Intent, DocumentStore.State, DocumentStore.Label> {

    /**
     * type is the only field without a default, so a state cannot be made without knowing which
     * list it shows.
     */
    data class State(
        val type: DocumentTypeDomain,
        val documents: List<DocumentView> = emptyList(),
        val params: List<ParamDomain> = emptyList(),
        val searchText: String = "",
        val isShowSearch: Boolean = false,
        val isListLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        /** Dates whose documents are folded away. */
        val rotatedDates: List<String> = emptyList()
    )

    sealed class Intent {
        object OnArrowBackClicked : Intent()
        object OnSearchClicked : Intent()
        object OnFilterClicked : Intent()
        data class OnDocumentClicked(val item: DocumentView.DocumentItemView) : Intent()
        object OnDocumentCreateClicked : Intent()
        data class OnDateArrowClicked(val value: String) : Intent()
        data class OnSearchTextChanged(val value: String) : Intent()
        object OnLoadNext : Intent()
        object OnRefresh : Intent()
        data class OnFilterResult(val params: List<ParamDomain>) : Intent()
        /**
         * DocumentInteractor.updateDocumentInList matches rows by document id and leaves the list
         * unchanged when no row has that id.
         */
        data class UpdateDocumentInList(val document: DocumentDomain) : Intent()
    }

    sealed class Label {
        /**
         * Each label implements one core navigation interface: go back, forward with directions,
         * or error with a message.
         */
        object GoBack : Label(), GoBackNavigationLabel

        data class ShowFilter(val arguments: FilterArguments) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DocumentComposeFragmentDirections.toFilter(arguments)
        }

        /**
         * ShowDocumentCreate and ShowTransit both hold a DocumentDomain and differ only in the
         * destination and in the arguments class wrapped around it.
         */
        data class ShowDocumentCreate(val document: DocumentDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DocumentComposeFragmentDirections.toDocumentCreate(DocumentCreateArguments(document))
        }

        data class ShowTransit(val transit: DocumentDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DocumentComposeFragmentDirections.toTransitCreate(TransitArguments(transit))
        }

        /**
         * message overrides the property declared by DefaultNavigationErrorLabel.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
