/*
 * A Fragment that shows the multiple-locations Compose screen and turns every user action on it
 * into a MultipleLocationsStore intent sent through accept. The base class is given
 * InventoryLocationsModule's qualifier, which picks the view model that owns the store.
 * renderState builds the screen from the state it receives. The fragment keeps no selection or
 * search data of its own. A back press also goes to the store as an intent, so the store decides
 * what the press does.
 */
package ru.ixvelin.union.inventoryLocations.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.inventoryLocations.InventoryLocationsModule
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore

class MultipleLocationsFragment :
    BaseComposeFragment<MultipleLocationsStore.Intent, MultipleLocationsStore.State, MultipleLocationsStore.Label>(
        InventoryLocationsModule.MULTIPLELOCATIONS_VIEW_MODEL_QUALIFIER
    ) {

    companion object {
        const val MULTIPLE_LOCATIONS_RESULT_CODE = "MULTIPLE_LOCATIONS_RESULT_CODE"
        const val MULTIPLE_LOCATIONS_RESULT_LABEL = "MULTIPLE_LOCATIONS_RESULT_LABEL"
    }

    /**
     * The navArgs delegate builds the generated args class from the fragment's arguments bundle
     * the first time it is read. It fails at that point if the expected arguments are missing.
     */
    override val navArgs: MultipleLocationsFragmentArgs by navArgs()

    /**
     * The callback is created lazily, once per fragment. It is enabled from the start, so back
     * presses reach OnBackClicked instead of the default back handling.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                accept(
                    MultipleLocationsStore.Intent.OnBackClicked
                )
            }
        }
    }

    override fun renderState(
        state: MultipleLocationsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // setContent replaces the composition each time a state is rendered, and the new lambdas
        // capture that state. isInventoryLocation is passed on its own, read from the same state.
        composeView.setContent {
            MultipleLocationsScreen(
                state = state,
                appInsets,
                onAcceptClickListener = {
                    accept(MultipleLocationsStore.Intent.OnAcceptClicked)
                },
                onExpanded = {location ->
                    accept(
                        MultipleLocationsStore.Intent.OnExpandingLocation(
                            location
                        )
                    )
                },
                onChecked = {location -> accept(
                    MultipleLocationsStore.Intent.OnLocationSelected(
                        location
                    )
                )
                },
                onCrossClickListener = {
                    accept(MultipleLocationsStore.Intent.OnCrossClicked)
                },
                onSearchTextChanged = {textField ->
                    accept(MultipleLocationsStore.Intent.OnSearchTextChanged(textField))
                },
                onLoadNext = {
                    accept(MultipleLocationsStore.Intent.OnLoadNext)
                },
                isInventoryLocation = state.isInventoryLocation
            )
        }
    }
}
