package ru.ixvelin.union.design.feature.authServer

import androidx.compose.ui.tooling.preview.Preview

/** The preview that the server step's design is drawn in. */
@Preview(showBackground = true)
annotation class DesignPreview
