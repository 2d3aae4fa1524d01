/*
 * Builds the splash UI from store state. Brand assets made from the state's medias feed the theme,
 * and string and drawable resources plus the inset values go to the shared splash content layout.
 * A preview renders the screen with a default state and default insets.
 */
package ru.ixvelin.union.splash.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.design.splash.SplashContent
import ru.ixvelin.union.splash.presentation.store.SplashStore
import ru.ixvelin.union.theme.toAppBrandAssets
import ru.ixvelin.union.design.theme.AppTheme

@Composable
fun SplashScreen(
    state: SplashStore.State,
    appInsets: AppInsets
){
    // The theme's brand assets are built from state.medias, so the branding depends on the media
    // the store currently holds.
    AppTheme(brandAssets = state.medias.toAppBrandAssets()) {
        // Inset values are used as dp. For example, a top inset of 24 gives 24.dp of top padding,
        // which keeps the content out of the inset areas.
        SplashContent(
            description = stringResource(R.string.splash_description),
            companyTitle = stringResource(R.string.splash_company_title),
            fallbackTopLogo = painterResource(R.drawable.ic_header),
            fallbackCenterLogo = painterResource(R.drawable.ic_logo),
            footerLogo = painterResource(R.drawable.ic_union_eam_logo),
            contentPadding = PaddingValues(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp)
        )
    }
}

@Preview
@Composable
fun SplashScreenPreview() {
    SplashScreen(
        state = SplashStore.State(),
        appInsets = AppInsets()
    )
}
