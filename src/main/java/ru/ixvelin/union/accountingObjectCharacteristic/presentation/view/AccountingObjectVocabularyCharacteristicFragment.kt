/*
 * Hosts a Compose screen for a vocabulary characteristic and turns its user events into store
 * intents. The base class gets the view model qualifier, the typed navigation arguments and a
 * back-press callback. Each renderState call replaces the screen content with the given state.
 * System back and the on-screen back button both send OnBackClicked, so the store handles them the
 * same way.
 */
package ru.ixvelin.union.accountingObjectCharacteristic.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.accountingObjectCharacteristic.AccountingObjectVocabularyCharacteristic
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore

class AccountingObjectVocabularyCharacteristicFragment :
    BaseComposeFragment<AccountingObjectVocabularyCharacteristicStore.Intent,
            AccountingObjectVocabularyCharacteristicStore.State,
            AccountingObjectVocabularyCharacteristicStore.Label>(
        AccountingObjectVocabularyCharacteristic.VOCABULARY_CHARACTERISTIC_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Typed arguments generated for this fragment are read from its arguments bundle and exposed
     * to the base class.
     */
    override val navArgs: NavArgs by navArgs<AccountingObjectVocabularyCharacteristicFragmentArgs>()

    /**
     * Lazy, so one enabled callback is created and reused; it sends back presses to the store
     * instead of popping the back stack directly.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(AccountingObjectVocabularyCharacteristicStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: AccountingObjectVocabularyCharacteristicStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        composeView.setContent {
            AccountingObjectVocabularyCharacteristicScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = {
                    accept(AccountingObjectVocabularyCharacteristicStore.Intent.OnBackClicked)
                },
                onItemClickListener = {
                    accept(
                        AccountingObjectVocabularyCharacteristicStore.Intent.OnItemClicked(
                            characteristicId = it.characteristicId,
                            vocabularyCharacteristicValueId = it.characteristicValueId.orEmpty()
                        )
                    )
                },
                onSearchTextChanged = { },
                onSearchClickListener = { },
                onLoadNext = {
                    accept(AccountingObjectVocabularyCharacteristicStore.Intent.OnLoadNext)
                }
            )
        }
    }

    /**
     * Compile-time string constants, each equal to its own name, reachable from other classes
     * through the companion.
     */
    companion object {
        const val VOCABULARY_CHARACTERISTIC_RESULT_CODE = "VOCABULARY_CHARACTERISTIC_RESULT_CODE"
        const val VOCABULARY_CHARACTERISTIC_RESULT_LABEL = "VOCABULARY_CHARACTERISTIC_RESULT_LABEL"
    }
}
