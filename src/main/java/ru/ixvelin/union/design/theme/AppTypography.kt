/*
 * Holds a fixed set of Compose TextStyle constants that screens read by name instead of building
 * styles inline. Every style sets a font size in sp, a weight and a font family, and some also set
 * letter spacing or line height. Color and the other fields are left unspecified. All styles use
 * the generic sans-serif family except monospace14. The constants are shared, so editing one
 * changes every place that reads it.
 */
package ru.ixvelin.union.design.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object, its properties are built once, when the object is first accessed, and are
 * then reused for the life of the process.
 */
object AppTypography {
    /**
     * Negative letter spacing tightens the brand text: -0.17sp on 17sp text is 1% of the font size
     * per character.
     */
    val mainMenuBrand17 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif, letterSpacing = (-0.17).sp)
    val menuListItem17 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    /**
     * The fixed 13sp lineHeight keeps wrapped lines in the compact grid close together, at about
     * 1.13 times the 11.5sp font size.
     */
    val menuGridCompact11_5 = TextStyle(fontSize = 11.5.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, lineHeight = 13.sp)
    val menuGridCompact10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, lineHeight = 12.sp)
    val menuGrid15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, lineHeight = 18.sp)
    val nav16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    /**
     * Here -0.52sp on 26sp is 2% of the size, twice the relative tightening of mainMenuBrand17.
     */
    val brand26 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif, letterSpacing = (-0.52).sp)
    val bold20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif)
    val button17 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val medium16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    /**
     * field15, search15 and detailAction15 hold equal values, as do field15Medium and
     * normal15Medium. They are separate properties, so changing one leaves the others as they are.
     */
    val field15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val field15Medium = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    val normal15Medium = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    val normal16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val normal14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val settingsCheckboxLabel14_5 = TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val settingsCheckboxLabel30 = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val settingsSegmentButton12_5 = TextStyle(fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    /**
     * This style differs from settingsSegmentButton12_5 only in weight, SemiBold against Medium,
     * so switching the selection changes the weight while the size stays 12.5sp.
     */
    val settingsSegmentButtonSelected12_5 = TextStyle(fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val settingsSegmentButton26 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    val settingsSegmentButtonSelected26 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val search15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    /**
     * The number in the name does not match the size here: this style is 14.5sp. The same holds
     * for detailFieldValue13 at 13.5sp, detailGroupHeader12 at 12.5sp and status10 at 10.5sp.
     */
    val cardTitle14 = TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif, lineHeight = 18.sp)
    val detailObjectTitle22 = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif, letterSpacing = (-0.35).sp, lineHeight = 27.sp,
    )
    val detailTopBarTitle15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val listTopBarTitle16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val detailTab15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    val detailTabSelected15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    val detailAction15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val detailComment15 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif, lineHeight = 20.sp)
    val detailFieldValue13 = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    /**
     * Positive 0.25sp spacing widens the header letters, the opposite of the negative spacing in
     * the brand styles.
     */
    val detailGroupHeader12 = TextStyle(fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif, letterSpacing = 0.25.sp)
    val normal12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val normal13 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val normal11 = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif)
    val status10 = TextStyle(fontSize = 10.5.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
    val label13 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    /**
     * The monospace family gives every character the same advance width, so text in this style
     * lines up in columns.
     */
    val monospace14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Monospace)
}
