package ru.ixvelin.union.employeeDetail.presentation.view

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
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ExpandedInfoField

@Composable
fun EmployeeDetailScreen(
    state: EmployeeDetailStore.State,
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
                    title = stringResource(id = R.string.employees_title),
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = onBackClickListener
                )
            }
        ) { paddingValues ->
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                items(state.item.objectParams.orEmpty()) { item ->
                    ExpandedInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        label = item.title?.let { stringResource(it) } ?: "",
                        value = item.value ?: (item.valueRes?.let { stringResource(it) } ?: "")
                    )
                }
            }
        }
    }
}
