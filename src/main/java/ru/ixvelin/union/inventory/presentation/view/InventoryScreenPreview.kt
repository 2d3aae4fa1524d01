/*
 * Renders InventoryScreen in the IDE preview with hand-built data and no store: three params,
 * three accounting objects and a State that sets only the page, the object list and the params.
 * Every callback is an empty lambda, so taps in an interactive preview change nothing and the
 * screen keeps this one state. The data is built with the real domain constructors and named
 * arguments. A change to AccountingObjectDomain, ParamDomain, State or InventoryScreen's parameter
 * list must therefore be mirrored here, or the preview stops compiling.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import com.pritatro.utils.targetPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventory.domain.entity.InventoryPage
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.AttentionNotMarking
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import com.pritatro.ui.DoubleTabRow
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.InventoryNomenclatureItemView
import ru.ixvelin.union.ui.InventoryRadioButtonField
import ru.ixvelin.union.ui.ParamView
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.LoadingDialog
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.TabRowIndicator
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.graphite2

/**
 * selectedPage = 1 starts the pager on the second tab in getTabs order. Because of that, the
 * page-0 bottom bar is not drawn in this preview.
 */
@Preview(showBackground = true)
@Composable
fun InventoryScreenPreview() {

    // Three params of different types: a StructuralParamDomain given only its type, a MOL param
    // with a value and a name, and a location param with a value but an empty valueName. The list
    // is typed List<ParamDomain>, which the StructuralParamDomain entry fits only as a ParamDomain
    // subtype.
    val params = listOf<ParamDomain>(
        StructuralParamDomain(
            type = ManualType.STRUCTURAL
        ),
        ParamDomain(
            type = ManualType.MOL,
            value = "2",
            valueName = "Петров Иван Сергеевич "
        ),

        ParamDomain(
            type = ManualType.LOCATION_INVENTORY,
            value = "3",
            valueName = ""
        ),
        )

    // The three preview objects differ only in id, which keeps the accounting-object list keys
    // distinct.
    val obj = AccountingObjectDomain(
        id ="1",
        globalId = null,
        changeDate =null,
        changeUser =null,
        changeUserPhoto = null,
        state=null,
        comment = null,
        typeName = null,
        mol =null,
        sessionUser =null,
        location =null,
        operationClose = null,
        operationStateMatchClose = null,
        fullDescription = "Ширикоформатный жидкокристалический монитор Samsung",
        status = ObjectStatus("AVAILABLE"),
        syncResult =null,
        isMarkingRequired =true,
        marking =null,
        couplingMarkings = listOf(
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),

        ),
        markingInvent = listOf(
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
        ),
        markingGs = null,
        markingInfo = listOf<ObjectInfoDomain>(),

        eSFNumber = "sdvsdvc",

        certificates =null,

        isInventoryMatch =true,

        exceptionMessage =null,

        isFastSave =null,

        syncGuid =null,
        previousAddressInventory = null,

        hasAttachments =null,

        isNewObject =false,

        powerOfAttorneyDateFrom =null,

        paramsSaved =null,

        paramsLoaded =null,

        paramsNotSaved =null,

        isCurrentMolMatchLocationMol =null,
        weight = null,
        showWeightConfirmation = null
    )

    // Same as obj except for its id "2", two couplingMarkings instead of four, and an empty
    // markingInvent instead of two entries. Like obj, it requires marking, has no marking, and
    // leaves most other fields null.
    val obj2 = AccountingObjectDomain(
        id ="2",
        globalId = null,
        changeDate =null,
        changeUser =null,
        changeUserPhoto = null,
        state=null,
        comment = null,
        typeName = null,
        mol =null,
        sessionUser =null,
        location =null,
        operationClose = null,
        operationStateMatchClose = null,
        fullDescription = "Ширикоформатный жидкокристалический монитор Samsung",
        status = ObjectStatus("AVAILABLE"),
        syncResult =null,
        isMarkingRequired =true,
        marking =null,
        couplingMarkings = listOf(
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),

            ),
        markingInvent = listOf(

        ),
        markingGs = null,
        markingInfo = listOf<ObjectInfoDomain>(),

        eSFNumber = "sdvsdvc",

        certificates =null,

        isInventoryMatch =true,

        exceptionMessage =null,

        isFastSave =null,

        syncGuid =null,
        previousAddressInventory = null,

        hasAttachments =null,

        isNewObject =false,

        powerOfAttorneyDateFrom =null,

        paramsSaved =null,

        paramsLoaded =null,

        paramsNotSaved =null,

        isCurrentMolMatchLocationMol =null,
        weight = null,
        showWeightConfirmation = null
    )

    // Equal to obj2 in every field except id, which is "3". All three objects have the AVAILABLE
    // status, isInventoryMatch true and isNewObject false.
    val obj3 = AccountingObjectDomain(
        id ="3",
        globalId = null,
        changeDate =null,
        changeUser =null,
        changeUserPhoto = null,
        state=null,
        comment = null,
        typeName = null,
        mol =null,
        sessionUser =null,
        location =null,
        operationClose = null,
        operationStateMatchClose = null,
        fullDescription = "Ширикоформатный жидкокристалический монитор Samsung",
        status = ObjectStatus("AVAILABLE"),
        syncResult =null,
        isMarkingRequired =true,
        marking =null,
        couplingMarkings = listOf(
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),
            ObjectInfoDomain(title = R.string.auth_main_title,value = "таылватвлыавыалвыоалвыа"),

            ),
        markingInvent = listOf(

        ),
        markingGs = null,
        markingInfo = listOf<ObjectInfoDomain>(),

        eSFNumber = "sdvsdvc",

        certificates =null,

        isInventoryMatch =true,

        exceptionMessage =null,

        isFastSave =null,

        syncGuid =null,
        previousAddressInventory = null,

        hasAttachments =null,

        isNewObject =false,

        powerOfAttorneyDateFrom =null,

        paramsSaved =null,

        paramsLoaded =null,

        paramsNotSaved =null,

        isCurrentMolMatchLocationMol =null,
        weight = null,
        showWeightConfirmation = null
    )

    // The AO tab title in the preview shows a count of 3 from this list.
    val accountingObjects = listOf<AccountingObjectDomain>(
        obj, obj2, obj3
    )
    // Only three State fields are set; every other field takes its default from State's
    // constructor. The objects go in as one list, so the screen receives objects 1, 2 and 3 in
    // that order.
    val state = InventoryStore.State(
        selectedPage = 1,
        accountingObjectList = accountingObjects,
        params = params
    )
    // appInsets sets only topInset to 24, leaving the rest at AppInsets' defaults. Every callback,
    // showCreateDialog included, is a no-op, so nothing reacts to taps.
    InventoryScreen(
        state = state,
        appInsets = AppInsets(topInset = 24),
        onBackClickListener = {},
        onDropClickListener = {},
        onInventoryCreateClickListener = {},
        onPageChanged = {},
        onParamClickListener = {},
        onParamCrossClickListener = {},
        onSaveClickListener = {},
        onInWorkClickListener = {},
        onSaveConfirmClickListener = {},
        onSaveDismissClickListener = {},
        onInWorkConfirmClickListener = {},
        onInWorkDismissClickListener = {},
        onAccountingObjectClickListener = {},
        onInventoryNomenclatureClickListener = {},
        onExitConfirmClickListener = {},
        onAlertDismissClickListener = {},
        onDropConfirmedClickListener = {},
        onInventoryLocationParamClickListener = {},
        onInventoryLocationParamsClearClickListener = {},
        onInventoryFillClickListener = {},
        onWriteOffParamClickListener = {},
        onWrittenOffParamClickListener = {},
        showCreateDialog = {},
    )
}
