/*
 * Shows the measurement unit detail screen as a Compose fragment tied to the store chosen by the
 * module's view model qualifier. Each call to renderState rebuilds the screen from the given
 * state, and the screen's back action is sent to the store as the OnBackClicked intent.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.measurementUnitsDetail.MeasurementUnitsDetailModule
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore

class MeasurementUnitsDetailComposeFragment :
    BaseComposeFragment<MeasurementUnitsDetailStore.Intent, MeasurementUnitsDetailStore.State, MeasurementUnitsDetailStore.Label>(
        MeasurementUnitsDetailModule.MEASUREMENTUNITSDETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Navigation arguments come from the navArgs delegate and are handed to the base fragment
     * through this override.
     */
    override val navArgs: MeasurementUnitsDetailComposeFragmentArgs by navArgs()

    override fun renderState(state: MeasurementUnitsDetailStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the previous composition, so the view shows only the latest state
        // passed in.
        composeView.setContent {
            MeasurementUnitsDetailScreen(state, appInsets) {
                accept(MeasurementUnitsDetailStore.Intent.OnBackClicked)
            }
        }
    }
}
