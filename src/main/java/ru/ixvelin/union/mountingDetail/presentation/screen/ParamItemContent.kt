package ru.ixvelin.union.mountingDetail.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

private class ParamItemContent(
    val items: List<ParamDomain>,
    val onParamClickListener: (ParamDomain) -> Unit,
    val onCrossClickListener: (ParamDomain) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        // A blank value, such as "" or "  ", shows the unselected field. Any other value shows the
        // selected field.
        if (item.value.isNotBlank()) {
            SelectedBaseField(
                fieldTitle = stringResource(item.type.titleId),
                value = item.value,
                onClick = { onParamClickListener(item) },
                isClickableInput = item.isClickable,
                withCross = item.cancel,
                onCrossClickListener = { onCrossClickListener(item) },
                enabled = item.isClickable
            )
        } else {
            UnselectedBaseField(
                fieldTitle = stringResource(item.type.titleId),
                onClickListener = { onParamClickListener(item) },
                mandatory = item.isMandatory()
            )
        }
    }
}
