/*
 * Stores the document menu's layout mode in a preferences DataStore and builds the list of menu
 * items shown at each level of the document menu. The layout mode is written as an enum name under
 * the injected key. It is read back through one flow, which the one-shot getter also uses, so both
 * paths apply the same fallback for missing or unknown values. getDocuments picks a fixed item
 * list from the title resource of the item the user is in (null for the top level). It adds or
 * drops items by client flags and by online mode at call time, then, for SaaS clients only,
 * attaches icon background colors from the file-level map keyed by the same title resources.
 */
package ru.ixvelin.union.documentsMenu.data

import androidx.annotation.ColorRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.ixvelin.union.R
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documentsMenu.domain.dependencies.DocumentMenuRepository
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuIconBackgroundColors
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.unionPermissions.domain.entity.Action

/**
 * Holds no menu state of its own: the layout mode lives only in the DataStore, and every
 * getDocuments call rebuilds its list from scratch. The same key must be used for reading and
 * writing, which is why it is injected once and shared by all three preference methods.
 */
internal class DocumentMenuRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val dataStore: DataStore<Preferences>,
    private val menuLayoutModePreferencesKey: Preferences.Key<String>
) : DocumentMenuRepository {
    /**
     * Returns the mode current at the moment of the call by taking the first value of
     * observeMenuLayoutMode, then cancelling the collection, so it applies the same
     * missing/unknown-name fallback as the flow.
     */
    override suspend fun getMenuLayoutMode(): DocumentMenuLayoutMode {
        return observeMenuLayoutMode().first()
    }

    /**
     * DataStore emits the whole Preferences object after any edit, including edits to unrelated
     * keys; mapping to the mode and then applying distinctUntilChanged means collectors see a new
     * value only when the layout mode itself changes.
     */
    override fun observeMenuLayoutMode(): Flow<DocumentMenuLayoutMode> {
        return dataStore.data
            .map { preferences ->
                preferences[menuLayoutModePreferencesKey].toMenuLayoutMode()
            }
            .distinctUntilChanged()
    }

    /**
     * Writes the enum constant's name, which is the exact string that
     * DocumentMenuLayoutMode.valueOf expects when the flow reads it back; renaming a constant
     * makes previously saved values fall back to the default.
     */
    override suspend fun saveMenuLayoutMode(mode: DocumentMenuLayoutMode) {
        dataStore.edit { preferences ->
            preferences[menuLayoutModePreferencesKey] = mode.name
        }
    }

    /**
     * Chooses the list by matching currentDocument.titleId against the top-level items that have
     * sub-menus; any other title, for example a leaf item such as inventories, yields an empty
     * list. The flags only matter for the levels that test them: isZebra and clientIsNotPSB affect
     * the top level only, clientIsMulton affects the top level and operations, and clientIsSaas
     * affects every level.
     */
    override suspend fun getDocuments(
        currentDocument: DocumentMenuDomain?,
        isZebra: Boolean,
        clientIsNotPSB: Boolean,
        clientIsMulton: Boolean,
        clientIsSaas: Boolean,
    ): List<DocumentMenuDomain> {
        // Branch order matters only for the null check, which must come first so the later
        // branches can read currentDocument.titleId without a null-safe call.
        return when {
            // Top level: nine base items in a fixed order, then optional items. With every flag
            // true the result has fourteen items: property, operations, need confirmation, books,
            // inventories, identification, data collect, write tag job, print jobs, quick mark,
            // TOIR, my accounting objects, EPC search, blind inventory.
            currentDocument == null -> {
                // A mutable list is needed because the apply block below inserts at a computed
                // index and appends; the result is still returned to callers as a read-only List.
                mutableListOf(
                    DocumentMenuDomain(
                        titleId = R.string.main_property,
                        icon = R.drawable.ic_menu_proto_property,
                        permissions = listOf(Action.ACCOUNTING_OBJECTS.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_operations,
                        icon = R.drawable.ic_menu_proto_operations,
                        documentType = 10,
                        permissions = operationsTsdInterfaceActions
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_books,
                        icon = R.drawable.ic_menu_proto_references,
                        permissions = listOf(Action.DIRECTORIES.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.inventories,
                        icon = R.drawable.ic_menu_proto_inventories,
                        permissions = listOf(Action.INVENTORIES.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_identification,
                        icon = R.drawable.ic_menu_proto_identification,
                        permissions = listOf(Action.IDENTIFICATION.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_data_collect,
                        icon = R.drawable.ic_menu_proto_data_collect,
                        permissions = listOf(Action.DATA_COLLECTION.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_write_tag_job,
                        icon = R.drawable.ic_menu_proto_write_tag_job,
                        permissions = listOf(Action.WRITE_TAG_JOB.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_print_jobs,
                        icon = R.drawable.ic_menu_proto_print_job,
                        permissions = listOf(Action.PRINT_JOB.action)
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.quick_mark,
                        icon = R.drawable.ic_menu_proto_quick_mark,
                        permissions = listOf(Action.QUICK_MARKING.action)
                    )
                ).apply {
                    // Operations is the second base item, so indexOfFirst returns 1 and the new
                    // item goes in at index 2, pushing books and the following items down by one.
                    // If operations were ever removed from the base list, indexOfFirst would
                    // return -1 and the item would be inserted at index 0.
                    if (clientIsNotPSB) {
                        // Placed right after the operations item
                        add(
                            index = indexOfFirst { it.titleId == R.string.main_operations } + 1,
                            DocumentMenuDomain(
                                titleId = R.string.documents_need_confirmation,
                                icon = R.drawable.ic_menu_proto_need_confirmation,
                                permissions = listOf(Action.REQUIRE_CONFIRMATION.action)
                            )
                        )
                        // Appended after quick mark. Its permissions are the shared TOIR list,
                        // which covers the actions required by the TOIR sub-items.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.main_toir,
                                icon = R.drawable.ic_menu_proto_toir,
                                permissions = toirTsdInterfaceActions
                            )
                        )
                        // Appended after TOIR, so these three PSB-gated items keep their relative
                        // order regardless of the later Zebra and Multon additions.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.my_accounting_objects,
                                icon = R.drawable.ic_menu_proto_my_property,
                                permissions = listOf(Action.MY_ASSETS.action)
                            )
                        )
                    }
                    // Zebra and Multon items are appended after any PSB-gated items, so when
                    // several flags are set the Zebra item precedes the Multon item at the end of
                    // the list.
                    if (isZebra) {
                        // Passes no permissions argument, so this item gets whatever
                        // DocumentMenuDomain declares as the default.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.search_epc_tag_title,
                                icon = R.drawable.ic_search_epc
                            )
                        )
                    }
                    // Independent of the other flags: a Multon client that is also not PSB gets
                    // both the PSB-gated items and this one.
                    if (clientIsMulton) {
                        // Like the Zebra item, it is built without a permissions argument.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.blind_inventory,
                                icon = R.drawable.u_file_search_alt
                            )
                        )
                    }
                }
            }

            // Property sub-menu: two fixed items with no flag checks and no permissions arguments.
            currentDocument.titleId == R.string.main_property -> {
                // listOf is enough here because nothing is added conditionally.
                listOf(
                    DocumentMenuDomain(
                        titleId = R.string.main_accounting_object,
                        icon = R.drawable.ic_menu_proto_accounting_objects
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.main_reserves,
                        icon = R.drawable.ic_menu_proto_reserves
                    )
                )
            }

            // Operations sub-menu: three to eight items depending on the Multon flag and online
            // mode. For example, a Multon client offline gets issue, return, moved and transit
            // (four items), and a non-Multon client online gets all eight.
            currentDocument.titleId == R.string.main_operations -> {
                // buildList keeps the conditional additions in declaration order, so the position
                // of each item depends only on which conditions passed.
                buildList {
                    // Issue and return both require the same GIVE_RETURN action.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.main_issue,
                            icon = R.drawable.ic_menu_proto_issue,
                            permissions = listOf(
                                Action.GIVE_RETURN.action
                            )
                        )
                    )
                    // Shares GIVE_RETURN with issue, so a user who can see one of them can see
                    // both.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.main_return,
                            icon = R.drawable.ic_menu_proto_return,
                            permissions = listOf(
                                Action.GIVE_RETURN.action
                            )
                        )
                    )
                    // Always present, unlike the two relocation variants below, which need a
                    // non-Multon client.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.main_moved,
                            icon = R.drawable.ic_menu_proto_relocation,
                            permissions = listOf(
                                Action.RELOCATION.action
                            )
                        )
                    )
                    // Skipped for Multon clients, so Multon users never see relocation by location
                    // or by MOL even though the parent operations item still lists those actions.
                    if (!clientIsMulton) {
                        // Placed directly after moved, so the three relocation entries appear
                        // together.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.relocation_for_location,
                                icon = R.drawable.ic_menu_proto_relocation_location,
                                permissions = listOf(
                                    Action.RELOCATION_BY_LOCATION.action
                                )
                            )
                        )
                        // Requires RELOCATION_BY_MOL, one of the actions listed in
                        // operationsTsdInterfaceActions.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.relocation_for_mol,
                                icon = R.drawable.ic_menu_proto_relocation_mol,
                                permissions = listOf(
                                    Action.RELOCATION_BY_MOL.action
                                )
                            )
                        )
                    }
                    // Transit is added after the relocation items whether or not they were
                    // skipped, so it is the fourth item for Multon clients and the sixth for the
                    // others.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.main_transit,
                            icon = R.drawable.ic_menu_proto_transit,
                            permissions = listOf(
                                Action.TRANSIT.action
                            )
                        )
                    )
                    // Online mode is checked each time this sub-menu is built, so reopening
                    // operations after the mode changes gives a different list.
                    if (isOnlineModeUseCase.execute()) {
                        // Mounting and dismounting require the same action and are added or
                        // skipped together.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.mounting,
                                icon = R.drawable.ic_menu_proto_mounting,
                                permissions = listOf(Action.MOUNTING_DISMOUNTING.action)
                            )
                        )
                        // Last item of the operations sub-menu when online.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.dismounting,
                                icon = R.drawable.ic_menu_proto_dismounting,
                                permissions = listOf(
                                    Action.MOUNTING_DISMOUNTING.action
                                )
                            )
                        )
                    }
                }
            }

            // TOIR sub-menu: two or three items, the third only when online mode is on at the time
            // of the call.
            currentDocument.titleId == R.string.main_toir -> {
                // Order is quick tasks, routine tasks, then inspections when present.
                buildList {
                    // Reuses the TOIR icon of the parent item.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.quick_tasks,
                            icon = R.drawable.ic_menu_proto_toir,
                            permissions = listOf(
                                Action.REPAIR_REQUEST.action
                            )
                        )
                    )
                    // Requires ROUTINE_TASK, the second action in toirTsdInterfaceActions.
                    add(
                        DocumentMenuDomain(
                            titleId = R.string.routine_tasks,
                            icon = R.drawable.ic_menu_proto_work_orders,
                            permissions = listOf(
                                Action.ROUTINE_TASK.action
                            )
                        )
                    )
                    // Evaluated again on each call, as in the operations branch.
                    if (isOnlineModeUseCase.execute()) {
                        // Built without a permissions argument, and its action is not part of
                        // toirTsdInterfaceActions.
                        add(
                            DocumentMenuDomain(
                                titleId = R.string.inspections,
                                icon = R.drawable.ic_menu_proto_inspections
                            )
                        )
                    }
                }
            }

            // Books sub-menu: eighteen fixed items with no flag or online checks and no
            // permissions arguments.
            currentDocument.titleId == R.string.main_books -> {
                // The last two items, locations and malfunctions, have no entry in
                // saasIconBackgroundColors, so they get null colors for SaaS clients.
                listOf(
                    DocumentMenuDomain(
                        titleId = R.string.main_employees,
                        icon = R.drawable.ic_menu_proto_employees
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.nomenclature_group,
                        icon = R.drawable.ic_menu_proto_nomenclature_groups
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.nomenclature,
                        icon = R.drawable.ic_menu_proto_nomenclature
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.producer,
                        icon = R.drawable.ic_menu_proto_producers
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.counterparties,
                        icon = R.drawable.ic_menu_proto_counterparties
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.equipment_types,
                        icon = R.drawable.ic_menu_proto_equipment_types
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.manual_structurals,
                        icon = R.drawable.ic_menu_proto_structurals
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.manual_label_type,
                        icon = R.drawable.ic_menu_proto_label_types
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.reserves_bookkeepingInvoice,
                        icon = R.drawable.ic_menu_proto_bookkeeping_invoice
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.balance_units_title,
                        icon = R.drawable.ic_menu_proto_balance_units
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.measurement_units_title,
                        icon = R.drawable.ic_menu_proto_measurement_units
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.projects_title,
                        icon = R.drawable.ic_menu_proto_projects
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.plants_title,
                        icon = R.drawable.ic_menu_proto_plants
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.stores_title,
                        icon = R.drawable.ic_menu_proto_stores
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.vehicles_title,
                        icon = R.drawable.ic_menu_proto_vehicles
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.fixed_assets_classes,
                        icon = R.drawable.ic_menu_proto_fixed_assets_classes
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.locations,
                        icon = R.drawable.ic_structural
                    ),
                    DocumentMenuDomain(
                        titleId = R.string.malfunctions,
                        icon = R.drawable.ic_books
                    )
                )
            }

            else -> emptyList()
        }.let { menuList ->
            if (clientIsSaas) {
                // copy replaces iconBackgroundColors with the map lookup, and titles missing from
                // the map become null, whatever the item held before. At the top level, the EPC
                // search and blind inventory items are among those without a map entry.
                menuList.map { menuItem ->
                    menuItem.copy(
                        iconBackgroundColors = saasIconBackgroundColors[menuItem.titleId]
                    )
                }
            } else {
                // Non-SaaS lists are returned unchanged, so their iconBackgroundColors stay at
                // whatever the items were built with.
                menuList
            }
        }
    }

}

/**
 * Combined permissions of the operations top-level item: exactly the six actions its sub-items
 * require, one per distinct sub-item action.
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
 * Combined permissions of the TOIR top-level item: the actions of quick tasks and routine tasks.
 */
private val toirTsdInterfaceActions = listOf(
    Action.REPAIR_REQUEST.action,
    Action.ROUTINE_TASK.action
)

// Unknown or missing mode names fall back to the compact grid.
private fun String?.toMenuLayoutMode(): DocumentMenuLayoutMode {
    // valueOf is case-sensitive and throws for a name that matches no constant; runCatching turns
    // that into null, and a missing key already gives null through the safe call, so both cases
    // reach the elvis default.
    return runCatching { this?.let(DocumentMenuLayoutMode::valueOf) }
        .getOrNull()
        ?: DocumentMenuLayoutMode.COMPACT_GRID
}

private fun iconBackgroundColors(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
): DocumentMenuIconBackgroundColors {
    // Arguments are passed positionally, so the order here must match the constructor's parameter
    // order: start color first, end color second.
    return DocumentMenuIconBackgroundColors(
        startColorRes,
        endColorRes
    )
}

/**
 * Keys are string resource IDs and must equal the titleId of the items built in getDocuments; an
 * item whose title is not a key gets null colors for SaaS clients. Several items reuse a color
 * pair, for example operations and moved, which both use indigo 400 to 600.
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
