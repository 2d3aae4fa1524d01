/*
 * Shows the additional-fields screen in a Compose fragment, passing the module's view-model
 * qualifier to the base class and turning user actions into store intents through accept. Both the
 * system back button and the on-screen back arrow send OnBackClicked, so leaving the screen goes
 * through the store and its GoBack label. The companion constants name the result that GoBack
 * carries back to the caller.
 */
package ru.ixvelin.union.accountingObjectAdditionalFields.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.accountingObjectAdditionalFields.AccountingObjectAdditionalFieldsModule
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsStore

class AccountingObjectAdditionalFieldsFragment :
    BaseComposeFragment<AccountingObjectAdditionalFieldsStore.Intent, AccountingObjectAdditionalFieldsStore.State, AccountingObjectAdditionalFieldsStore.Label>(
        AccountingObjectAdditionalFieldsModule.VOCABULARY_ADDITIONAL_FIELDS_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Typed as the general NavArgs but backed by the generated
     * AccountingObjectAdditionalFieldsFragmentArgs.
     */
    override val navArgs: NavArgs by navArgs<AccountingObjectAdditionalFieldsFragmentArgs>()

    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        // Enabled from construction, so a system back press is intercepted and sent to the store
        // rather than popping the back stack directly.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(AccountingObjectAdditionalFieldsStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: AccountingObjectAdditionalFieldsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // setContent runs again for every new state; the callbacks below are remembered with the
        // fragment as key, so the same lambda instances are reused across these calls.
        composeView.setContent {
            val onBackClick = remember(this) {
                {
                    accept(AccountingObjectAdditionalFieldsStore.Intent.OnBackClicked)
                }
            }

            // Null additionalFieldId or value become empty strings; the item's value is sent as
            // the value id.
            val onItemClick = remember(this) {
                { item: AccountingObjectAdditionalFieldsDomain ->
                    accept(
                        AccountingObjectAdditionalFieldsStore.Intent.OnItemClicked(
                            item.additionalFieldId ?: "",
                            item.value ?: "",
                        )
                    )
                }
            }

            val onQueryChange = remember {
                { _: String -> }
            }

            val onAction = remember {
                {}
            }

            // Forwards the screen's request for more items to the store as OnLoadNext.
            val onLoadNext = remember(this) {
                {
                    accept(AccountingObjectAdditionalFieldsStore.Intent.OnLoadNext)
                }
            }

            // Arguments are positional, so their order must match the screen's parameter list.
            AccountingObjectAdditionalFieldsScreen(
                state,
                appInsets,
                onBackClick,
                onItemClick,
                onQueryChange,
                onAction,
                onLoadNext
            )
        }
    }

    companion object {
        /**
         * The store's GoBack label returns these strings as its result code and label, so changing
         * them changes the keys the receiving screen must use.
         */
        internal const val VOCABULARY_ADDITIONAL_FIELDS_RESULT_CODE =
            "VOCABULARY_ADDITIONAL_FIELDS_RESULT_CODE"
        internal const val VOCABULARY_ADDITIONAL_FIELDS_RESULT_LABEL =
            "VOCABULARY_ADDITIONAL_FIELDS_RESULT_LABEL"
    }
}
