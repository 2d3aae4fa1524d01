/*
 * Builds the header at the top of the auth flow screens in Compose: an app identity block, a
 * centred muted subtitle and a brand-coloured step label. AuthFlowHeader is the public entry and
 * delegates the identity block to AuthAppHeader. AuthAppHeader shows the theme's auth logo bitmap
 * when one is set. Otherwise it falls back to a gradient icon tile and a two-tone title built from
 * appName.
 */
package ru.ixvelin.union.design.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppDesignBrush
import ru.ixvelin.union.design.theme.AppSpanStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

@Composable
fun AuthFlowHeader(
    appName: String,
    appSubtitle: String,
    stepText: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AuthAppHeader(appName, appSubtitle)
        // The fixed gaps, 38dp above the step label and 12dp after it, set the space between the
        // identity block, the label and whatever follows the header.
        Spacer(Modifier.height(38.dp))
        Text(text = stepText, color = AppTheme.colors.brand, style = AppTypography.label13)
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
private fun AuthAppHeader(
    appName: String,
    appSubtitle: String,
) {
    // The null check on this bitmap picks the branch; when a logo exists it replaces both the icon
    // and the title, so appName is not shown at all.
    val appLogo = AppTheme.brandAssets.authLogo
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (appLogo != null) {
            Image(
                bitmap  = appLogo,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(76.dp),
                contentScale = ContentScale.Fit,
            )
        } else {
            AuthAppIcon()
            Spacer(Modifier.height(16.dp))
            AuthBrandTitle(appName)
        }
        // This gap and the subtitle are rendered in both branches.
        Spacer(Modifier.height(3.dp))
        Text(
            text = appSubtitle,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textMuted,
            textAlign = TextAlign.Center,
            style = AppTypography.normal14,
        )
    }
}

@Composable
private fun AuthAppIcon() {
    val shape = RoundedCornerShape(19.dp)
    Box(
        modifier = Modifier
            .size(76.dp)
            .shadow(
                elevation = 12.dp,
                shape = shape,
                clip = false,
                ambientColor = AppTheme.colors.brandDeep,
                spotColor = AppTheme.colors.brandDeep,
            )
            .background(brush = AppDesignBrush.brand(), shape = shape),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.app_name_element),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
        )
    }
}

@Composable
private fun AuthBrandTitle(appName: String) {
    // Splits at the first space only, e.g. "Foo Bar Baz" gives ("Foo", "Bar Baz"). A name with no
    // space gives (name, "") because of the explicit empty default.
    val parts = appName.substringBefore(" ") to appName.substringAfter(" ", "")
    val title = buildAnnotatedString {
        withStyle(AppSpanStyle.brandPrimary(AppTheme.colors.textPrimary)) { append(parts.first) }
        // Skips the separator and second span when there is no second part, so single-word names
        // get no trailing space.
        if (parts.second.isNotEmpty()) {
            append(" ")
            withStyle(AppSpanStyle.brandSecondary(AppTheme.colors.textSecondary)) { append(parts.second) }
        }
    }
    Text(
        text = title,
        textAlign = TextAlign.Center,
        style = AppTypography.brand26,
    )
}
