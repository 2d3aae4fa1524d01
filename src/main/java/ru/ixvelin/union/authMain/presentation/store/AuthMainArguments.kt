package ru.ixvelin.union.authMain.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The re-login screen's navigation argument; the screen reads the saved user from the settings.
 */
@Parcelize
class AuthMainArguments : Parcelable
