/*
 * Renders the parameter-creation screen from a CreateParamStore.State, with a toolbar whose back
 * icon calls onBackClickListener, a scrolling list of text fields with one per param, and a create
 * button in the bottom bar. Edits never change state here: each keystroke builds a copied
 * ParamDomain and passes it up through onParamChangedClickListener, so a field shows new text only
 * once the caller supplies an updated state. The create button is enabled only while the NAMING
 * param's value is neither null nor blank.
 */
package ru.ixvelin.union.createParams.presentation

import androidx.compose.foundation.layout.PaddingValues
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
import com.pritatro.ui.InputTextField

import ru.ixvelin.union.R
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar

@Composable
fun ParamCreateStore(
    state: CreateParamStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onParamChangedClickListener: (ParamDomain) -> Unit,
    onCreateClickListener: () -> Unit
) {
    AppTheme {
        // System insets are applied as outer padding, so a topInset of 24 becomes 24.dp above the
        // toolbar; the Scaffold then reports the space its bars take as paddingValues.
        Scaffold(
            modifier = Modifier
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            topBar = {
                BaseToolbar(
                    title = stringResource(state.labelId),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = onBackClickListener
                )
            },
            bottomBar = {
                BaseButton(
                    text = stringResource(R.string.common_create),
                    onClick = onCreateClickListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    enabled = !state.params.getParamValue(ManualType.NAMING)
                        .isNullOrBlank(),
                    false
                )
            }
        ) { paddingValues ->
            CreateContent(
                contentPadding = paddingValues,
                params = state.params,
                onParamChanged = onParamChangedClickListener
            )
        }
    }
}

@Composable
fun CreateContent(
    contentPadding: PaddingValues,
    params: List<ParamDomain>,
    onParamChanged: (ParamDomain) -> Unit
) {
    // Padding by contentPadding keeps the list from being drawn under the toolbar or the create
    // button.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
    ) {
        items(params) { param ->
            val value = param.value
            // The field's label comes from the param's type, and each change copies the param with
            // only its value replaced, so the type and other fields go back to the caller as they
            // were.
            InputTextField(
                label = stringResource(param.type.titleId),
                value = value,
                onValueChange = { updated ->
                    onParamChanged(param.copy(value = updated))
                }
            )
        }
    }
}
