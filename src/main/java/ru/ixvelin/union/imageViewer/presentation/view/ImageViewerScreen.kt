/*
 * Renders a full-screen image gallery from an ImageViewerStore state and passes user actions out
 * through callbacks, keeping no state of its own besides the pager position. ImageViewerScreen
 * lays out a toolbar showing the current position, a horizontal pager of full-size images and a
 * bottom bar acting on the image at state.page. Swipes go out through onImageSwipe, and a change
 * of state.page from the store scrolls the pager to match, so the pager and state.page are kept in
 * step in both directions. The private Image and BottomBar composables draw one page and the
 * action row.
 */
package ru.ixvelin.union.imageViewer.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.clickableUnbounded
import ru.ixvelin.union.R
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.black
import ru.ixvelin.union.ui.image.AccountingObjectImageSource
import ru.ixvelin.union.ui.psb1
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

/**
 * state.page must be a valid index into state.images because the bottom bar reads that element
 * directly, while the pager shows every entry of state.images.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageViewerScreen(
    state: ImageViewerStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onMainClickListener: () -> Unit,
    onDeleteClickListener: () -> Unit,
    onAddPhotoClickListener: () -> Unit,
    onImageSwipe: (position: Int) -> Unit
) = AppTheme {
    // A launch on this composition-bound scope is not cancelled when the effect that started it
    // restarts, only when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The initial page is remembered only on first composition; later changes to state.page reach
    // the pager through the second LaunchedEffect, not through this call.
    val pagerState = rememberPagerState(state.page)

    // The toolbar title is built from the one-based page and the count, so page 4 of 9 images
    // passes 5 and 9 to common_of. The outer padding keeps content clear of the system insets,
    // converted from raw numbers to dp.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
        topBar = {
            BaseToolbar(
                title = stringResource(
                    R.string.common_of,
                    state.page.plus(1),
                    state.images.size
                ),
                startImageId = R.drawable.ic_cross,
                onStartImageClickListener = onBackClickListener,
                backgroundColor = psb1,
                textColor = white,
            )
        },
        bottomBar = {
            BottomBar(
                domain = state.images[state.page],
                onMainClickListener = onMainClickListener,
                onDeleteClickListener = onDeleteClickListener,
                onAddPhotoClickListener = onAddPhotoClickListener
            )
        }
    ) { innerPadding ->
        HorizontalPager(
            count = state.images.size,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            state = pagerState
        ) { page ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The domain argument selects the private Image overload below, not the foundation
                // Image that BottomBar uses.
                Image(domain = state.images[page])
                // The loading flag belongs to the whole state, so the spinner is drawn over every
                // composed page, not only the current one.
                if (state.isLoading) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    // Reports pages changed by swiping
    LaunchedEffect(pagerState) {
        pagerState.collectPageSwipes(onImageSwipe)
    }
    // Moves the pager to the page selected in the state
    LaunchedEffect(state.page) {
        // Keyed on state.page, so this block reruns on every page change from the store, and the
        // previous run is cancelled first.
        coroutineScope.launchScrollToStatePage(pagerState, state)
    }
}

/**
 * Shows one image's full-size source on a black background, with ContentScale.Fit keeping the
 * whole image visible.
 */
@Composable
private fun Image(domain: ImageDomain) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(black),
        contentAlignment = Alignment.Center
    ) {
        AccountingObjectImageSource(
            data = domain.fullSizeSource,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Action row for the current image, with add photo on the left, the main-image toggle in the
 * middle and delete on the right.
 */
@Composable
private fun BottomBar(
    domain: ImageDomain,
    onMainClickListener: () -> Unit,
    onDeleteClickListener: () -> Unit,
    onAddPhotoClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(
                vertical = 12.dp,
                horizontal = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = null,
            modifier = Modifier.clickableUnbounded(onClick = onAddPhotoClickListener),
            colorFilter = ColorFilter.tint(psb1)
        )
        // This spacer and the one after the star row have equal weights, so they split the free
        // width evenly and center the star row between the two icons.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(),
                    onClick = onMainClickListener
                )
                .padding(
                    vertical = 8.dp,
                    horizontal = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The main image gets the theme's main color and the "main" label, and any other image
            // gets psb4 and the "make main" label. The same click callback serves both cases.
            val color = if (domain.isMainImage) AppTheme.colors.mainColor else psb4

            val text = stringResource(
                if (domain.isMainImage) R.string.image_viewer_main else R.string.image_viewer_make_main
            )

            Image(
                painter = painterResource(id = R.drawable.ic_star_stroke),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = text,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // This icon has no tint, unlike the camera icon, so it keeps the drawable's own colors.
        Image(
            painter = painterResource(id = R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier.clickableUnbounded(onClick = onDeleteClickListener)
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
fun ImageViewerScreenPreview() {
    // Nine images with page 4 pointing at the only main one, so the preview shows the main-image
    // star and a title built from 5 and 9.
    val state = ImageViewerStore.State(
        images = listOf(
            ImageDomain("", false),
            ImageDomain("", false),
            ImageDomain("", false),
            ImageDomain("", false),
            ImageDomain("", true),
            ImageDomain("", false),
            ImageDomain("", false),
            ImageDomain("", false),
            ImageDomain("", false),
        ),
        page = 4,
        accountingObjectId = ""
    )
    val insets = AppInsets(24)

    // All five callbacks are no-ops, so the preview renders but ignores clicks and swipes.
    ImageViewerScreen(state, insets, {}, {}, {}, {}, {})
}
