/*
 * Lays out an authentication screen as one top-aligned column: a logo toolbar from the optional
 * medias, a bold title, a subtitle in the theme's main color, then the caller's field composables.
 * Horizontal padding comes from theme dimens, and fixed 8, 12 and 24 dp spacers separate the
 * header parts.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.theme.domain.entity.Medias

/**
 * Auth content container
 */
@Composable
fun AuthContent(
    title: String,
    subtitle: String,
    fields: List<@Composable () -> Unit>,
    medias: Medias?,
) {
    // wrapContentHeight sizes the column to its children instead of filling the available height.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = AppTheme.dimens.auth_container_horizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LogoToolbar(medias)
        Spacer(modifier = Modifier.height(8.dp))
        Text(title, fontWeight = FontWeight.Bold, style = AppTheme.typography.h5)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = subtitle, color = AppTheme.colors.mainColor, style = AppTheme.typography.body2)
        Spacer(modifier = Modifier.height(24.dp))
        // Each field lambda runs in list order, so an empty list leaves only the header.
        fields.forEach { it() }
    }
}
