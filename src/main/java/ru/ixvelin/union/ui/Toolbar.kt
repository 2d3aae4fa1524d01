/*
 * Provides two top-bar composables. BaseToolbar wraps BaseFeatureTopBar. It adds an optional
 * navigation button built from a drawable id and a centred subtitle made from code and date.
 * LogoToolbar shows a centred logo taken from Medias, or falls back to a bundled drawable.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.BaseFeatureBackButton
import ru.ixvelin.union.design.components.BaseFeatureTextBackButton
import ru.ixvelin.union.design.components.BaseFeatureTopBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.theme.domain.entity.Medias

@Composable
fun BaseToolbar(
    title: String = "",
    code: String? = null,
    date: String? = null,
    startImageId: Int? = null,
    onStartImageClickListener: (() -> Unit)? = null,
    backgroundColor: Color = AppTheme.colors.featureTopBar,
    textColor: Color = AppTheme.colors.onTopBar,
    isMainScreenBaseToolbar: Boolean? = false,
    navigationText: String? = null,
    content: @Composable () -> Unit = {}
) {
    // Null or blank parts are dropped before joining. For example, code "A1" with a blank date
    // gives "A1", and "A1" with "B2" gives "A1 · B2". When both are missing the result is empty,
    // which hides the subtitle row below.
    val subtitle = listOfNotNull(
        code?.takeIf { it.isNotBlank() },
        date?.takeIf { it.isNotBlank() }
    ).joinToString(" · ")
    BaseFeatureTopBar(
        title = title,
        backgroundColor = backgroundColor,
        textColor = textColor,
        navigation = {
            startImageId?.let { id ->
                val icon = painterResource(id)
                // Without a listener, a remembered empty lambda is passed so the buttons always
                // receive a handler. The icon-only button is also disabled in that case.
                val onClick = onStartImageClickListener ?: remember { {} }

                // When navigationText is set, the text variant is used. That call passes no
                // enabled flag or tint, so the main-screen brand tint and the disabling apply only
                // to the icon-only button.
                if (navigationText != null) {
                    BaseFeatureTextBackButton(
                        icon = icon,
                        text = navigationText,
                        onClick = onClick
                    )
                } else {
                    BaseFeatureBackButton(
                        icon = icon,
                        onClick = onClick,
                        enabled = onStartImageClickListener != null,
                        tint = if (isMainScreenBaseToolbar == true) AppTheme.colors.brand else AppTheme.colors.topBarAction
                    )
                }
            }
        },
        content = content,
        afterTitle = {
            if (subtitle.isNotBlank()) {
                // Drawn only when the subtitle has content, as a single centred line in the bar's
                // text colour.
                Text(
                    subtitle,
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTypography.normal12
                )
            }
        }
    )
}

@Composable
fun LogoToolbar(medias: Medias?) {
    // The vertical padding works out to 8.dp × 1.5 = 12.dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp * 1.5f),
        contentAlignment = Alignment.Center
    ) {
        // A supplied logo bitmap takes priority. If Medias is present without a logo, ic_logo is
        // drawn instead. A null Medias leaves the padded box empty.
        if (medias?.logo != null) {
            Image(bitmap = medias.logo, contentDescription = null)
        } else if (medias != null) {
            Image(painter = painterResource(R.drawable.ic_logo), contentDescription = null)
        }
    }
}
