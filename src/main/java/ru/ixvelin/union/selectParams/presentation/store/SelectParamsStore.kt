/*
 * Declares the parameter picker's store contract. The state covers one parameter being picked,
 * with separate lists for plain values, inventory category checkboxes, locations and structural
 * units, plus search, paging and loading flags. Intents cover the screen's clicks, selections,
 * search edits and requests for the next page of each list. Labels close the screen with a result,
 * open vehicle or parameter creation, or report an error.
 */
package ru.ixvelin.union.selectParams.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.createParams.domain.CreateParamArguments
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.view.SelectParamsComposeFragmentDirections
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

interface SelectParamsStore : Store<SelectParamsStore.Intent, SelectParamsStore.State, SelectParamsStore.Label> {

    /**
     * Only currentParam has no default, so a new state is an empty, idle picker at page 0 with the
     * back button shown.
     */
    data class State(
        val currentParam: ParamDomain,
        val allParams: List<ParamDomain> = emptyList(),
        val commonParamValues: List<ParamDomain> = emptyList(),
        val booleanParams: List<BooleanParamDomain> = emptyList(),
        val locationValues: List<LocationDomain> = emptyList(),
        val structuralValues: List<StructuralDomain> = emptyList(),
        val searchText: String = "",
        val isShowSearch: Boolean = false,
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val page: Int = 0,
        val levelHint: String = "",
        val isLevelHintShow: Boolean = false,
        val isBackButtonNeedToBeShown: Boolean = true,
        val isFromMenu: Boolean = false
    )

    sealed class Intent {
        object OnCrossClicked : Intent()
        object OnAcceptClicked : Intent()
        object OnNextClicked : Intent()
        object OnPrevClicked : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        data class OnCommonItemSelected(val item: ParamDomain) : Intent()
        data class OnInventoryCategorySelected(val category: BooleanParamDomain) : Intent()
        object OnLocationBackClicked : Intent()
        object OnStructuralBackClicked : Intent()
        data class OnLocationSelected(val location: LocationDomain) : Intent()
        data class OnStructuralSelected(val structural: StructuralDomain) : Intent()
        object OnLoadNextCommonValues : Intent()
        object OnLoadNextLocations : Intent()
        object OnLoadNextStructurals : Intent()
        object OnCreateParamClicked : Intent()
    }

    sealed class Label {
        /** A null result leaves the opener's params as they were. */
        data class GoBack(override val result: SelectParamsResult? = null) : Label(), GoBackNavigationLabel {
            /**
             * The getters return the same constant strings on each read, so every GoBack from this
             * screen uses this code and label whatever its result.
             */
            override val resultCode: String
                get() = "select params result code"
            override val resultLabel: String
                get() = "select params result"
        }

        /**
         * Carries this picker's own arguments to vehicle creation; the directions are built again
         * on each read of the property.
         */
        data class CreateVehicle(val arguments: SelectParamsArguments) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = SelectParamsComposeFragmentDirections.toVehicleCreate(arguments)
        }

        /**
         * The param type and source screen are wrapped into CreateParamArguments for the creation
         * screen; a null sourceScreen is passed on as it is.
         */
        data class CreateParam(val paramType: CreateParamType, val sourceScreen: CatalogType?) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = SelectParamsComposeFragmentDirections.toParamCreate(CreateParamArguments(paramType, sourceScreen))
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
