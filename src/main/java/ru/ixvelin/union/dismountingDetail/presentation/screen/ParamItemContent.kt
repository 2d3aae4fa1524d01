/*
 * Renders one row of the parameter list by index. A parameter with a non-blank value becomes a
 * SelectedBaseField with click and reset-cross callbacks. One with a blank value becomes an
 * UnselectedBaseField that only reports clicks and shows whether the parameter is mandatory.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

/**
 * Item of the dismounting parameter list: a filled field when the parameter has a value,
 * an empty one otherwise.
 */
class ParamItemContent(
    private val items: List<ParamDomain>,
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val onCrossClickListener: (ParamDomain) -> Unit
) {

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        // A value made only of spaces counts as empty, so it takes the unselected branch and shows
        // no value or cross.
        items[index].let { param ->
            if (param.value.isNotBlank()) {
                // The cross shows only when cancel is exactly true; null and false both hide it.
                SelectedBaseField(
                    label = stringResource(id = param.type.titleId),
                    value = param.value,
                    onFieldClickListener = remember(onParamClickListener, param) {
                        // remember is keyed on the listener and the parameter, so the same action
                        // instance is kept across recompositions until either of them changes.
                        ParamClickAction(onParamClickListener, param)
                    },
                    clickable = param.isClickable,
                    isCrossVisible = param.cancel == true,
                    onCrossClickListener = remember(onCrossClickListener, param) {
                        CrossClickAction(onCrossClickListener, param)
                    },
                    cancel = param.cancel
                )
            } else {
                UnselectedBaseField(
                    label = stringResource(id = param.type.titleId),
                    onFieldClickListener = remember(onParamClickListener, param) {
                        UnselectedParamClickAction(onParamClickListener, param)
                    },
                    isMandatory = param.isMandatory
                )
            }
        }
    }
}
