/*
 * Ties each drawer entry type to the icon and title resources used to draw it; because the class
 * is sealed, the entries are fixed to the four objects below, one for each DrawerScreenType value.
 */
package ru.ixvelin.union.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * The value an entry is identified by when picked; each constant belongs to exactly one object.
 */
enum class DrawerScreenType {
    PLAN_CONFIRM,
    SETTINGS,
    SYNC,
    EXIT
}

/**
 * The drawer's menu entries; Drawer shows each with its icon and title and reports its type.
 */
sealed class DrawerScreens(
    val type: DrawerScreenType,
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) {
    data object PlanConfirm : DrawerScreens(
        DrawerScreenType.PLAN_CONFIRM,
        R.drawable.ic_menu_proto_need_confirmation,
        R.string.documents_need_confirmation
    )

    data object Settings : DrawerScreens(DrawerScreenType.SETTINGS, R.drawable.ic_drawer_settings, R.string.common_settings)
    data object Sync : DrawerScreens(DrawerScreenType.SYNC, R.drawable.ic_drawer_sync, R.string.sync)
    data object Exit : DrawerScreens(DrawerScreenType.EXIT, R.drawable.ic_logout, R.string.common_logout)
}
