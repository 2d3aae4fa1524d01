/*
 * Builds the vehicle creation screen from a store state and passes every user action back to the
 * caller through callbacks. The screen keeps no state of its own. Fields display the values in
 * state.params, and each edit is sent out as a changed copy of its param, so the caller is
 * expected to supply a new state. The create button is enabled only while the NAMING param has
 * non-blank text.
 */
package ru.ixvelin.union.vehicleCreate.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.ui.InputTextField

import ru.ixvelin.union.R
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore

/**
 * The Scaffold is inset by the top and bottom values from appInsets, with each number used as a dp
 * value.
 */
@Composable
fun VehicleCreateStore(
    state: VehicleCreateStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onParamChangedClickListener: (ParamDomain) -> Unit,
    onCreateClickListener: () -> Unit
) {
    AppTheme {
        // For the bottom bar's button, a NAMING value of null or "  " leaves it disabled, while
        // "Car" enables it.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                BaseToolbar(
                    title = stringResource(id = R.string.vehicle_title),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = onBackClickListener
                )
            },
            bottomBar = {
                BaseButton(
                    text = stringResource(id = R.string.common_create),
                    onClick = onCreateClickListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    enabled = !getParamValue(
                        state.params,
                        ManualType.NAMING
                    ).isNullOrBlank(),
                    false
                )
            },
            content = {
                CreateContent(
                    contentPadding = it,
                    params = state.params,
                    onParamChanged = onParamChangedClickListener
                )
            }
        )
    }
}

@Composable
fun CreateContent(
    contentPadding: PaddingValues,
    params: List<ParamDomain>,
    onParamChanged: (ParamDomain) -> Unit
) {
    // contentPadding comes from the Scaffold, so rows are not hidden under the toolbar or the
    // bottom button.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
    ) {
        // Each param gets one field, in list order, labelled from its type's string resource.
        // Typing "ab" emits param.copy(value = "ab"), and the other params are untouched.
        items(params) { param ->
            InputTextField(
                value = param.value,
                label = stringResource(id = param.type.titleId),
                onValueChange = {
                    onParamChanged(param.copy(value = it))
                }
            )
        }
    }
}
