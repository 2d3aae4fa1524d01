/*
 * Defines the MVI store contract for a paged list of vocabulary characteristic values. The UI
 * sends intents for item clicks, loading the next page and going back. It reads the list and its
 * flags from State, and receives labels that navigate back, optionally with a result, or report an
 * error message.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectVocabularyCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.Intent
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.Label
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore.State

interface AccountingObjectVocabularyCharacteristicStore : Store<Intent, State, Label> {

    /**
     * isSelectMode has no default, so every State must be built with it; the other fields start
     * empty and not loading.
     */
    data class State(
        val isLoading: Boolean = false,
        val characteristics: List<AccountingObjectVocabularyCharacteristicDomain> = listOf(),
        val isListEndReached: Boolean = false,
        val isSelectMode: Boolean
    )

    sealed class Intent {
        data class OnItemClicked(
            val characteristicId: String,
            val vocabularyCharacteristicValueId: String
        ) : Intent()

        object OnLoadNext : Intent()

        object OnBackClicked : Intent()
    }

    sealed class Label {

        /**
         * A null result navigates back without passing a selection to the previous screen.
         */
        data class GoBack(
            override val result: AccountingObjectVocabularyCharacteristicResult? = null
        ) : Label(), GoBackNavigationLabel {
            /**
             * Both keys are fixed strings, so every GoBack uses the same code and label whatever
             * its result.
             */
            override val resultCode: String
                get() = "VOCABULARY_CHARACTERISTIC_RESULT_CODE"
            override val resultLabel: String
                get() = "VOCABULARY_CHARACTERISTIC_RESULT_LABEL"
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
