package ru.ixvelin.union.labelTypeDetail.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar

@Composable
fun LabelTypeDetailScreen(
    state: LabelTypeDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                BaseToolbar(
                    title = stringResource(id = R.string.label_type_title),
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = onBackClickListener
                )
            }
        ) { paddingValues ->
            val content = ListInfoItemContent(state.item.listInfo)
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                items(count = state.item.listInfo.size) { position -> content(this, position) }
            }
        }
    }
}
