/*
 * Shows accounting object info in a Compose bottom sheet, passing the module's view-model
 * qualifier to the base class. renderState puts AccountingObjectInfoScreen into the ComposeView,
 * and the screen's back callback sends OnBackClicked to the store through accept.
 */
package ru.ixvelin.union.accountingObjectInfo.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectInfo.AccountingObjectInfoModule
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore

class AccountingObjectInfoComposeFragment :
    BaseComposeBottomSheet<AccountingObjectInfoStore.Intent, AccountingObjectInfoStore.State, AccountingObjectInfoStore.Label>(
        AccountingObjectInfoModule.ACCOUNTINGOBJECTINFO_VIEW_MODEL_QUALIFIER
    ) {

    companion object {
        const val ACCOUNTING_OBJECT_INFO_ARGUMENTS = "ACCOUNTING_OBJECT_INFO_ARGUMENTS"
    }

    override fun renderState(state: AccountingObjectInfoStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // Each call sets the whole content again from the given state and insets.
        composeView.setContent {
            AccountingObjectInfoScreen(state, appInsets) {
                accept(AccountingObjectInfoStore.Intent.OnBackClicked)
            }
        }
    }

    /**
     * Read anew on every access; requireContext throws while the fragment is detached.
     */
    override val backgroundColor: Int?
        get() = ContextCompat.getColor(this.requireContext(), R.color.bottom_sheet_background)
}
