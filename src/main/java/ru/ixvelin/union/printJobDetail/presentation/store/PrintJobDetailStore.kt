/*
 * Defines the MVIKotlin store contract for the print job detail screen. The view sends Intents,
 * observes one State snapshot, and receives one-off Labels. Each Label also implements a
 * navigation label interface, so it can be handled by type as a back, error or toast event.
 */
package ru.ixvelin.union.printJobDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintJobDetailRecordDomain
import ru.ixvelin.union.printJobDetail.domain.entity.PrintTemplateSettingsDomain

interface PrintJobDetailStore : Store<PrintJobDetailStore.Intent,
        PrintJobDetailStore.State,
        PrintJobDetailStore.Label> {

    /**
     * Every field has a default, so State() is the empty starting state: no detail, no records,
     * and all flags false.
     */
    data class State(
        val printJobDetail: PrintJobDetailDomain? = null,
        val records: List<PrintJobDetailRecordDomain> = listOf(),
        val printTemplateSettings: PrintTemplateSettingsDomain? = null,
        val isLoading: Boolean = false,
        val isPrinting: Boolean = false,
        val isListEndReached: Boolean = false
    )

    sealed interface Intent {
        data object OnBackClicked : Intent
        data object OnPrintClicked : Intent
        data object OnLoadNext : Intent
    }

    sealed interface Label {
        data object GoBack : Label, GoBackNavigationLabel

        /**
         * This is a plain class rather than a data class, so two labels with equal messages still
         * compare unequal by identity.
         */
        class Error(
            override val message: String
        ) : Label, DefaultNavigationErrorLabel

        class ShowToast(
            override val message: String,
            override val backgroundColor: Int
        ) : Label, ToastNavigationLabel
    }

}
