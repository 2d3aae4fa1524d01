package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.accountingObjectDetail.AccountingObjectDetailModule
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

class AccountingObjectDetailComposeFragment :
    BaseComposeFragment<AccountingObjectDetailStore.Intent, AccountingObjectDetailStore.State, AccountingObjectDetailStore.Label>(
        AccountingObjectDetailModule.ACCOUNTING_OBJECT_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs: AccountingObjectDetailComposeFragmentArgs by navArgs()

    override fun renderState(
        state: AccountingObjectDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            AccountingObjectDetailScreen(state, appInsets) { accept(AccountingObjectDetailStore.Intent.OnBackClicked) }
        }
    }
}
