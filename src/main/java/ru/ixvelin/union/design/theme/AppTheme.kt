package ru.ixvelin.union.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val AppShapes =
  Shapes(
    small = RoundedCornerShape(9.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(14.dp),
  )

/**
 * A change to a static local recomposes the whole subtree. Without a provider, these defaults
 * apply.
 */
internal val LocalAppDesignColors: ProvidableCompositionLocal<AppDesignColors> =
  staticCompositionLocalOf { defaultAppDesignColors }

internal val LocalAppBrandAssets: ProvidableCompositionLocal<AppBrandAssets> =
  staticCompositionLocalOf { AppBrandAssets() }

object AppTheme {
  val colors: AppDesignColors
    @Composable get() = LocalAppDesignColors.current

  val brandAssets: AppBrandAssets
    @Composable get() = LocalAppBrandAssets.current
}

@Composable
fun ProvideAppBranding(branding: AppBranding, content: @Composable () -> Unit) {
  CompositionLocalProvider(
    LocalAppDesignColors provides branding.colors,
    LocalAppBrandAssets provides branding.assets,
    content = content,
  )
}

@Composable
fun AppTheme(
  branding: AppBranding = AppBranding(),
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  // The app locals wrap MaterialTheme so AppTheme.colors and the Material colors both come from
  // the same branding.
  ProvideAppBranding(
    branding = branding,
    content = {
      MaterialTheme(
        colors = branding.colors.toMaterialColors(darkTheme),
        shapes = AppShapes,
        content = content,
      )
    },
  )
}

/**
 * Starting from darkColors or lightColors keeps the slots not overridden here at that mode's
 * Material defaults.
 */
private fun AppDesignColors.toMaterialColors(darkTheme: Boolean): Colors =
  if (darkTheme) {
    darkColors()
  } else {
    lightColors()
  }.copy(
    primary = brand,
    primaryVariant = brandDeep,
    secondary = brand,
    secondaryVariant = brandDeep,
    background = canvas,
    surface = surface,
    error = danger,
    onPrimary = onBrand,
    onSecondary = onBrand,
    onBackground = textPrimary,
    onSurface = textPrimary,
    onError = surface,
    isLight = !darkTheme,
  )
