package ru.ixvelin.union.documentsMenu.data

import androidx.annotation.ColorRes
import ru.ixvelin.union.R
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuIconBackgroundColors
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.unionPermissions.domain.entity.Action

/**
 * Action codes, read from each Action's action value, that form the operations TSD interface
 * group. Adding an Action here puts its code in this group.
 */
private val operationsTsdInterfaceActions = listOf(
    Action.GIVE_RETURN.action,
    Action.RELOCATION.action,
    Action.RELOCATION_BY_LOCATION.action,
    Action.RELOCATION_BY_MOL.action,
    Action.TRANSIT.action,
    Action.MOUNTING_DISMOUNTING.action
)

/**
 * Action codes forming the TOIR TSD interface group, built the same way as the operations list.
 */
private val toirTsdInterfaceActions = listOf(
    Action.REPAIR_REQUEST.action,
    Action.ROUTINE_TASK.action
)

// Unknown or missing mode names fall back to the compact grid.
private fun String?.toMenuLayoutMode(): DocumentMenuLayoutMode {
    // valueOf needs an exact, case-sensitive constant name and throws IllegalArgumentException
    // otherwise; runCatching turns that into null. A null receiver skips valueOf through let, so
    // both cases reach the elvis default.
    return runCatching { this?.let(DocumentMenuLayoutMode::valueOf) }
        .getOrNull()
        ?: DocumentMenuLayoutMode.COMPACT_GRID
}

/**
 * Keeps the start colour first and the end colour second. The constructor takes them by position,
 * so swapping the arguments here reverses every pair in the table.
 */
private fun iconBackgroundColors(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
): DocumentMenuIconBackgroundColors {
    // Both values must be colour resource ids, not resolved ARGB ints. The ColorRes annotations
    // let lint flag a wrong kind of id at call sites.
    return DocumentMenuIconBackgroundColors(
        startColorRes,
        endColorRes
    )
}

/**
 * Gradient colours keyed by the string resource id of a menu title. Keys must be unique, because
 * mapOf keeps only the last value for a repeated key. Several titles share one pair on purpose,
 * for example main_operations and main_moved both use indigo 400 to 600. A title missing from the
 * map yields null from get, so callers need their own fallback.
 */
private val saasIconBackgroundColors = mapOf(
    R.string.main_property to iconBackgroundColors(
        R.color.menu_saas_blue_400,
        R.color.menu_saas_blue_800
    ),
    R.string.main_operations to iconBackgroundColors(
        R.color.menu_saas_indigo_400,
        R.color.menu_saas_indigo_600
    ),
    R.string.main_books to iconBackgroundColors(
        R.color.menu_saas_violet_400,
        R.color.menu_saas_violet_600
    ),
    R.string.inventories to iconBackgroundColors(
        R.color.menu_saas_inventory_pink,
        R.color.menu_saas_inventory_pink_dark
    ),
    R.string.main_identification to iconBackgroundColors(
        R.color.menu_saas_electric_violet,
        R.color.menu_saas_electric_violet_dark
    ),
    R.string.main_data_collect to iconBackgroundColors(
        R.color.menu_saas_cyan_400,
        R.color.menu_saas_cyan_600
    ),
    R.string.main_write_tag_job to iconBackgroundColors(
        R.color.menu_saas_orange_400,
        R.color.menu_saas_orange_600
    ),
    R.string.main_print_jobs to iconBackgroundColors(
        R.color.menu_saas_slate_400,
        R.color.menu_saas_slate_600
    ),
    R.string.quick_mark to iconBackgroundColors(
        R.color.menu_saas_amber_400,
        R.color.menu_saas_amber_600
    ),
    R.string.main_toir to iconBackgroundColors(
        R.color.menu_saas_red_400,
        R.color.menu_saas_red_700
    ),
    R.string.documents_need_confirmation to iconBackgroundColors(
        R.color.menu_saas_confirmation_red,
        R.color.menu_saas_confirmation_red_dark
    ),
    R.string.my_accounting_objects to iconBackgroundColors(
        R.color.menu_saas_azure,
        R.color.menu_saas_blue_700
    ),
    R.string.main_accounting_object to iconBackgroundColors(
        R.color.menu_saas_teal_400,
        R.color.menu_saas_teal_600
    ),
    R.string.main_reserves to iconBackgroundColors(
        R.color.menu_saas_amber_400,
        R.color.menu_saas_amber_700
    ),
    R.string.main_issue to iconBackgroundColors(
        R.color.menu_saas_green,
        R.color.menu_saas_green_dark
    ),
    R.string.main_return to iconBackgroundColors(
        R.color.menu_saas_return_orange,
        R.color.menu_saas_return_orange_dark
    ),
    R.string.main_moved to iconBackgroundColors(
        R.color.menu_saas_indigo_400,
        R.color.menu_saas_indigo_600
    ),
    R.string.relocation_for_location to iconBackgroundColors(
        R.color.menu_saas_sky_400,
        R.color.menu_saas_sky_700
    ),
    R.string.relocation_for_mol to iconBackgroundColors(
        R.color.menu_saas_violet_400,
        R.color.menu_saas_violet_600
    ),
    R.string.main_transit to iconBackgroundColors(
        R.color.menu_saas_teal_400,
        R.color.menu_saas_teal_600
    ),
    R.string.mounting to iconBackgroundColors(
        R.color.menu_saas_emerald_400,
        R.color.menu_saas_emerald_600
    ),
    R.string.dismounting to iconBackgroundColors(
        R.color.menu_saas_pink_400,
        R.color.menu_saas_pink_700
    ),
    R.string.quick_tasks to iconBackgroundColors(
        R.color.menu_saas_red_400,
        R.color.menu_saas_red_700
    ),
    R.string.routine_tasks to iconBackgroundColors(
        R.color.menu_saas_sky_400,
        R.color.menu_saas_sky_700
    ),
    R.string.inspections to iconBackgroundColors(
        R.color.menu_saas_emerald_400,
        R.color.menu_saas_emerald_600
    ),
    R.string.main_employees to iconBackgroundColors(
        R.color.menu_saas_azure,
        R.color.menu_saas_blue_700
    ),
    R.string.nomenclature_group to iconBackgroundColors(
        R.color.menu_saas_violet_400,
        R.color.menu_saas_violet_600
    ),
    R.string.nomenclature to iconBackgroundColors(
        R.color.menu_saas_indigo_400,
        R.color.menu_saas_indigo_600
    ),
    R.string.producer to iconBackgroundColors(
        R.color.menu_saas_slate_400,
        R.color.menu_saas_slate_600
    ),
    R.string.counterparties to iconBackgroundColors(
        R.color.menu_saas_orange_400,
        R.color.menu_saas_orange_600
    ),
    R.string.equipment_types to iconBackgroundColors(
        R.color.menu_saas_teal_400,
        R.color.menu_saas_teal_600
    ),
    R.string.manual_structurals to iconBackgroundColors(
        R.color.menu_saas_sky_400,
        R.color.menu_saas_sky_700
    ),
    R.string.manual_label_type to iconBackgroundColors(
        R.color.menu_saas_electric_violet,
        R.color.menu_saas_electric_violet_dark
    ),
    R.string.reserves_bookkeepingInvoice to iconBackgroundColors(
        R.color.menu_saas_emerald_400,
        R.color.menu_saas_emerald_600
    ),
    R.string.balance_units_title to iconBackgroundColors(
        R.color.menu_saas_blue_400,
        R.color.menu_saas_blue_800
    ),
    R.string.measurement_units_title to iconBackgroundColors(
        R.color.menu_saas_amber_400,
        R.color.menu_saas_amber_600
    ),
    R.string.projects_title to iconBackgroundColors(
        R.color.menu_saas_pink_400,
        R.color.menu_saas_pink_700
    ),
    R.string.plants_title to iconBackgroundColors(
        R.color.menu_saas_cyan_400,
        R.color.menu_saas_cyan_600
    ),
    R.string.stores_title to iconBackgroundColors(
        R.color.menu_saas_amber_400,
        R.color.menu_saas_amber_700
    ),
    R.string.vehicles_title to iconBackgroundColors(
        R.color.menu_saas_red_400,
        R.color.menu_saas_red_700
    ),
    R.string.fixed_assets_classes to iconBackgroundColors(
        R.color.menu_saas_azure,
        R.color.menu_saas_blue_900
    )
)
