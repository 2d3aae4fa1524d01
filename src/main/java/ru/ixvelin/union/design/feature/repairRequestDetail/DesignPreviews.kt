package ru.ixvelin.union.design.feature.repairRequestDetail

import androidx.compose.ui.tooling.preview.Preview

/** The design previews of a component: light and dark. */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class DesignPreviews
