/*
 * Declares the MVI contract for the additional-fields screen: the intents the view sends, the
 * one-shot labels the store emits for errors and back navigation, and the state the view renders.
 * The fragment in the view package builds the intents from user actions, and GoBack reuses that
 * fragment's result constants.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view.AccountingObjectAdditionalFieldsFragment

interface AccountingObjectAdditionalFieldsStore :
    Store<AccountingObjectAdditionalFieldsStore.Intent, AccountingObjectAdditionalFieldsStore.State, AccountingObjectAdditionalFieldsStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()

        /**
         * The fragment sends an empty string for either id when the clicked item's field is null,
         * so both ids are always non-null here.
         */
        data class OnItemClicked(
            val vocabularyAdditionalFieldId: String,
            val vocabularyAdditionalFieldValueId: String,
        ) : Intent()

        object OnLoadNext : Intent()
    }

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        /**
         * The result defaults to null, so GoBack() can be emitted without returning a selection;
         * resultCode and resultLabel always come from the fragment's companion constants.
         */
        data class GoBack(override val result: AccountingObjectAdditionalFieldsResult? = null) :
            Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = AccountingObjectAdditionalFieldsFragment.VOCABULARY_ADDITIONAL_FIELDS_RESULT_CODE
            override val resultLabel: String
                get() = AccountingObjectAdditionalFieldsFragment.VOCABULARY_ADDITIONAL_FIELDS_RESULT_LABEL
        }
    }

    /**
     * isSelectMode has no default, so every construction must supply it; otherwise a new State is
     * not loading, has an empty list and has not reached the list end.
     */
    data class State(
        val isLoading: Boolean = false,
        val additionalFields: List<AccountingObjectAdditionalFieldsDomain> = listOf(),
        val isListEndReached: Boolean = false,
        val isSelectMode: Boolean,
    )
}
