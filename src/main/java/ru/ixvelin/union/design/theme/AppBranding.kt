/*
 * Bundles colors and assets; AppBranding() uses DefaultAppDesignColors with an image-free
 * AppBrandAssets.
 */
package ru.ixvelin.union.design.theme

public data class AppBranding(
    val colors: AppDesignColors = DefaultAppDesignColors,
    val assets: AppBrandAssets = AppBrandAssets(),
)
