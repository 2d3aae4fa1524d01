/*
 * Declares the MVI contract for the list of accounting objects: intents go in, State comes out,
 * and labels carry one-off events such as an error, going back or opening document creation. The
 * navigation labels implement the shared navigation label interfaces.
 */
package ru.ixvelin.union.myAccountingObjects.presentation

import androidx.navigation.NavDirections

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

interface MyAccountingObjectsStore :
    Store<MyAccountingObjectsStore.Intent, MyAccountingObjectsStore.State, MyAccountingObjectsStore.Label> {

    /**
     * The defaults describe an empty list before any load: not loading, end not reached, a total
     * of zero, no exploiting id, and both the selector and plus controls hidden.
     */
    data class State(
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val exploitingId: String? = null,
        val accountingObjects: List<AccountingObjectDomain> = listOf(),
        val totalCount: Long = 0,
        val isShowSelector: Boolean = false,
        val isShowPlus: Boolean = false
    )

    sealed class Label {
        class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel

        object GoBack : Label(), GoBackNavigationLabel

        class CreateDocument(
            val document: DocumentDomain,
        ) : Label(), ForwardNavigationLabel {
            /**
             * The directions are built once, when the label is created, by wrapping the document
             * in DocumentCreateArguments for the route to document creation.
             */
            override val directions: NavDirections =
                MyAccountingObjectsFragmentDirections.toDocumentCreate(
                    DocumentCreateArguments(
                        document
                    )
                )
        }
    }

    sealed class Intent {
        data object OnLoadNext : Intent()
        data object IsSelectedObjects : Intent()
        data object OnPlusClicked : Intent()
        /**
         * This is a plain class rather than a data class, so two instances holding the same object
         * are never equal.
         */
        class OnSelectObject(val accountingObjectDomain: AccountingObjectDomain) : Intent()
        data object OnBackClicked : Intent()
    }
}
