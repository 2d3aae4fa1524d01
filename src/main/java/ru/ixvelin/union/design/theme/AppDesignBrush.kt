/*
 * Builds the gradient brushes the UI paints with, each from a pair of palette roles. Every
 * function except listCard reads AppTheme.colors and is @ReadOnlyComposable, so it must be called
 * during composition and follows whichever palette the theme currently provides. listCard reads
 * the fixed default palette instead.
 */
package ru.ixvelin.union.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush

@Stable
object AppDesignBrush {

    /**
     * linearGradient with no start or end offsets runs diagonally from the top-left to the
     * bottom-right of the drawn area, unlike the vertical gradients below.
     */
    @Composable
    @ReadOnlyComposable
    fun brand(): Brush =
        Brush.linearGradient(listOf(AppTheme.colors.brandStart, AppTheme.colors.brandDeep))

    /**
     * In a branded palette this runs from mainColor lightened 10% toward white down to mainColor
     * darkened 18% toward black.
     */
    @Composable
    @ReadOnlyComposable
    fun primaryButton(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.brandButtonStart, AppTheme.colors.brandDeep))

    @Composable
    @ReadOnlyComposable
    fun successButton(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.successButtonStart, AppTheme.colors.success))

    @Composable
    @ReadOnlyComposable
    fun dangerButton(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.dangerStart, AppTheme.colors.dangerDeep))

    /**
     * secondaryButton, settingsSegmentInactive, card and elevatedCard all start from surface and
     * differ only in their bottom colour, so changing surface shifts all four.
     */
    @Composable
    @ReadOnlyComposable
    fun secondaryButton(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.surface, AppTheme.colors.controlBottom))

    @Composable
    @ReadOnlyComposable
    fun settingsSegmentInactive(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.surface, AppTheme.colors.settingsSegmentBottom))

    @Composable
    @ReadOnlyComposable
    fun card(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.surface, AppTheme.colors.cardBottom))

    @Composable
    @ReadOnlyComposable
    fun elevatedCard(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.surface, AppTheme.colors.elevatedCardBottom))

    /**
     * Not composable: it reads DefaultAppDesignColors directly, so it ignores any branded palette
     * and can be called outside composition. viewed = true gives the lighter
     * surface-to-elevatedCardBottom fade, and false gives the
     * controlBottom-to-disabledControlBottom fade.
     */
    fun listCard(viewed: Boolean): Brush {
        val colors = DefaultAppDesignColors
        return Brush.verticalGradient(
            if (viewed) listOf(colors.surface, colors.elevatedCardBottom)
            else listOf(colors.controlBottom, colors.disabledControlBottom),
        )
    }

    /**
     * In a branded palette both ends are pale tints of mainColor, and the top is paler than the
     * bottom.
     */
    @Composable
    @ReadOnlyComposable
    fun selectedControl(): Brush =
        Brush.verticalGradient(listOf(AppTheme.colors.brandSelectedStart, AppTheme.colors.brandSelectedEnd))
}
