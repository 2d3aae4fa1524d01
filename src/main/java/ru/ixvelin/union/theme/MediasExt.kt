package ru.ixvelin.union.theme

import ru.ixvelin.union.design.theme.AppBrandAssets
import ru.ixvelin.union.theme.domain.entity.Medias

/** The server's header image tops the splash; its logo stands in the splash's centre and on the login screens. */
fun Medias?.toAppBrandAssets(): AppBrandAssets = AppBrandAssets(
    splashTopLogo = this?.header,
    splashCenterLogo = this?.logo,
    authLogo = this?.logo
)
