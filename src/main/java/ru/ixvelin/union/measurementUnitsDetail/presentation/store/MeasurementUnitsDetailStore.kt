/*
 * MVIKotlin store contract for the measurement-unit detail screen. The single intent is a back
 * click, and the state holds the loaded detail and a loading flag. The labels report an error or
 * ask to go back.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain

interface MeasurementUnitsDetailStore :
    Store<MeasurementUnitsDetailStore.Intent, MeasurementUnitsDetailStore.State, MeasurementUnitsDetailStore.Label> {
    /**
     * Each label also implements a core navigation label type, one for errors and one for going
     * back.
     */
    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * The defaults give an empty detail that is not loading.
     */
    data class State(
        val measurementUnitsDetail: MeasurementUnitsDetailDomain = MeasurementUnitsDetailDomain(),
        val isLoading: Boolean = false
    )
}
