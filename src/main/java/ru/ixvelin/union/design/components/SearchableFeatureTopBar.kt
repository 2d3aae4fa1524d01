/*
 * Builds a header on BaseFeatureTopBar with a text back button, an optional header line, a
 * debounced search field and a summary line. The field edits a local copy of the query. An effect
 * passes that copy to the caller once typing pauses, and the caller's searchText then flows back
 * in and resets it.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * A feature top bar with a search field under the title and a summary line (e.g. a count) under
 * it. A typed query reaches onSearchTextChanged after searchDelayMillis without further typing.
 * headerContentText, when given, stands above the title in place of the back text.
 */
@Composable
fun SearchableFeatureTopBar(
    title: String,
    navigationText: String,
    backIcon: Painter,
    searchText: String,
    searchHint: String,
    searchIcon: Painter,
    summaryText: String,
    onBackClickListener: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    headerContentText: String? = null,
    searchDelayMillis: Long = 300L,
    lineCount: Int = 1,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // remember is keyed on searchText, so a new value from the caller replaces whatever was typed,
    // while a recomposition with the same value keeps the local text.
    var query by remember(searchText) { mutableStateOf(searchText) }
    // Keyed on query, so each keystroke cancels the running effect, its delay included, and starts
    // a new one. With the default 300ms, typing a and then b 100ms later cancels the first wait
    // and sends only "ab", at about 400ms.
    LaunchedEffect(query) {
        // Skips the call when the text already equals the caller's value, as on first composition
        // or after the caller's value comes back.
        if (query != searchText) {
            delay(searchDelayMillis)
            onSearchTextChanged(query)
        }
    }
    BaseFeatureTopBar(
        title = title,
        navigation = { BaseFeatureTextBackButton(icon = backIcon, text = navigationText, onClick = onBackClickListener) },
        actions = actions,
        afterTitle = {
            if (headerContentText != null) {
                // lineCount caps only this header line; the title and the search field stay on one
                // line.
                Text(
                    text = headerContentText,
                    color = AppTheme.colors.topBarSecondary,
                    style = AppTypography.normal12,
                    maxLines = lineCount,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .background(AppTheme.colors.field, RoundedCornerShape(10.dp))
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painter = searchIcon, contentDescription = null, tint = AppTheme.colors.textMuted, modifier = Modifier.size(18.dp))
                // The hint is drawn under the field while the query is empty and disappears with
                // the first character.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    singleLine = true,
                    textStyle = AppTypography.search15.copy(color = AppTheme.colors.textPrimary),
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    decorationBox = { field ->
                        if (query.isEmpty()) Text(searchHint, style = AppTypography.search15, color = AppTheme.colors.placeholder)
                        field()
                    },
                )
            }
            if (summaryText.isNotEmpty()) {
                // An empty summaryText removes the line and its padding altogether.
                Text(
                    text = summaryText,
                    color = AppTheme.colors.textMuted,
                    style = AppTypography.normal12,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        },
    )
}
