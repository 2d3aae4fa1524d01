/*
 * Shows a measurement units detail screen with Jetpack Compose: a toolbar with a close icon above
 * a scrolling list of label/value fields. MeasurementUnitsDetailScreen wraps the content in
 * AppTheme and a Scaffold padded by the app insets. It passes the back callback to Toolbar and
 * hands state.measurementUnitsDetail.listInfo to ListInfoItem. The screen holds no state of its
 * own and redraws from whatever State it receives.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.view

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

/**
 * The caller owns the state and the back navigation, so this composable only renders and forwards
 * the click.
 */
@Composable
fun MeasurementUnitsDetailScreen(
    state: MeasurementUnitsDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {

    AppTheme {
        // The integer insets become dp values on the outer modifier, while contentPadding from the
        // Scaffold keeps the list clear of the top bar.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                Toolbar(onBackClickListener)
            }
        ) {contentPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //information info items
                state.measurementUnitsDetail.listInfo.let { list ->
                    ListInfoItem(
                        list = list
                    )
                }
            }
        }
    }

}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit
) =
    BaseToolbar(
        title = stringResource(id = R.string.measurement_units_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )





@Composable
private fun ListInfoItem(
    list: List<ObjectInfoDomain>
) {
    LazyColumn {
        // Each ObjectInfoDomain becomes one full-width field, so an empty list renders an empty
        // column.
        items(list){
            // A null title gives an empty label. A literal value takes priority over valueRes, so
            // value "kg" with a valueRes set shows "kg", and when both are null the field is
            // empty.
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = it.title?.let { title -> stringResource(title) } ?: "",
                value = it.value ?: it.valueRes?.let { value -> stringResource(value) } ?: ""
            )
        }
    }
}

/**
 * Compose Previews
 */
@Preview
@Composable
fun MeasurementUnitsDetailPreview() {
    // Both sample items share one title resource and a literal value, so the preview shows two
    // rows that use the literal-value branch.
    val state = MeasurementUnitsDetailStore.State(
        MeasurementUnitsDetailDomain(
            listInfo =
            listOf(
                ObjectInfoDomain(
                    R.string.measurement_units_title,
                    "таылватвлыавыалвыоалвыа"
                ),
                ObjectInfoDomain(
                    R.string.measurement_units_title,
                    "таылватвлыавыалвыоалвыа"
                )
            )
        )
    )
    MeasurementUnitsDetailScreen(
        state = state,
        appInsets = AppInsets(24),
        onBackClickListener = {}
    )
}
