/*
 * Renders the malfunction detail screen from a store state. It shows a toolbar with a close
 * action, a scrollable list of editable params followed by read-only info rows, and a save button.
 * The screen holds no state of its own. Each edit is reported through onParamChanged as a new
 * ParamDomain, and a field shows the edit only once the caller passes back an updated state. Back
 * and save clicks go straight to the caller's callbacks.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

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

@Composable
fun MalfunctionDetailScreen(
    state: MalfunctionDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onParamChanged: (ParamDomain) -> Unit,
    onSaveClicked: () -> Unit
) {

    AppTheme {
        // Insets become outer padding, so the bars sit inside them too. The Scaffold's
        // paddingValues are then applied to the Column, which keeps the list from being covered by
        // the toolbar or save bar.
        Scaffold(
            modifier = Modifier.padding(bottom = appInsets.bottomInset.dp, top = appInsets.topInset.dp),
            topBar = {
                Toolbar(onBackClickListener)
            },
            bottomBar = {
                ButtonBottomBar(
                    stringResource(id = R.string.common_save),
                    onClick = onSaveClicked
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ListInfoItem(
                    state.params,
                    state.listInfo,
                    onParamChanged
                )
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    BaseToolbar(
        title = stringResource(id = R.string.quick_task_malfunction),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener,
    )
}

@Composable
private fun ListInfoItem(
    params: List<ParamDomain>,
    listInfo: List<ObjectInfoDomain>,
    onParamChanged: (ParamDomain) -> Unit = {}
) {
    LazyColumn {
        // Params come first in the same lazy list and scroll with the info rows. Each field gets
        // its own listener bound to its item.
        items(params) {
            InputTextField(
                value = it.value,
                label = stringResource(id = it.type.titleId),
                onValueChange = ParamTextChangeListener(onParamChanged, it)
            )
        }
        items(listInfo) {
            // A direct value wins over valueRes, and a missing title or value shows as an empty
            // string.
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = it.title?.let { title -> stringResource(title) } ?: "",
                value = it.value ?: it.valueRes?.let { value -> stringResource(value) } ?: ""
            )
        }
    }
}
