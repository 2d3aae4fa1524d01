/*
 * Draws a full-screen splash screen with a themed background, a top logo, a centred logo with a
 * description, an animated four-dot loader and a footer with the company title and logo.
 * SplashContent reads colours and brand bitmaps from AppTheme and passes each bitmap to its
 * section. A section draws the caller's fallback Painter whenever that bitmap is null. The
 * sections are stacked in one column inside the caller's padding. The only state is the loader's
 * own infinite transition, and no section shares state with another.
 */
package ru.ixvelin.union.design.splash

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.ixvelin.union.design.theme.AppTheme

/**
 * Length of one sweep in milliseconds. With RepeatMode.Reverse, a full down-and-back cycle takes
 * 600 ms.
 */
private const val LoaderAnimationDurationMs = 300
/**
 * Peak vertical shift in dp. The offset ranges from -8 to 8, so each dot travels 16 dp from one
 * end to the other.
 */
private const val LoaderTravelDp = 8f
/**
 * Shared horizontal inset for the header and footer logos, so both line up at the same width.
 */
private val SplashHorizontalPadding = 34.dp
private val LoaderDotSize = 8.dp
/**
 * Spacer.size sets width and height alike. Inside the Row, the width gives a 16 dp gap between
 * dots, and the 16 dp height fits within the 60 dp row.
 */
private val LoaderDotSpacing = 16.dp

@Composable
public fun SplashContent(
    description: String,
    companyTitle: String,
    fallbackTopLogo: Painter,
    fallbackCenterLogo: Painter,
    footerLogo: Painter,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val colors = AppTheme.colors
    val brandAssets = AppTheme.brandAssets
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.splashBackground),
    ) {
        // SpaceBetween with four children pins the header to the top and the footer to the bottom.
        // The remaining free height is split evenly into the three gaps around the centre block
        // and the loader.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bitmap is nullable; when no brand asset is set, the section falls back to the
            // caller's painter.
            SplashHeader(
                logo = brandAssets.splashTopLogo,
                fallbackLogo = fallbackTopLogo,
            )

            SplashCenterContent(
                description = description,
                logo = brandAssets.splashCenterLogo,
                fallbackLogo = fallbackCenterLogo,
            )

            SplashLoader()

            SplashFooter(
                companyTitle = companyTitle,
                footerLogo = footerLogo,
            )
        }
    }
}

@Composable
private fun SplashHeader(
    logo: ImageBitmap?,
    fallbackLogo: Painter,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This 48 dp gap is added inside contentPadding, so it sits below any inset the caller
        // supplies.
        Spacer(modifier = Modifier.height(48.dp))
        if (logo != null) {
            // ContentScale.Fit keeps the bitmap's aspect ratio within the full width and a 115 dp
            // height cap. The fallback branch below has no height cap.
            Image(
                bitmap = logo,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 115.dp)
                    .padding(horizontal = SplashHorizontalPadding),
                contentScale = ContentScale.Fit,
            )
        } else {
            Image(
                painter = fallbackLogo,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SplashHorizontalPadding),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
private fun SplashCenterContent(
    description: String,
    logo: ImageBitmap?,
    fallbackLogo: Painter,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A brand bitmap is fitted into a box of at most 238 by 115 dp and is not tinted.
        if (logo != null) {
            Image(
                bitmap = logo,
                contentDescription = null,
                modifier = Modifier
                    .widthIn(max = 238.dp)
                    .heightIn(max = 115.dp),
                contentScale = ContentScale.Fit,
            )
        } else {
            // The fallback is drawn at a fixed 238 by 37 dp and tinted with onSplash, so a
            // single-colour painter matches the description text. No contentScale is passed here,
            // so Image's default Fit applies.
            Image(
                painter = fallbackLogo,
                contentDescription = null,
                modifier = Modifier.size(width = 238.dp, height = 37.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.onSplash),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The 40 dp side insets narrow the description so that long text wraps before reaching the
        // screen edges.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            color = AppTheme.colors.onSplash,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.4.sp,
            ),
        )
    }
}

@Composable
private fun SplashLoader() {
    // The transition runs for as long as SplashLoader stays in composition and restarts when it
    // re-enters.
    val transition = rememberInfiniteTransition(label = "splash-loader")
    // Moves linearly from -8 to 8 over 300 ms, then back again. For example, the value is 0 at 150
    // ms and -8 again at 600 ms.
    val dot1Offset by transition.animateFloat(
        initialValue = -LoaderTravelDp,
        targetValue = LoaderTravelDp,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = LoaderAnimationDurationMs, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "splash-loader-offset",
    )

    // Neighbouring dots move in opposite directions
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Alternating the sign makes the dots zigzag. When dot1Offset is 4, the four dots sit at y
        // = 4, -4, 4 and -4 dp.
        SplashLoaderDot(offsetDp = dot1Offset)
        Spacer(modifier = Modifier.size(LoaderDotSpacing))
        SplashLoaderDot(offsetDp = -dot1Offset)
        Spacer(modifier = Modifier.size(LoaderDotSpacing))
        SplashLoaderDot(offsetDp = dot1Offset)
        Spacer(modifier = Modifier.size(LoaderDotSpacing))
        SplashLoaderDot(offsetDp = -dot1Offset)
    }
}

@Composable
private fun SplashLoaderDot(offsetDp: Float) {
    // absoluteOffset is placed before background, so the circle is drawn at the shifted position.
    // The offset does not change the dot's measured size, so the Row keeps the same layout while
    // the dots move.
    Box(
        modifier = Modifier
            .size(LoaderDotSize)
            .absoluteOffset(y = offsetDp.dp)
            .background(AppTheme.colors.onSplash, CircleShape),
    )
}

@Composable
private fun SplashFooter(
    companyTitle: String,
    footerLogo: Painter,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // companyTitle may contain line breaks, as in the preview. Each line is centred across the
        // full width.
        Text(
            text = companyTitle,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.splashFooter,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.4.sp,
            ),
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Fit keeps the footer logo's aspect ratio and limits its height to 28 dp.
        Image(
            painter = footerLogo,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 28.dp)
                .padding(horizontal = SplashHorizontalPadding),
            contentScale = ContentScale.Fit,
        )
        // Keeps the footer logo 24 dp above the bottom of the padded area.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Renders the splash across screen sizes, font scales and light and dark themes. The fallback
 * painters are transparent, so the fallback logo slots show nothing.
 */
@PreviewScreenSizes
@PreviewFontScale
@PreviewLightDark
@Composable
private fun SplashContentPreview() {
    AppTheme {
        SplashContent(
            description = "Платформа Пример",
            companyTitle = """
                ООО «Пример»
                Качество и доверие
            """.trimIndent(),
            fallbackTopLogo = ColorPainter(Color.Transparent),
            fallbackCenterLogo = ColorPainter(Color.Transparent),
            footerLogo = ColorPainter(Color.Transparent),
        )
    }
}
