/*
 * Draws the filter screen with Jetpack Compose: a toolbar with close and drop actions, a scrolling
 * list of filter parameters, and a bottom button that opens the results. FilterScreen holds no
 * state of its own. It reads params, from and resultCount from FilterStore.State and passes each
 * user action out through the callbacks it receives, so any change must come back as a new state.
 * The Scaffold's inner padding goes to FilterContent so list rows stay clear of both bars. Each
 * parameter is drawn as a checkbox, an empty field or a filled field with a clear cross, chosen by
 * its type and value.
 */
package ru.ixvelin.union.filter.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.BaseFeatureTextActionButton
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterStore
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.CheckBoxField
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

/**
 * Entry point for the screen. The inset values are used as dp counts, so a topInset of 24 adds
 * 24.dp of padding above the Scaffold.
 */
@Composable
fun FilterScreen(
    state: FilterStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onFieldClickListener: (ParamDomain) -> Unit,
    onShowClickListener: () -> Unit,
    onCheckBoxClickListener: (Boolean, ManualType) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                FilterToolbar(
                    onBackClickListener,
                    onDropClickListener
                )
            },
            bottomBar = {
                FilterBottomBar(
                    state.from,
                    state.resultCount,
                    onShowClickListener
                )
            }
        ) {
            // The lambda's parameter is the Scaffold's content padding; without it the first and
            // last rows would sit under the toolbar and the bottom button.
            FilterContent(
                state.params,
                onFieldClickListener,
                onCheckBoxClickListener,
                onParamCrossClickListener,
                it
            )
        }
    }
}

/**
 * The start cross icon calls the back callback from FilterScreen, which is named
 * onCrossClickListener here; the trailing text button calls the drop callback.
 */
@Composable
private fun FilterToolbar(
    onCrossClickListener: () -> Unit,
    onDropClickListener: () -> Unit
) {
    BaseToolbar(
        title = stringResource(id = R.string.filter_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onCrossClickListener
    ) {
        // The drop button takes the theme's danger colour to set it apart from the title.
        BaseFeatureTextActionButton(
            text = stringResource(R.string.common_drop),
            onClick = onDropClickListener,
            color = AppTheme.colors.danger
        )
    }
}

@Composable
private fun FilterContent(
    filters: List<ParamDomain>,
    onFieldClickListener: (ParamDomain) -> Unit,
    onCheckBoxClickListener: (Boolean, ManualType) -> Unit,
    onCrossClickListener: (ParamDomain) -> Unit,
    paddingValues: PaddingValues
) {
    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // Rows are keyed by param type, so every type may appear at most once in the list, because
        // a LazyColumn fails on duplicate keys; the key also keeps each row's identity when the
        // list changes.
        items(filters.size, key = { filters[it].type }) {
            val domain = filters[it]
            when (domain) {
                is BooleanParamDomain -> {
                    // A click sends the opposite of the current value, so isChecked true sends
                    // false, together with manualType; the box only changes when a new state
                    // arrives.
                    CheckBoxField(
                        label = domain.value.ifEmpty {
                            stringResource(domain.type.titleId)
                        },
                        onFieldClickListener = {
                            onCheckBoxClickListener(!domain.isChecked, domain.manualType)
                        },
                        isSelected = domain.isChecked,
                        enabled = domain.isClickable
                    )
                }
                else ->
                    if (domain.value.isEmpty()) {
                        // A non-boolean param with an empty value shows only its title;
                        // isClickable decides whether a tap reaches the callback.
                        UnselectedBaseField(
                            label = stringResource(id = domain.type.titleId),
                            onFieldClickListener = {
                                onFieldClickListener(domain)
                            },
                            clickable = domain.isClickable
                        )
                    } else {
                        // A filled param shows its title and value. The cross uses the same
                        // isClickable flag, so a param that cannot be tapped cannot be cleared
                        // either.
                        SelectedBaseField(
                            label = stringResource(id = domain.type.titleId),
                            value = domain.value,
                            onFieldClickListener = {
                                onFieldClickListener(domain)
                            },
                            isCrossVisible = domain.isClickable,
                            clickable = domain.isClickable,
                            onCrossClickListener = {
                                onCrossClickListener(domain)
                            }
                        )
                    }
            }
        }
    }
}

@Composable
private fun FilterBottomBar(
    catalogType: CatalogType,
    resultCount: Long,
    onShowResultButtonClickListener: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // For InWorkInventory the button text has no count; every other catalog type formats
        // resultCount into the text, so 42 would appear in the label.
        val button = if (catalogType == CatalogType.InWorkInventory) {
            stringResource(id = R.string.filter_result_show)
        } else {
            stringResource(id = R.string.filter_result_show_count, resultCount)
        }
        BaseButton(
            text = button,
            onClick = onShowResultButtonClickListener,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview
@Composable
fun FilterScreenPreview() {
    // Preview state with a structural param and a location param, 24 for the insets and no-op
    // callbacks; the state's other fields keep their defaults.
    FilterScreen(
        state = FilterStore.State(
            listOf(
                StructuralParamDomain(type = ManualType.STRUCTURAL),
                ParamDomain("3", "", ManualType.LOCATION)
            )
        ),
        appInsets = AppInsets(24),
        onBackClickListener = {},
        onDropClickListener = {},
        onFieldClickListener = {},
        onShowClickListener = {},
        onCheckBoxClickListener = { _, _ -> },
        onParamCrossClickListener = {}
    )
}
