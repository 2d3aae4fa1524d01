/*
 * Defines the contract of the info screen store. Its state holds only the entries to show, and its
 * one intent, the back click, leads to the GoBack label.
 */
package ru.ixvelin.union.accountingObjectInfo.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

interface AccountingObjectInfoStore :
    Store<AccountingObjectInfoStore.Intent, AccountingObjectInfoStore.State, AccountingObjectInfoStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    data class State(
        val listInfo: List<ObjectInfoDomain>
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
    }
}
