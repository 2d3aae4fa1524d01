/*
 * Renders a plant's detail screen from store state, inside the app theme. A Scaffold, padded top
 * and bottom by the inset values as dp, holds a toolbar whose start icon calls the back callback.
 * Its content lists the plant's info entries as label/value fields. A preview builds a two-entry
 * state to show the layout.
 */
package ru.ixvelin.union.plantsDetail.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

/**
 * Stateless; all data comes from state and all user action leaves through onBackClickListener.
 */
@Composable
fun PlantsDetailScreen(
        state: PlantsDetailStore.State,
        appInsets: AppInsets,
        onBackClickListener: () -> Unit
) {
    AppTheme {
        Scaffold(
                modifier = Modifier.padding(
                        top = appInsets.topInset.dp,
                        bottom = appInsets.bottomInset.dp
                ),
                topBar = { Toolbar(onBackClickListener) },
        ) { paddingValues ->
            Column(
                    Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
            ) {
                // run hands the plant's listInfo to ListInfoItem as this, so the list fills the
                // Column that takes the scaffold's content padding.
                state.plant.listInfo.run { ListInfoItem(this) }
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    // The cross icon at the toolbar start is the screen's only exit, wired straight to the
    // caller's back callback.
    BaseToolbar(
            title = stringResource(R.string.plant_title),
            startImageId = R.drawable.ic_cross,
            onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(list: List<ObjectInfoDomain>) {
    LazyColumn {
        items(list) {
            // An entry with a null title gets an empty label. For the value, a literal value wins
            // over valueRes, and with neither the field shows an empty string. For example, value
            // = "plant_1" shows "plant_1" even if valueRes is set.
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = it.title?.let { title -> stringResource(title) } ?: "",
                value = it.value ?: it.valueRes?.let { value -> stringResource(value) } ?: ""
            )
        }
    }
}

@Preview
@Composable
fun PlantDetailScreenPreview() {
    val state = PlantsDetailStore.State(
            plant =
            PlantsDetailDomain(
                    listInfo = listOf(
                            ObjectInfoDomain(title = R.string.plant_title, value = "plant_1"),
                            ObjectInfoDomain(title = R.string.plant_title, value = "plant_2")
                    )
            )
    )
    val insets = AppInsets(24)

    PlantsDetailScreen(
            state = state,
            appInsets = insets,
            onBackClickListener = {}
    )
}
