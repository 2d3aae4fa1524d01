/*
 * Shows the detail screen for an equipment type. The screen wraps a Scaffold in AppTheme and pads
 * it by the system insets. Its toolbar's cross icon calls the back callback, and below a 16dp gap
 * it lists the state's info entries lazily. Each entry's label and value may come from string
 * resources. The preview builds a two-entry state and renders the screen with an empty back
 * handler.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun EquipmentTypeDetailScreen(
    state: EquipmentTypeDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    AppTheme {
        // The insets arrive as plain numbers and become dp padding, so the toolbar and list stay
        // clear of the top and bottom system areas.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                Toolbar(
                    onBackClickListener = onBackClickListener
                )
            }
        ) {
            // Applying the Scaffold's content padding keeps the first entry from sitting under the
            // top bar.
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(16.dp))
                ListInfoItem(
                    list = state.item.listInfo
                )
            }
        }
    }
}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit
) {
    BaseToolbar(
        title = stringResource(R.string.equipment_type_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(
    list: List<ObjectInfoDomain>
) {
    LazyColumn {
        // The label is empty when title is null. For the value, a literal value wins, then the
        // valueRes resource, then an empty string. For example, value = null with valueRes set
        // shows that resource's text.
        items(list) { item ->
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = item.title?.let { stringResource(it) } ?: "",
                value = item.value ?: item.valueRes?.let { stringResource(it) } ?: ""
            )
        }
    }
}

@Composable
fun EquipmentTypeDetailScreenPreview() {
    val state = EquipmentTypeDetailStore.State(
        item = EquipmentTypeDetailDomain(
            listInfo = listOf(
                ObjectInfoDomain(
                    title = R.string.equipment_type_title,
                    value = "таылватвлыавыалвыоалвыа"
                ),
                ObjectInfoDomain(
                    title = R.string.equipment_type_title,
                    value = "таылватвлыавыалвыоалвыа"
                )
            )
        )
    )
    // Only topInset is passed here, so the screen gets 24dp of top padding.
    EquipmentTypeDetailScreen(
        state = state,
        appInsets = AppInsets(
            topInset = 24
        ),
        onBackClickListener = {

        }
    )
}
