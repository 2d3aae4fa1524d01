package ru.ixvelin.union.accountingObjectDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView

interface AccountingObjectDetailStore :
    Store<AccountingObjectDetailStore.Intent, AccountingObjectDetailStore.State, AccountingObjectDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnWriteOffClicked : Intent()
        object OnRepairNeedClicked : Intent()
    }

    data class State(
        val accountingObject: AccountingObjectDetailDomain = AccountingObjectDetailDomain(id = ""),
        val detailInfo: List<DetailInfoView> = emptyList(),
        val isInfoShowed: Boolean = false,
        val canUpdate: Boolean = false,
        val isLoading: Boolean = false
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
