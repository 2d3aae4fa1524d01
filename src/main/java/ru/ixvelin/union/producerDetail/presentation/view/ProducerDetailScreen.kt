/*
 * Shows a read-only producer detail screen: a themed scaffold with a closing toolbar above a
 * lazily built list of label and value fields taken from the store state. ProducerDetailScreen
 * passes the back callback down to the toolbar and hands state.item.listInfo to the list. Nothing
 * is held here, so each recomposition reads straight from the state it is given.
 */
package ru.ixvelin.union.producerDetail.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun ProducerDetailScreen(
    state: ProducerDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    AppTheme {
        // The scaffold is padded by the top and bottom insets. The column then applies the
        // scaffold's own paddingValues, so the content starts below the toolbar.
        Scaffold(
            modifier = Modifier
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            topBar = {
                Toolbar(onBackClickListener)
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                ListInfoItem(state.item.listInfo)
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    // The start icon is a cross, and tapping it runs the same back callback that was passed into
    // the screen.
    BaseToolbar(
        title = stringResource(R.string.producer_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(list: List<ObjectInfoDomain>) {
    LazyColumn {
        // Each entry becomes one full-width box with 16 dp side margins, composed only when it
        // scrolls into view.
        items(list) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // The label is blank when title is null. The value uses the literal string first,
                // then the string resource, then blank. For example, a value of "abc" with
                // valueRes set shows "abc".
                ExpandedInfoField(
                    label = it.title?.let { title -> stringResource(title) } ?: "",
                    value = it.value ?: it.valueRes?.let { value -> stringResource(value) } ?: ""
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProducerDetailScreenPreview() {
    val state = ProducerDetailStore.State(
        ProducerDetailDomain(
            listInfo = listOf(
                ObjectInfoDomain(R.string.producer_title, "таылватвлыавыалвыоалвыа"),
                ObjectInfoDomain(R.string.producer_title, "таылватвлыавыалвыоалвыа")
            )
        )
    )

    val insets = AppInsets(24)
    // remember keeps the same empty lambda across recompositions of the preview.
    val onBackClickListener = remember { {} }

    ProducerDetailScreen(state, insets, onBackClickListener)
}
