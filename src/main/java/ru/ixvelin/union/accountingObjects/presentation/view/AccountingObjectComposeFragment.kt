/*
 * Hosts the accounting-object list screen in Compose and turns every UI callback, back press and
 * incoming fragment result into an Intent for the store that the base class obtains under the
 * module's view model qualifier. Each new State redraws the ComposeView, and Labels come back
 * through handleLabel, where warnings and messages become short toasts. Results from the filter
 * and detail screens are cast to their types and forwarded only when their payload is non-null.
 */
package ru.ixvelin.union.accountingObjects.presentation.view

import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult

import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailResult
import ru.ixvelin.union.accountingObjects.AccountingObjectModule
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Intent
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.Label
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectStore.State
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

internal class AccountingObjectComposeFragment :
    BaseComposeFragment<Intent, State, Label>(AccountingObjectModule.ACCOUNTING_OBJECT_VIEW_MODEL_QUALIFIER) {

    companion object {
        /**
         * Keys for this screen's own result; nothing in this class reads them.
         */
        const val ACCOUNTING_OBJECTS_RESULT = "accounting objects result"
        const val ACCOUNTING_OBJECTS_RESULT_CODE = "accounting objects result code"
    }

    /**
     * Enabled from creation, so the system back press goes to the store as OnBackClicked instead
     * of popping the back stack directly; lazy makes it one instance per fragment.
     */
    override val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override val navArgs: AccountingObjectComposeFragmentArgs by navArgs()

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // Each render replaces the whole composition with one built from the given State, so the
        // screen holds no state of its own.
        composeView.setContent {
            AccountingObjectScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onFilterClickListener = { accept(Intent.OnFilterClicked) },
                onAccountingObjectListener = { accept(Intent.OnItemClicked(it)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onLoadNext = { accept(Intent.OnLoadNext) },
                onInfoClicked = { accept(Intent.OnInfoClicked) },
                onDialogDismiss = { accept(Intent.DismissDialog) },
                onRefresh = { accept(Intent.OnRefresh) },
                onSearchEpcTagClicked = { epc -> accept(Intent.OnSearchEpcTagClicked(epc)) },
                onAddAccountingObjectsClickListener = {
                    accept(Intent.OnAddAccountingObjectsClickListener)
                }
            )
        }
    }

    /**
     * The getter builds a new list on each access. A payload of another type under the same code
     * makes the cast throw, and a null params or accountingObject is silently dropped.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("filter result code", "filter result label") {
                (it as SelectParamsResult).params?.let { params ->
                    accept(Intent.OnFilterResult(params))
                }
            },
            FragmentResult(
                "accounting object detail result code",
                "accounting object detail result label"
            ) {
                (it as AccountingObjectDetailResult).accountingObject?.let { accountingObject ->
                    accept(Intent.OnAccountingObjectDetailResultHandled(accountingObject))
                }
            }
        )

    override fun handleLabel(label: Label) {
        // Any other label is left to the base class.
        when (label) {
            is Label.ShowWarning -> showToast(label.message)
            is Label.ShowMessage -> showToast(label.message)
            else -> super.handleLabel(label)
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached when a label arrives.
     */
    private fun showToast(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
