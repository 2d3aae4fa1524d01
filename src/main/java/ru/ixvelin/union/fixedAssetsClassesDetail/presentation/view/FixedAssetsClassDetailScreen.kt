/*
 * Renders a read-only detail screen for a fixed assets class as a themed scaffold with a close
 * toolbar and a scrolling list of the state's info entries. The caller supplies the state, insets
 * and back callback, and the screen keeps no state of its own.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.view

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
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun FixedAssetsClassDetailScreen(
    state: FixedAssetsClassDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
) {
    AppTheme {
        // Insets become outer padding, converted to dp, so the toolbar and content stay clear of
        // the system bars.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = { Toolbar(onBackClickListener) },
        ) {
            // Applying the scaffold's content padding keeps the list from being drawn under the
            // top bar.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(it)) {
                ListInfoItem(state.fixedAssetsClassDetail.listInfo)
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClickListener: () -> Unit) {
    // The cross icon at the start closes the screen through the same back callback.
    BaseToolbar(
        title = stringResource(R.string.fixed_assets_classes),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun ListInfoItem(list: List<ObjectInfoDomain>) {
    LazyColumn {
        items(list) {
            // A missing title gives an empty label. The value uses the literal text first, then
            // the string resource, then an empty string, so an entry with both shows the literal
            // text.
            ExpandedInfoField(
                modifier = Modifier.fillMaxWidth(),
                label = it.title?.let { stringResource(it) } ?: "",
                value = it.value ?: it.valueRes?.let { stringResource(it) } ?: ""
            )
        }
    }
}
