/*
 * Builds the app's Compose theme. AppTheme merges optional server colour settings and brand assets
 * into an AppBranding. It publishes the branding through two static composition locals and wraps
 * the content in a MaterialTheme mapped from the same palette. The AppTheme object reads those
 * locals back, so outside any provider components get DefaultAppDesignColors and an
 * AppBrandAssets().
 */
package ru.ixvelin.union.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.theme.domain.entity.ColorSettings

val AppShapes =
  Shapes(
    small = RoundedCornerShape(9.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(14.dp),
  )

/**
 * A static local recomposes the whole provided subtree when its value changes, rather than
 * tracking individual reads.
 */
internal val LocalAppDesignColors: ProvidableCompositionLocal<AppDesignColors> =
  staticCompositionLocalOf { DefaultAppDesignColors }

internal val LocalAppBrandAssets: ProvidableCompositionLocal<AppBrandAssets> =
  staticCompositionLocalOf { AppBrandAssets() }

object AppTheme {
  val colors: AppDesignColors
    /**
     * The getter is marked read-only composable, so it only reads the composition local.
     */
    @Composable @ReadOnlyComposable get() = LocalAppDesignColors.current

  val brandAssets: AppBrandAssets
    @Composable @ReadOnlyComposable get() = LocalAppBrandAssets.current

  val typography: Typography
    @Composable @ReadOnlyComposable get() = MaterialTheme.typography

  /**
   * No composition is needed here: dimens are plain constants.
   */
  val dimens: AppDimens = AppDimens
}

/** Spacing steps of the layouts. */
object AppDimens {
  val grid_3 = 24.dp
  val auth_container_horizontal = 24.dp
}

@Composable
fun ProvideAppBranding(branding: AppBranding, content: @Composable () -> Unit) {
  // Both locals are provided together, so content reads colours and assets from the same branding.
  CompositionLocalProvider(
    LocalAppDesignColors provides branding.colors,
    LocalAppBrandAssets provides branding.assets,
    content = content,
  )
}

/**
 * state, the colours that the server sets, replaces the branding's colours, and brandAssets its
 * images.
 */
@Composable
fun AppTheme(
  branding: AppBranding = AppBranding(),
  isDarkTheme: Boolean = isSystemInDarkTheme(),
  state: ColorSettings? = null,
  brandAssets: AppBrandAssets? = null,
  content: @Composable () -> Unit,
) {
  // When no settings are given, colors stays null and the branding's palette is used.
  val colors = state?.let {
    brandedAppDesignColors(it.mainColor, it.mainTextColor, it.secondaryColor, it.appBarBackgroundColor, it.appBarTextColor)
  }
  // Colours and assets fall back independently. Server colours can replace the palette while the
  // branding's images are kept.
  val applied = AppBranding(colors ?: branding.colors, brandAssets ?: branding.assets)
  // MaterialTheme sits inside the provider, so the app locals and the Material colours both come
  // from applied.
  ProvideAppBranding(
    branding = applied,
    content = {
      MaterialTheme(
        colors = applied.colors.toMaterialColors(isDarkTheme),
        shapes = AppShapes,
        content = content,
      )
    },
  )
}

/**
 * The primary and secondary slots both map to brand, and both variants map to brandDeep. onError
 * uses the surface colour. darkTheme only sets isLight and the base set, since every copied slot
 * comes from the one palette.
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
