/*
 * Draws one row of a settings list per index: a checkbox, then the title string of that entry's
 * manual type, 12dp apart. The class is itself a composable item-content function over a lazy item
 * scope, so an instance can be passed where a lazy list expects item content. The checked state is
 * read only from the entry's isSelected, and a tap only reports the manual type outward.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseCheckbox

class CardSettingsItem(
    private val items: List<CardSettings>,
    private val onMainInfoSelected: (itemType: ManualType) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items fails here, before anything is drawn.
        items[index].let { settings ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The checkbox changes only when the caller supplies a new list with isSelected
                // updated.
                BaseCheckbox(
                    modifier = Modifier,
                    checked = settings.isSelected,
                    onClick = { onMainInfoSelected.invoke(settings.manualType) }
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(id = settings.manualType.titleId),
                    style = AppTheme.typography.body2
                )
            }
        }
    }
}
