/*
 * Defines the palette as a data class with one colour per role, a fixed default instance, and a
 * builder that derives a branded palette from a main colour and text colours. The builder mixes
 * the main colour toward white or black by the blend fractions below to get brand tints, shades
 * and containers. Content drawn on brand-coloured backgrounds is checked with a luminance contrast
 * ratio, and white or black is used when the preferred colour is too faint. Both the default
 * instance and the builder pass every colour positionally, so their argument lists must follow the
 * AppDesignColors parameter order exactly.
 */
package ru.ixvelin.union.design.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance

/**
 * Each lerp fraction is how far to move toward the target: 0 leaves mainColor unchanged and 1
 * gives the pure target. 0.18 is used both toward white for brandStart and toward black for
 * brandDeep, so the brand gradient spans a lighter and a darker version of mainColor.
 */
private const val BrandEdgeBlend = 0.18f

/**
 * A slight lightening for brandButtonStart, the top of the primary button gradient.
 */
private const val BrandButtonBlend = 0.10f

/**
 * The start sits nearer white than the end (0.91 against 0.86), so the selected-control gradient
 * darkens slightly from top to bottom.
 */
private const val BrandSelectedStartBlend = 0.91f

private const val BrandSelectedEndBlend = 0.86f

/**
 * At 0.94 the container is almost white, with only a trace of the brand hue.
 */
private const val BrandLightContainerBlend = 0.94f

/**
 * brandDisabled lies a little past halfway from mainColor to white.
 */
private const val BrandDisabledBlend = 0.55f

/**
 * brandDot is three quarters of the way to white.
 */
private const val BrandDotBlend = 0.75f

/**
 * textMuted is the secondary text colour moved 35% of the way toward the default surface.
 */
private const val TextMutedBlend = 0.35f

/**
 * This is the minimum ratio a preferred content colour must reach against its background in
 * contrastingContentColor. Below it, white or black is chosen instead.
 */
private const val MinimumTextContrast = 4.5f

/**
 * This offset is added to both luminances in contrastRatio, so pure black (luminance 0) never
 * divides by zero. It also caps the ratio at 21, as white on black gives 1.05 / 0.05.
 */
private const val ContrastOffset = 0.05f

/** Default palette, used as is when no branding is applied. */
val DefaultAppDesignColors: AppDesignColors = AppDesignColors(
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFF000000),
    Color(0x66000000),
    Color(0x59000000),
    Color(0xFFE9E9EE),
    Color(0xFF4C8DFF),
    Color(0xFF3B82F6),
    Color(0xFF2563EB),
    Color(0xFF1D4ED8),
    Color(0xFFF4F7FF),
    Color(0xFFEEF3FF),
    Color(0xFFE3ECFF),
    Color(0xFFA9C2EF),
    Color(0xFFBFDBFE),
    Color(0xFF16233A),
    Color(0xFF1A5CFF),
    Color(0xFF1269FF),
    Color(0xFF90A4AF),
    Color(0xFF1C1C1E),
    Color(0xFF3C3C43),
    Color(0xFF8E8E93),
    Color(0xFFAEAEB2),
    Color(0xFF9A9AA0),
    Color(0xFFB4B4B9),
    Color(0x611C1C1E),
    Color(0xFFC7C7CC),
    Color(0xFFF2F2F7),
    Color(0xDBF2F2F7),
    Color(0xE6FFFFFF),
    Color(0xDBF2F2F7),
    Color(0xFF1C1C1E),
    Color(0xFF2563EB),
    Color(0xFF8E8E93),
    Color(0xFFFFFFFF),
    Color(0x8CE6E6EA),
    Color(0xFFF7F7F9),
    Color(0xFFF4F4F6),
    Color(0xFFF3F3F6),
    Color(0xFFF6F6F8),
    Color(0xFFFAFAFA),
    Color(0xFFE6E6EA),
    Color(0xFFE4E4E8),
    Color(0xFFE1E1E6),
    Color(0x1A3C3C43),
    Color(0x123C3C43),
    Color(0x403C3C43),
    Color(0xFFDCDCE1),
    Color(0xFFE2E2E6),
    Color(0xFFF3F3F5),
    Color(0xFFECECEF),
    Color(0xFFE3E3E8),
    Color(0xFFB9B9C0),
    Color(0xFFEEEEF1),
    Color(0xFFECEEF2),
    Color(0xFFE4E7EC),
    Color(0xFFAAB1BD),
    Color(0xFF98A0AC),
    Color(0x0D000000),
    Color(0xDBFFFFFF),
    Color(0xFF0B0B0F),
    Color(0x26FFFFFF),
    Color(0xE6FFFFFF),
    Color(0x4D000000),
    Color(0xBFFFFFFF),
    Color(0xFF2563EB),
    Color(0x8C000000),
    Color(0xFF1F9D55),
    Color(0xFF34C759),
    Color(0xFF34D07F),
    Color(0xFF2BB865),
    Color(0xFF128A4A),
    Color(0xFF158A49),
    Color(0xFFE8850C),
    Color(0xFFFFAB3D),
    Color(0xFFE07100),
    Color(0xFFFF9500),
    Color(0xFFFF5449),
    Color(0xFFFF3B30),
    Color(0xFFD70015),
    Color(0xFFFFECEC),
    Color(0xFFFFF0EF),
    Color(0x1AFF3B30),
    Color(0x0AFF3B30),
    Color(0xFFD9A6A2),
    Color(0xFFFFF5F5),
    Color(0xFFFFD0D0),
    Color(0xFFC0201F),
    Color(0xFF6366F1),
    Color(0xFF818CF8),
    Color(0xFF4F46E5),
    Color(0xFF7C5CFF),
    Color(0xFF9D84FF),
    Color(0xFF6A45FF),
    Color(0xFF0D9488),
    Color(0xFF2DD4BF),
    Color(0xFF94A3B8),
    Color(0xFF64748B),
    Color(0x143C3C43),
    Color(0xFF111827),
)

/** Derives a palette from the brand colours; slots not tied to the brand keep the default values. */
fun brandedAppDesignColors(
    mainColor: Color,
    mainTextColor: Color,
    secondaryTextColor: Color? = null,
    appBarBackgroundColor: Color? = null,
    appBarTextColor: Color? = null,
): AppDesignColors {
    // When no secondary colour is given, the default textSecondary is used. It feeds
    // textSecondary, textMuted, topBarSecondary and the alpha-faded separator, divider and
    // pressedOverlay roles.
    val secondary = secondaryTextColor ?: DefaultAppDesignColors.textSecondary
    // The app bar background falls back to mainColor. It is both the appBarBackgroundColor role
    // and the background that appBarTextColor is contrast-checked against.
    val appBarBg = appBarBackgroundColor ?: mainColor
    val defaults = DefaultAppDesignColors
    // copy receives all roles positionally in constructor order, so every slot is set explicitly
    // here. Adding, removing or reordering an AppDesignColors parameter shifts every later value
    // into the wrong role unless this list changes too. onBrand keeps the default onBrand only if
    // it reaches 4.5:1 against mainColor. textDisabled is mainTextColor at 38% alpha.
    return defaults.copy(
        Color(0xFFFFFFFF),
        contrastingContentColor(mainColor, defaults.onBrand),
        Color(0xFF000000),
        Color(0x66000000),
        Color(0x59000000),
        Color(0xFFE9E9EE),
        lerp(mainColor, Color.White, BrandEdgeBlend),
        lerp(mainColor, Color.White, BrandButtonBlend),
        mainColor,
        lerp(mainColor, Color.Black, BrandEdgeBlend),
        lerp(mainColor, Color.White, BrandLightContainerBlend),
        lerp(mainColor, Color.White, BrandSelectedStartBlend),
        lerp(mainColor, Color.White, BrandSelectedEndBlend),
        lerp(mainColor, Color.White, BrandDisabledBlend),
        lerp(mainColor, Color.White, BrandDotBlend),
        mainTextColor,
        mainColor,
        appBarBg,
        Color(0xFF90A4AF),
        mainTextColor,
        secondary,
        lerp(secondary, defaults.surface, TextMutedBlend),
        Color(0xFFAEAEB2),
        Color(0xFF9A9AA0),
        Color(0xFFB4B4B9),
        mainTextColor.copy(alpha = 0.38f),
        Color(0xFFC7C7CC),
        Color(0xFFF2F2F7),
        defaults.featureTopBar,
        defaults.mainTopBar,
        defaults.topBar,
        mainTextColor,
        mainColor,
        secondary,
        contrastingContentColor(appBarBg, appBarTextColor),
        Color(0x8CE6E6EA),
        Color(0xFFF7F7F9),
        Color(0xFFF4F4F6),
        Color(0xFFF3F3F6),
        Color(0xFFF6F6F8),
        Color(0xFFFAFAFA),
        Color(0xFFE6E6EA),
        Color(0xFFE4E4E8),
        Color(0xFFE1E1E6),
        secondary.copy(alpha = 0.1f),
        secondary.copy(alpha = 0.07f),
        secondary.copy(alpha = 0.25f),
        Color(0xFFDCDCE1),
        Color(0xFFE2E2E6),
        Color(0xFFF3F3F5),
        Color(0xFFECECEF),
        Color(0xFFE3E3E8),
        Color(0xFFB9B9C0),
        Color(0xFFEEEEF1),
        Color(0xFFECEEF2),
        Color(0xFFE4E7EC),
        Color(0xFFAAB1BD),
        Color(0xFF98A0AC),
        Color(0x0D000000),
        Color(0xDBFFFFFF),
        Color(0xFF0B0B0F),
        Color(0x26FFFFFF),
        Color(0xE6FFFFFF),
        Color(0x4D000000),
        Color(0xBFFFFFFF),
        mainColor,
        Color(0x8C000000),
        Color(0xFF1F9D55),
        Color(0xFF34C759),
        Color(0xFF34D07F),
        Color(0xFF2BB865),
        Color(0xFF128A4A),
        Color(0xFF158A49),
        Color(0xFFE8850C),
        Color(0xFFFFAB3D),
        Color(0xFFE07100),
        Color(0xFFFF9500),
        Color(0xFFFF5449),
        Color(0xFFFF3B30),
        Color(0xFFD70015),
        Color(0xFFFFECEC),
        Color(0xFFFFF0EF),
        Color(0x1AFF3B30),
        Color(0x0AFF3B30),
        Color(0xFFD9A6A2),
        Color(0xFFFFF5F5),
        Color(0xFFFFD0D0),
        Color(0xFFC0201F),
        Color(0xFF6366F1),
        Color(0xFF818CF8),
        Color(0xFF4F46E5),
        Color(0xFF7C5CFF),
        Color(0xFF9D84FF),
        Color(0xFF6A45FF),
        Color(0xFF0D9488),
        Color(0xFF2DD4BF),
        Color(0xFF94A3B8),
        Color(0xFF64748B),
        secondary.copy(alpha = 0.08f),
        Color(0xFF111827),
    )
}

/**
 * Returns preferred when it is non-null and reaches MinimumTextContrast against background.
 * Otherwise it returns whichever of white or black contrasts more. Example: for a background of
 * luminance 0.2, white gives 1.05 / 0.25 = 4.2 and black gives 0.25 / 0.05 = 5.0, so black is
 * returned.
 */
private fun contrastingContentColor(background: Color, preferred: Color?): Color {
    val preferredColor = preferred
    // A null preference, as when appBarTextColor is omitted, skips straight to the white-or-black
    // choice.
    if (preferredColor != null && contrastRatio(preferredColor, background) >= MinimumTextContrast) {
        return preferredColor
    }
    // Because the comparison is >=, an exact tie picks white.
    return if (contrastRatio(Color.White, background) >= contrastRatio(Color.Black, background)) {
        Color.White
    } else {
        Color.Black
    }
}

/**
 * The result does not depend on argument order, because the lighter luminance is always the
 * numerator. The result therefore ranges from 1 (equal luminance) to 21.
 */
private fun contrastRatio(
    foreground: Color,
    background: Color,
): Float {
    // luminance() gives relative luminance, from 0 for black to 1 for white.
    val foregroundLuminance = foreground.luminance()
    val backgroundLuminance = background.luminance()
    val lighter = maxOf(foregroundLuminance, backgroundLuminance)
    val darker = minOf(foregroundLuminance, backgroundLuminance)
    return (lighter + ContrastOffset) / (darker + ContrastOffset)
}

/** The app's palette: one colour per role. The order of the parameters is that of DefaultAppDesignColors. */
data class AppDesignColors(
    val surface: Color,
    val onBrand: Color,
    val shadow: Color,
    val sheetScrim: Color,
    val overlayScrim: Color,
    val segmentedControlTrack: Color,
    val brandStart: Color,
    val brandButtonStart: Color,
    val brand: Color,
    val brandDeep: Color,
    val brandLightContainer: Color,
    val brandSelectedStart: Color,
    val brandSelectedEnd: Color,
    val brandDisabled: Color,
    val brandDot: Color,
    val mainTextColor: Color,
    val mainColor: Color,
    val appBarBackgroundColor: Color,
    val secondaryColor: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val textTertiary: Color,
    val textSubtle: Color,
    val textInactive: Color,
    val textDisabled: Color,
    val placeholder: Color,
    val canvas: Color,
    val featureTopBar: Color,
    val mainTopBar: Color,
    val topBar: Color,
    val onTopBar: Color,
    val topBarAction: Color,
    val topBarSecondary: Color,
    val appBarTextColor: Color,
    val glassBorder: Color,
    val field: Color,
    val sectionHeader: Color,
    val controlBottom: Color,
    val cardBottom: Color,
    val elevatedCardBottom: Color,
    val disabledControlBottom: Color,
    val mainMenuListCardBottom: Color,
    val mainMenuGridCardBottom: Color,
    val separator: Color,
    val dividerMuted: Color,
    val separatorStrong: Color,
    val inputBorder: Color,
    val border: Color,
    val settingsSegmentBottom: Color,
    val settingsRowDivider: Color,
    val thumbnailBorder: Color,
    val sheetHandle: Color,
    val placeholderPatternBase: Color,
    val placeholderPatternStripe: Color,
    val selectionBadgeSurface: Color,
    val lightGreyForDisabledIconsColor: Color,
    val splashFooter: Color,
    val menuCardShadow: Color,
    val onSplash: Color,
    val splashBackground: Color,
    val barcodeCameraTopControl: Color,
    val barcodeCameraFrame: Color,
    val barcodeCameraScrim: Color,
    val barcodeCameraInstruction: Color,
    val barcodeCameraScanLine: Color,
    val barcodeCameraBackground: Color,
    val success: Color,
    val successSystem: Color,
    val successStart: Color,
    val successButtonStart: Color,
    val successDeep: Color,
    val successBorder: Color,
    val warning: Color,
    val warningStart: Color,
    val warningDeep: Color,
    val warningSystem: Color,
    val dangerStart: Color,
    val danger: Color,
    val dangerDeep: Color,
    val dangerSurface: Color,
    val lightRed: Color,
    val dangerTint: Color,
    val dangerTintSubtle: Color,
    val dangerDisabled: Color,
    val settingsExitDangerStart: Color,
    val settingsExitDangerBorder: Color,
    val settingsExitDangerText: Color,
    val indigo: Color,
    val indigoStart: Color,
    val indigoDeep: Color,
    val purple: Color,
    val purpleStart: Color,
    val purpleDeep: Color,
    val teal: Color,
    val tealStart: Color,
    val slate: Color,
    val slateDeep: Color,
    val pressedOverlay: Color,
    val ink: Color,
)
