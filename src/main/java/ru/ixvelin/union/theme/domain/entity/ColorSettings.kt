/*
 * Holds the theme colors as Compose Color values, each with a default.
 */
package ru.ixvelin.union.theme.domain.entity

import androidx.compose.ui.graphics.Color

/**
 * Each default is a 32-bit ARGB value whose leading 0xFF makes it fully opaque; the properties are
 * var, so they can be changed after construction.
 */
data class ColorSettings(
    var mainColor: Color = Color(0xFF1269FF),
    var mainTextColor: Color = Color(0xFF253238),
    var secondaryColor: Color = Color(0xFF617E8C),
    var appBarBackgroundColor: Color = Color(0xFF1269FF),
    var appBarTextColor: Color = Color(0xFFFFFFFF),
    var lightGreyForDisabledIconsColor: Color = Color(0xFFBDB8B8),
    var lightRed: Color = Color(0xFFF43E1E)
)
