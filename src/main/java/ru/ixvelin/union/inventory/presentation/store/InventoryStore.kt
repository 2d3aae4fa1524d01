/*
 * The contract of the store behind the inventory create screen. The screen sends Intents, and
 * State holds the chosen params, the write-off filters, the locations and the objects they bring
 * in. Each forward Label builds its NavDirections from its own fields when directions is read.
 * After the inventory is created, one of the last two labels opens it, with INVENTORY_CREATE as
 * the source.
 */
package ru.ixvelin.union.inventory.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventory.domain.entity.InventoryPage
import ru.ixvelin.union.inventory.presentation.view.InventoryComposeFragmentDirections
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain

/**
 * The create screen of an inventory document: its parameters (MOL, structural unit, base,
 * categories, locations), the objects they fill it with, and the create step.
 */
interface InventoryStore : Store<InventoryStore.Intent, InventoryStore.State, InventoryStore.Label> {

    /**
     * Object intents carry no data. The data class intents carry the clicked item, a changed value
     * or a result returned from another screen.
     */
    sealed class Intent {
        object OnBackClicked : Intent()
        object OnExitConfirmed : Intent()
        object OnAlertDismissed : Intent()
        object OnCreateClicked : Intent()
        object OnCreateConfirmed : Intent()
        object OnFillClicked : Intent()
        object OnInventoryLocationParamClicked : Intent()
        object OnInventoryLocationParamsCleared : Intent()
        /**
         * Index of the selected page; it is 0 by default.
         */
        data class OnPageChanged(val page: Int) : Intent()
        data class OnParamClicked(val param: ParamDomain) : Intent()
        data class OnParamCrossClicked(val param: ParamDomain) : Intent()
        data class OnParamsChanged(val params: List<ParamDomain>) : Intent()
        data class OnInventoryLocationsChanged(val result: InventoryLocationArguments) : Intent()
        data class OnWriteOffParamClicked(val param: BooleanParamDomain) : Intent()
        data class OnWrittenOffParamClicked(val param: BooleanParamDomain) : Intent()
        data class OnAccountingObjectClicked(val accountingObject: AccountingObjectDomain) : Intent()
        data class OnInventoryNomenclatureClicked(val nomenclatureId: String) : Intent()
    }

    /**
     * By default the params and accounting-object pages are enabled, and each write-off group
     * starts with its two options. Those two lists are passed to
     * InventoryInteractor.createInventory, which reads the checked ones by manual type.
     */
    data class State(
        val isLoading: Boolean = false,
        val selectedPage: Int = 0,
        val enabledPages: List<InventoryPage> = listOf(InventoryPage.PARAMS, InventoryPage.AO),
        val params: List<ParamDomain> = emptyList(),
        val writeOffBooleanParams: List<BooleanParamDomain> = listOf(
            BooleanParamDomain(manualType = ManualType.BOOLEAN_NOT_WRITE_OFF),
            BooleanParamDomain(manualType = ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS)
        ),
        val writtenOffBooleanParams: List<BooleanParamDomain> = listOf(
            BooleanParamDomain(manualType = ManualType.BOOLEAN_WRITTEN_OFF),
            BooleanParamDomain(manualType = ManualType.BOOLEAN_NOT_WRITTEN_OFF)
        ),
        val inventoryLocations: List<InventoryLocationDomain> = emptyList(),
        val inventoryLocationParams: List<InventoryLocationParamDomain> = emptyList(),
        val accountingObjectList: List<AccountingObjectDomain> = emptyList(),
        val inventoryNomenclatures: List<InventoryNomenclatureView> = emptyList(),
        val nomenclaturesCount: Int = 0,
        val dialogType: AlertType = AlertType.NONE,
        val canCreateInventory: Boolean = false,
        val canUpdateInventory: Boolean = false,
        val inventoryRulesSettings: InventoryRulesSettingsEntity? = null,
        val inventorySystemSettings: InventorySystemSettingsDomain? = null,
    ) {
        /**
         * True when at least one object is unmarked; an empty list gives false.
         */
        fun isExistNonMarkingAccountingObject() = accountingObjectList.any { !it.marked }
    }

    /**
     * GoBack and Error use the shared navigation labels, and every other label navigates forward.
     */
    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * Passes both the param being picked and the full list to the select screen.
         */
        data class ShowParamSteps(
            val currentFilter: ParamDomain,
            val allParams: List<ParamDomain>
        ) : Label(), ForwardNavigationLabel {
            /**
             * The directions are built anew on each read, from the label's current fields.
             */
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toSelectParams(
                    SelectParamsArguments(currentFilter = currentFilter, allParams = allParams)
                )
        }

        /**
         * Hands the current locations and location params to the multiple-locations screen.
         */
        data class ShowInventoryLocations(
            val inventoryLocations: List<InventoryLocationDomain>,
            val inventoryLocationParams: List<InventoryLocationParamDomain>
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toMultipleLocations(
                    InventoryLocationArguments(inventoryLocations, inventoryLocationParams)
                )
        }

        data class ShowAccountingObjectDetail(val accountingObject: AccountingObjectDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toAccountingObjectsDetails(
                    AccountingObjectDetailArguments(accountingObject)
                )
        }

        data class ShowNomenclatureDetail(val nomenclatureId: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toNomenclatureDetail(
                    NomenclatureDetailArguments(nomenclatureId)
                )
        }

        /**
         * Opens the accounting objects of the newly created inventory.
         */
        data class ShowInventoryAccountingObject(val inventory: InventoryCreateDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toInventoryAccountingObject(
                    InventoryArguments(inventory, InventoryOpenSource.INVENTORY_CREATE)
                )
        }

        /**
         * The nomenclature counterpart of ShowInventoryAccountingObject.
         */
        data class ShowInventoryNomenclature(val inventory: InventoryCreateDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryComposeFragmentDirections.toInventoryNomenclature(
                    InventoryArguments(inventory, InventoryOpenSource.INVENTORY_CREATE)
                )
        }
    }
}
