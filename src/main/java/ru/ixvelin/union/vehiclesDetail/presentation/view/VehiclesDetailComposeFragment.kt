/*
 * Hosts the vehicle detail Compose screen, with its view model chosen by the qualifier passed to
 * the base fragment. renderState draws VehiclesDetailScreen from the given state and insets, and
 * passes each screen callback to accept as a store intent. Both the system back press and the
 * screen's back button send OnBackClicked.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.vehiclesDetail.VehiclesDetailModule
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore

class VehiclesDetailComposeFragment :
    BaseComposeFragment<VehiclesDetailStore.Intent, VehiclesDetailStore.State, VehiclesDetailStore.Label>(
        VehiclesDetailModule.VEHICLES_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * The navArgs delegate reads the fragment's arguments into the generated args class when first
     * accessed.
     */
    override val navArgs by navArgs<VehiclesDetailComposeFragmentArgs>()

    /**
     * lazy keeps a single callback instance. Because it is created enabled, it takes over system
     * back and hands the decision to the store.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(VehiclesDetailStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: VehiclesDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each render replaces the composition content with a lambda capturing this state.
        composeView.setContent {
            VehiclesDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = {
                    accept(VehiclesDetailStore.Intent.OnBackClicked)
                },
                onParamChanged = {
                    accept(VehiclesDetailStore.Intent.OnParamChanged(it))
                },
                onSaveClicked = {
                    accept(VehiclesDetailStore.Intent.OnSaveClicked)
                }
            )
        }
    }
}
