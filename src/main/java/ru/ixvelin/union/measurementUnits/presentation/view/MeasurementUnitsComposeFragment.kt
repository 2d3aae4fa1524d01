/*
 * Hosts the measurement units Compose screen in a fragment built on the module's view-model
 * qualifier. It turns every user action, including the system back button, into a store Intent and
 * draws each State it is handed.
 */
package ru.ixvelin.union.measurementUnits.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.measurementUnits.MeasurementUnitsModule
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.Intent
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.Label
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore.State

class MeasurementUnitsComposeFragment :
    BaseComposeFragment<Intent, State, Label>(MeasurementUnitsModule.MEASUREMENTUNITS_VIEW_MODEL_QUALIFIER) {
    /**
     * Created lazily and enabled from the start, so a system back press is sent to the store as
     * OnBackClicked and does not pop the fragment directly.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // The callbacks are positional, so their order must match the screen's parameters; an
            // item click forwards only its id.
            MeasurementUnitsScreen(
                state,
                appInsets,
                { accept(Intent.OnBackClicked) },
                { item -> accept(Intent.OnItemClicked(item.id)) },
                { searchText -> accept(Intent.OnSearchTextChanged(searchText)) },
                { accept(Intent.OnSearchClicked) },
                { accept(Intent.OnLoadNext) },
            )
        }
    }
}
