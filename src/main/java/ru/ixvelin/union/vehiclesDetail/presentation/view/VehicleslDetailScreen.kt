/*
 * Draws the vehicle detail screen from a VehiclesDetailStore.State, with a toolbar that has a
 * cross icon, a save button bar and one scrolling list. The list shows editable text fields for
 * state.params first, then read-only fields for state.listInfo. Edits never change state here.
 * Each keystroke is sent up as a changed ParamDomain copy through onParamChanged, so the caller
 * must supply a new state for the field to show the typed text.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.InputTextField
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ButtonBottomBar
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore

@Composable
fun VehiclesDetailScreen(
    state: VehiclesDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onParamChanged: (ParamDomain) -> Unit,
    onSaveClicked: () -> Unit,
) {
    AppTheme {
        // The insets from appInsets pad the whole Scaffold at top and bottom, and contentPadding
        // then keeps the list clear of the toolbar and the bottom bar.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = { Toolbar(onBackClickListener) },
            bottomBar = {
                ButtonBottomBar(
                    stringResource(R.string.common_save),
                    onSaveClicked
                )
            },
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ListInfoItem(state.params, state.listInfo, onParamChanged)
            }
        }
    }
}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit,
) {
    BaseToolbar(
        title = stringResource(R.string.vehicle_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener,
    )
}

@Composable
private fun ListInfoItem(
    params: List<ParamDomain>,
    listInfo: List<ObjectInfoDomain>,
    onParamChanged: (ParamDomain) -> Unit = {},
) {
    LazyColumn {
        // Each field shows item.value as given. ParamChangeListener binds this item, so the copy
        // it emits keeps the item's other fields.
        items(params) { item ->
            InputTextField(
                value = item.value,
                label = stringResource(id = item.type.titleId),
                onValueChange = ParamChangeListener(onParamChanged, item)
            )
        }

        // A missing title or value falls back to an empty string, and a literal value wins over
        // valueRes. For example, if value is null and valueRes is set, the field shows the
        // resource text.
        items(listInfo) { item ->
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = item.title?.let { stringResource(it) } ?: "",
                value = item.value ?: item.valueRes?.let { stringResource(it) } ?: ""
            )
        }
    }
}
