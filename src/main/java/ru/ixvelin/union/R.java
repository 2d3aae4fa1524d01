package ru.ixvelin.union;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int dialogCancelTextErrorStyle = 0x7f0301aa;

        public static int dialogTitleTextErrorStyle = 0x7f0301ae;

    }
    public static final class color {
        private color() {}

        public static int black = 0x7f050021;

        public static int bottom_sheet_background = 0x7f050022;

        public static int bright_orange = 0x7f050029;

        public static int green = 0x7f05006b;

        public static int ic_launcher_background = 0x7f05006e;

        public static int menu_saas_amber_400 = 0x7f050380;

        public static int menu_saas_amber_600 = 0x7f050381;

        public static int menu_saas_amber_700 = 0x7f050382;

        public static int menu_saas_azure = 0x7f050383;

        public static int menu_saas_blue_400 = 0x7f050384;

        public static int menu_saas_blue_700 = 0x7f050385;

        public static int menu_saas_blue_800 = 0x7f050386;

        public static int menu_saas_blue_900 = 0x7f050387;

        public static int menu_saas_confirmation_red = 0x7f050388;

        public static int menu_saas_confirmation_red_dark = 0x7f050389;

        public static int menu_saas_cyan_400 = 0x7f05038a;

        public static int menu_saas_cyan_600 = 0x7f05038b;

        public static int menu_saas_electric_violet = 0x7f05038c;

        public static int menu_saas_electric_violet_dark = 0x7f05038d;

        public static int menu_saas_emerald_400 = 0x7f05038e;

        public static int menu_saas_emerald_600 = 0x7f05038f;

        public static int menu_saas_green = 0x7f050390;

        public static int menu_saas_green_dark = 0x7f050391;

        public static int menu_saas_indigo_400 = 0x7f050392;

        public static int menu_saas_indigo_600 = 0x7f050393;

        public static int menu_saas_inventory_pink = 0x7f050394;

        public static int menu_saas_inventory_pink_dark = 0x7f050395;

        public static int menu_saas_orange_400 = 0x7f050396;

        public static int menu_saas_orange_600 = 0x7f050397;

        public static int menu_saas_pink_400 = 0x7f050398;

        public static int menu_saas_pink_700 = 0x7f050399;

        public static int menu_saas_red_400 = 0x7f05039a;

        public static int menu_saas_red_700 = 0x7f05039b;

        public static int menu_saas_return_orange = 0x7f05039c;

        public static int menu_saas_return_orange_dark = 0x7f05039d;

        public static int menu_saas_sky_400 = 0x7f05039e;

        public static int menu_saas_sky_700 = 0x7f05039f;

        public static int menu_saas_slate_400 = 0x7f0503a0;

        public static int menu_saas_slate_600 = 0x7f0503a1;

        public static int menu_saas_teal_400 = 0x7f0503a2;

        public static int menu_saas_teal_600 = 0x7f0503a3;

        public static int menu_saas_violet_400 = 0x7f0503a4;

        public static int menu_saas_violet_600 = 0x7f0503a5;

        public static int night_rider = 0x7f0503dd;

        public static int psb1 = 0x7f0503e8;

        public static int psb_4 = 0x7f0503e9;

        public static int purple_200 = 0x7f0503ea;

        public static int purple_500 = 0x7f0503eb;

        public static int purple_700 = 0x7f0503ec;

        public static int teal_200 = 0x7f0503f9;

        public static int teal_700 = 0x7f0503fa;

        public static int white = 0x7f0503ff;

    }
    public static final class drawable {
        private drawable() {}

        public static int app_name_element_menu = 0x7f070078;

        public static int assignment = 0x7f070079;

        public static int dialog_background = 0x7f07009c;

        public static int filter_selected = 0x7f07009d;

        public static int ic_accept = 0x7f0700a0;

        public static int ic_accounting_object = 0x7f0700a1;

        public static int ic_accounting_object_camera = 0x7f0700a2;

        public static int ic_accounting_object_gallery = 0x7f0700a3;

        public static int ic_accounting_object_repair_new = 0x7f0700a7;

        public static int ic_accounting_object_write_off_new = 0x7f0700a8;

        public static int ic_accounting_objects_close = 0x7f0700aa;

        public static int ic_accounting_objects_photo_placeholder = 0x7f0700ab;

        public static int ic_arrow_back = 0x7f0700b4;

        public static int ic_arrow_right = 0x7f0700b6;

        public static int ic_arrow_right_small = 0x7f0700b7;

        public static int ic_svg_more_right = 0x7f07017b;

        public static int ic_arrow_up_small = 0x7f0700b8;

        public static int ic_attention_circle = 0x7f0700b9;

        public static int ic_books = 0x7f0700c0;

        public static int ic_burger = 0x7f0700c1;

        public static int ic_calendar = 0x7f0700c2;

        public static int ic_camera = 0x7f0700c9;

        public static int ic_check = 0x7f0700ca;

        public static int ic_check_white = 0x7f0700cb;

        public static int ic_checkbox_check = 0x7f0700cc;

        public static int ic_clock = 0x7f0700ce;

        public static int ic_comment = 0x7f0700d0;

        public static int ic_commisioning = 0x7f0700d1;

        public static int ic_counterparties = 0x7f0700d2;

        public static int ic_cross = 0x7f0700d3;

        public static int ic_data_collect = 0x7f0700d4;

        public static int ic_delete = 0x7f0700d5;

        public static int ic_document = 0x7f0700d6;

        public static int ic_document_code = 0x7f0700d7;

        public static int ic_documentation = 0x7f0700d9;

        public static int ic_download = 0x7f0700da;

        public static int ic_drawer_settings = 0x7f0700db;

        public static int ic_drawer_sync = 0x7f0700dc;

        public static int ic_edit = 0x7f0700dd;

        public static int ic_employees = 0x7f0700de;

        public static int ic_equipment_types = 0x7f0700df;

        public static int ic_filter_white = 0x7f0700e3;

        public static int ic_header = 0x7f0700e4;

        public static int ic_icon_from = 0x7f0700e5;

        public static int ic_icon_to = 0x7f0700e6;

        public static int ic_identification = 0x7f0700e7;

        public static int ic_indentyfication = 0x7f0700e8;

        public static int ic_info = 0x7f0700e9;

        public static int ic_info_enabled = 0x7f0700ea;

        public static int ic_inventories = 0x7f0700ed;

        public static int ic_inventory = 0x7f0700ee;

        public static int ic_inventory_record_end = 0x7f0700f3;

        public static int ic_inventory_record_fact = 0x7f0700f4;

        public static int ic_inventory_record_plan = 0x7f0700f5;

        public static int ic_inventory_record_start = 0x7f0700f6;

        public static int ic_issue = 0x7f0700f8;

        public static int ic_label_type = 0x7f0700fa;

        public static int ic_logo = 0x7f0700fb;

        public static int ic_logout = 0x7f0700fc;

        public static int ic_marking = 0x7f070100;

        public static int ic_menu_grid = 0x7f070101;

        public static int ic_menu_grid_compact = 0x7f070102;

        public static int ic_menu_list = 0x7f070103;

        public static int ic_menu_proto_accounting_objects = 0x7f070104;

        public static int ic_menu_proto_balance_units = 0x7f070105;

        public static int ic_menu_proto_bookkeeping_invoice = 0x7f070106;

        public static int ic_menu_proto_counterparties = 0x7f070107;

        public static int ic_menu_proto_data_collect = 0x7f070108;

        public static int ic_menu_proto_dismounting = 0x7f070109;

        public static int ic_menu_proto_employees = 0x7f07010a;

        public static int ic_menu_proto_equipment_types = 0x7f07010b;

        public static int ic_menu_proto_fixed_assets_classes = 0x7f07010c;

        public static int ic_menu_proto_identification = 0x7f07010d;

        public static int ic_menu_proto_inspections = 0x7f07010e;

        public static int ic_menu_proto_inventories = 0x7f07010f;

        public static int ic_menu_proto_issue = 0x7f070110;

        public static int ic_menu_proto_label_types = 0x7f070111;

        public static int ic_menu_proto_measurement_units = 0x7f070112;

        public static int ic_menu_proto_mounting = 0x7f070113;

        public static int ic_menu_proto_my_property = 0x7f070114;

        public static int ic_menu_proto_need_confirmation = 0x7f070115;

        public static int ic_menu_proto_nomenclature = 0x7f070116;

        public static int ic_menu_proto_nomenclature_groups = 0x7f070117;

        public static int ic_menu_proto_operations = 0x7f070118;

        public static int ic_menu_proto_plants = 0x7f070119;

        public static int ic_menu_proto_print_job = 0x7f07011a;

        public static int ic_menu_proto_producers = 0x7f07011b;

        public static int ic_menu_proto_projects = 0x7f07011c;

        public static int ic_menu_proto_property = 0x7f07011d;

        public static int ic_menu_proto_quick_mark = 0x7f07011e;

        public static int ic_menu_proto_references = 0x7f07011f;

        public static int ic_menu_proto_relocation = 0x7f070120;

        public static int ic_menu_proto_relocation_location = 0x7f070121;

        public static int ic_menu_proto_relocation_mol = 0x7f070122;

        public static int ic_menu_proto_reserves = 0x7f070123;

        public static int ic_menu_proto_return = 0x7f070124;

        public static int ic_menu_proto_stores = 0x7f070125;

        public static int ic_menu_proto_structurals = 0x7f070126;

        public static int ic_menu_proto_toir = 0x7f070127;

        public static int ic_menu_proto_transit = 0x7f070128;

        public static int ic_menu_proto_vehicles = 0x7f070129;

        public static int ic_menu_proto_work_orders = 0x7f07012a;

        public static int ic_menu_proto_write_tag_job = 0x7f07012b;

        public static int ic_moved = 0x7f07012c;

        public static int ic_nfc = 0x7f070132;

        public static int ic_nomenclature_group = 0x7f070133;

        public static int ic_notifications = 0x7f070134;

        public static int ic_operations = 0x7f070135;

        public static int ic_photo_exist = 0x7f070136;

        public static int ic_plants = 0x7f070137;

        public static int ic_play = 0x7f070138;

        public static int ic_plus = 0x7f070139;

        public static int ic_printer = 0x7f07013a;

        public static int ic_producer = 0x7f07013b;

        public static int ic_projects = 0x7f07013c;

        public static int ic_property = 0x7f07013d;

        public static int ic_reader = 0x7f07013e;

        public static int ic_reading = 0x7f07013f;

        public static int ic_reserves = 0x7f070150;

        public static int ic_return = 0x7f070151;

        public static int ic_rounded_arrows = 0x7f070152;

        public static int ic_save = 0x7f070153;

        public static int ic_search_epc = 0x7f070155;

        public static int ic_search_white = 0x7f070156;

        public static int ic_settings = 0x7f070157;

        public static int ic_small_progress_dot = 0x7f070159;

        public static int ic_star = 0x7f07015c;

        public static int ic_star_stroke = 0x7f07015d;

        public static int ic_stop = 0x7f07015e;

        public static int ic_stores = 0x7f07015f;

        public static int ic_structural = 0x7f070160;

        public static int ic_swatchbook = 0x7f070161;

        public static int ic_trash = 0x7f070169;

        public static int ic_trash_2 = 0x7f07016a;

        public static int ic_undo = 0x7f07016b;

        public static int ic_union_eam_logo = 0x7f07016c;

        public static int ic_vehicle = 0x7f07016d;

        public static int ic_visibility = 0x7f07016e;

        public static int ic_visibility_off = 0x7f07016f;

        public static int ic_wrench = 0x7f070170;

        public static int ic_write_off = 0x7f070171;

        public static int ripple = 0x7f0701f6;

        public static int u_file_plus_alt = 0x7f0701fa;

        public static int u_file_search_alt = 0x7f0701fb;

    }
    public static final class id {
        private id() {}

        public static int accountingObjects = 0x7f080031;

        public static int accountingObjectsDetails = 0x7f080032;

        public static int action_accountingObjectsDetails_to_imageViewer = 0x7f080036;

        public static int auth = 0x7f080061;

        public static int authContainer = 0x7f080062;

        public static int authMain = 0x7f080063;

        public static int balanceUnits = 0x7f08006d;

        public static int balanceUnitsDetail = 0x7f08006e;

        public static int barcodeScanner = 0x7f08006f;

        public static int blindInventory = 0x7f080076;

        public static int blindInventoryAccountingObject = 0x7f080077;

        public static int bookkeepingInvoice = 0x7f080079;

        public static int bookkeepingInvoiceDetail = 0x7f08007a;

        public static int chooseAction = 0x7f080090;

        public static int composeView = 0x7f08009b;

        public static int coordinator = 0x7f0800a7;

        public static int counterparty = 0x7f0800aa;

        public static int counterpartyDetail = 0x7f0800ab;

        public static int dataCollect = 0x7f0800b2;

        public static int dismountingDetail = 0x7f0800c9;

        public static int dismountings = 0x7f0800ca;

        public static int documentCreate = 0x7f0800cb;

        public static int documents = 0x7f0800cc;

        public static int documentsMenu = 0x7f0800cd;

        public static int employeeDetail = 0x7f0800e1;

        public static int employees = 0x7f0800e2;

        public static int equipmentTypeDetail = 0x7f0800e8;

        public static int equipmentTypes = 0x7f0800e9;

        public static int filter = 0x7f0800f6;

        public static int fixedAssetsClassDetail = 0x7f0800fd;

        public static int fixedAssetsClasses = 0x7f0800fe;

        public static int identify = 0x7f08011c;

        public static int imageViewer = 0x7f080121;

        public static int inspectionDetails = 0x7f080127;

        public static int inspections = 0x7f080129;

        public static int inventories = 0x7f08012a;

        public static int inventoryAccountingObject = 0x7f08012b;

        public static int inventoryContainer = 0x7f08012c;

        public static int inventoryCreate = 0x7f08012d;

        public static int inventoryNomenclature = 0x7f08012e;

        public static int labelType = 0x7f080137;

        public static int labelTypeDetail = 0x7f080138;

        public static int main = 0x7f080147;

        public static int mainActivityNavHostFragment = 0x7f080148;

        public static int malfunctionDetail = 0x7f080149;

        public static int malfunctions = 0x7f08014a;

        public static int measurementUnits = 0x7f080164;

        public static int measurementUnitsDetail = 0x7f080165;

        public static int moduleSettings = 0x7f08016a;

        public static int mountingDetail = 0x7f080172;

        public static int mountings = 0x7f080173;

        public static int multipleLocationsFragment = 0x7f08018e;

        public static int myAccountingObjects = 0x7f080190;

        public static int navigationContainer = 0x7f080193;

        public static int nomenclature = 0x7f0801a3;

        public static int nomenclatureDetail = 0x7f0801a4;

        public static int nomenclatureGroup = 0x7f0801a5;

        public static int nomenclatureGroupDetail = 0x7f0801a6;

        public static int paramCreateFragment = 0x7f0801c9;

        public static int plants = 0x7f0801d5;

        public static int plantsDetail = 0x7f0801d6;

        public static int print_job_detail = 0x7f0801db;

        public static int print_jobs = 0x7f0801dc;

        public static int producer = 0x7f0801dd;

        public static int producerDetail = 0x7f0801de;

        public static int project = 0x7f0801e1;

        public static int projectDetail = 0x7f0801e2;

        public static int pushNotification = 0x7f0801e4;

        public static int quickMark = 0x7f0801e5;

        public static int quickTaskDetailFragment = 0x7f0801e6;

        public static int quickTasksCreateFragment = 0x7f0801e7;

        public static int quickTasksFragment = 0x7f0801e8;

        public static int reserveDetail = 0x7f0801ed;

        public static int reserves = 0x7f0801ee;

        public static int routineTaskDetail = 0x7f0801f6;

        public static int routineTasks = 0x7f0801f7;

        public static int searchEpcTagComposeFragment = 0x7f080204;

        public static int selectParams = 0x7f08020f;

        public static int splash = 0x7f08022a;

        public static int stores = 0x7f08023d;

        public static int storesDetail = 0x7f08023e;

        public static int syncAll = 0x7f080243;

        public static int textViewOk = 0x7f08025f;

        public static int textViewTitle = 0x7f080260;

        public static int to_Filter = 0x7f08026e;

        public static int to_SyncAll = 0x7f08026f;

        public static int to_accountingObjects = 0x7f080270;

        public static int to_accountingObjectsDetails = 0x7f080271;

        public static int to_additionalFieldsFragment = 0x7f080272;

        public static int to_auth = 0x7f080273;

        public static int to_balanceUnits = 0x7f080274;

        public static int to_balanceUnitsDetail = 0x7f080275;

        public static int to_blindInventory = 0x7f080276;

        public static int to_blindInventoryAccountingObject = 0x7f080277;

        public static int to_bookkeepingInvoiceComposeFragment = 0x7f080278;

        public static int to_bookkeepingInvoiceDetail = 0x7f080279;

        public static int to_counterparty = 0x7f08027a;

        public static int to_counterpartyDetail = 0x7f08027b;

        public static int to_data_collect = 0x7f08027c;

        public static int to_detail = 0x7f08027d;

        public static int to_dismountings = 0x7f08027e;

        public static int to_documentCreate = 0x7f08027f;

        public static int to_documents = 0x7f080280;

        public static int to_documentsMenu = 0x7f080281;

        public static int to_employee_detail = 0x7f080282;

        public static int to_employees = 0x7f080283;

        public static int to_equipmentTypeDetail = 0x7f080284;

        public static int to_equipment_types = 0x7f080285;

        public static int to_filter = 0x7f080286;

        public static int to_fixedAssetsClasses = 0x7f080287;

        public static int to_identify = 0x7f080288;

        public static int to_inspectionDetails = 0x7f080289;

        public static int to_inspections = 0x7f08028a;

        public static int to_inventories = 0x7f08028b;

        public static int to_inventoryAccountingObject = 0x7f08028c;

        public static int to_inventoryCreate = 0x7f08028d;

        public static int to_inventoryNomenclature = 0x7f08028e;

        public static int to_labelType = 0x7f08028f;

        public static int to_labelTypeDetail = 0x7f080290;

        public static int to_list = 0x7f080291;

        public static int to_malfunctionDetail = 0x7f080292;

        public static int to_malfunctions = 0x7f080293;

        public static int to_measurementUnits = 0x7f080294;

        public static int to_measurementUnitsDetail = 0x7f080295;

        public static int to_moduleSettings = 0x7f080296;

        public static int to_mountings = 0x7f080297;

        public static int to_multipleLocations = 0x7f080298;

        public static int to_myAccountingObjects = 0x7f080299;

        public static int to_nomenclature = 0x7f08029a;

        public static int to_nomenclatureDetail = 0x7f08029b;

        public static int to_nomenclatureGroup = 0x7f08029c;

        public static int to_nomenclatureGroupDetail = 0x7f08029d;

        public static int to_paramCreate = 0x7f08029e;

        public static int to_plants = 0x7f08029f;

        public static int to_plantsDetail = 0x7f0802a0;

        public static int to_print_job_detail = 0x7f0802a1;

        public static int to_print_jobs = 0x7f0802a2;

        public static int to_producer = 0x7f0802a3;

        public static int to_producerDetail = 0x7f0802a4;

        public static int to_project = 0x7f0802a5;

        public static int to_projectDetail = 0x7f0802a6;

        public static int to_pushNotification = 0x7f0802a7;

        public static int to_quickMark = 0x7f0802a8;

        public static int to_quickTaskCreate = 0x7f0802a9;

        public static int to_quickTaskDetail = 0x7f0802aa;

        public static int to_quickTasks = 0x7f0802ab;

        public static int to_quickTasksFragment = 0x7f0802ac;

        public static int to_reserveDetail = 0x7f0802ad;

        public static int to_reserves = 0x7f0802ae;

        public static int to_routineTaskDetail = 0x7f0802af;

        public static int to_routineTasks = 0x7f0802b0;

        public static int to_searchEpcTagComposeFragment = 0x7f0802b1;

        public static int to_selectParams = 0x7f0802b2;

        public static int to_stores = 0x7f0802b3;

        public static int to_storesDetail = 0x7f0802b4;

        public static int to_sync = 0x7f0802b5;

        public static int to_transitCreate = 0x7f0802b6;

        public static int to_vehicleCreate = 0x7f0802b7;

        public static int to_vehicles = 0x7f0802b8;

        public static int to_vehiclesDetail = 0x7f0802b9;

        public static int to_vocabularyCharacteristicFragment = 0x7f0802ba;

        public static int to_write_tag_job_detail = 0x7f0802bb;

        public static int to_write_tag_jobs = 0x7f0802bc;

        public static int transit = 0x7f0802c3;

        public static int vehicleCreateFragment = 0x7f0802d5;

        public static int vehicles = 0x7f0802d6;

        public static int vehiclesDetail = 0x7f0802d7;

        public static int vocabularyAdditionalFields = 0x7f0802e4;

        public static int vocabularyCharacteristicFragment = 0x7f0802e5;

        public static int write_tag_job_detail = 0x7f0802ef;

        public static int write_tag_jobs = 0x7f0802f0;

    }
    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0b001c;

        public static int base_bottom_sheet = 0x7f0b001d;

        public static int dialog_error = 0x7f0b002e;

        public static int fragment_auth_container = 0x7f0b002f;

        public static int fragment_inventory_container = 0x7f0b0030;

    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;

        public static int ic_launcher_foreground = 0x7f0d0001;

        public static int ic_launcher_round = 0x7f0d0002;

    }
    public static final class navigation {
        private navigation() {}

        public static int main = 0x7f0e0000;

    }
    public static final class string {
        private string() {}

        public static int accept = 0x7f11001c;

        public static int accept_it_anyway = 0x7f11001d;

        public static int accounting_category = 0x7f11001f;

        public static int accounting_object = 0x7f110020;

        public static int accounting_object_actual_price = 0x7f110021;

        public static int accounting_object_arrival_date = 0x7f110022;

        public static int accounting_object_barcode = 0x7f110023;

        public static int accounting_object_category = 0x7f110024;

        public static int accounting_object_commissioned = 0x7f110026;

        public static int accounting_object_commissioning_date = 0x7f110027;

        public static int accounting_object_conduct_by_bu = 0x7f110028;

        public static int accounting_object_counterparty = 0x7f11002c;

        public static int accounting_object_delete_barcode = 0x7f11002d;

        public static int accounting_object_delete_rfid = 0x7f11002e;

        public static int accounting_object_detail_additionally = 0x7f11002f;

        public static int accounting_object_detail_card_title = 0x7f110030;

        public static int accounting_object_detail_characteristic = 0x7f110031;

        public static int accounting_object_detail_main = 0x7f110032;

        public static int accounting_object_detail_need_repair = 0x7f110033;

        public static int accounting_object_detail_need_repair_disable = 0x7f110034;

        public static int accounting_object_detail_photo = 0x7f110035;

        public static int accounting_object_detail_photo_add_title = 0x7f110036;

        public static int accounting_object_detail_photo_from_gallery = 0x7f110037;

        public static int accounting_object_detail_photo_main = 0x7f110038;

        public static int accounting_object_detail_photo_take_picture = 0x7f110039;

        public static int accounting_object_detail_show_full_characteristics = 0x7f11003a;

        public static int accounting_object_detail_title = 0x7f11003b;

        public static int accounting_object_detail_toir = 0x7f11003c;

        public static int accounting_object_detail_write_epc_error = 0x7f11003d;

        public static int accounting_object_detail_write_epc_success = 0x7f11003e;

        public static int accounting_object_detail_write_off = 0x7f11003f;

        public static int accounting_object_detail_write_off_disable = 0x7f110040;

        public static int accounting_object_evaluation_class = 0x7f110041;

        public static int accounting_object_fixed_asset_code = 0x7f110042;

        public static int accounting_object_for_write_off = 0x7f110043;

        public static int accounting_object_info_title = 0x7f110045;

        public static int accounting_object_internal_number = 0x7f110046;

        public static int accounting_object_marked = 0x7f110047;

        public static int accounting_object_measurement = 0x7f110048;

        public static int accounting_object_model = 0x7f110049;

        public static int accounting_object_mol = 0x7f11004a;

        public static int accounting_object_need_repair = 0x7f11004b;

        public static int accounting_object_photo_placeholder = 0x7f11004c;

        public static int accounting_object_registered = 0x7f11004d;

        public static int accounting_object_release_year = 0x7f11004e;

        public static int accounting_object_rfid = 0x7f11004f;

        public static int accounting_object_rnpt = 0x7f110050;

        public static int accounting_object_starting_price = 0x7f110051;

        public static int accounting_object_status = 0x7f110052;

        public static int accounting_object_sub_number = 0x7f110054;

        public static int accounting_object_tnwed = 0x7f110056;

        public static int accounting_object_traceable = 0x7f110057;

        public static int accounting_object_transit_status = 0x7f110058;

        public static int accounting_object_writeoff_date = 0x7f11005a;

        public static int accounting_object_written_off = 0x7f11005b;

        public static int accounting_objects_current_status = 0x7f11005e;

        public static int accounting_objects_factory_num = 0x7f11005f;

        public static int accounting_objects_factory_number = 0x7f110060;

        public static int accounting_objects_factory_number_format = 0x7f110061;

        public static int accounting_objects_factory_number_write_tag_job = 0x7f110062;

        public static int accounting_objects_inventory_num = 0x7f110063;

        public static int accounting_objects_inventory_number = 0x7f110064;

        public static int accounting_objects_inventory_number_format = 0x7f110065;

        public static int accounting_objects_label_type = 0x7f110066;

        public static int accounting_objects_location = 0x7f110067;

        public static int accounting_objects_location_format = 0x7f110068;

        public static int accounting_objects_producer = 0x7f110069;

        public static int accounting_objects_provider = 0x7f11006a;

        public static int accounting_objects_search_hint = 0x7f11006b;

        public static int accounting_objects_shown_count = 0x7f11006c;

        public static int accounting_objects_title = 0x7f11006d;

        public static int action_base = 0x7f11006f;

        public static int add_ao = 0x7f110076;

        public static int add_from_list = 0x7f110077;

        public static int add_in_inventory = 0x7f110078;

        public static int add_nomenclature_unknown_object = 0x7f110079;

        public static int ao_need_repair_confirm_dialog_title = 0x7f11007e;

        public static int ao_not_need_repair_confirm_dialog_title = 0x7f11007f;

        public static int ao_write_off_confirm_dialog_title = 0x7f110080;

        public static int ao_write_on_confirm_dialog_title = 0x7f110081;

        public static int app_file_data_create = 0x7f110082;

        public static int app_file_data_description = 0x7f110083;

        public static int app_file_data_open = 0x7f110084;

        public static int app_file_data_parse_error_file = 0x7f110085;

        public static int app_name = 0x7f110086;

        public static int attension = 0x7f110089;

        public static int auth_active_directory = 0x7f11008a;

        public static int auth_app_subtitle = 0x7f11008b;

        public static int auth_main_database_settings = 0x7f11008c;

        public static int auth_main_subtitle = 0x7f11008d;

        public static int auth_main_title = 0x7f11008e;

        public static int auth_main_user_change = 0x7f11008f;

        public static int auth_server_address_label = 0x7f110090;

        public static int auth_server_address_placeholder = 0x7f110091;

        public static int auth_server_port_placeholder = 0x7f110092;

        public static int auth_server_qr_invalid_data = 0x7f110093;

        public static int auth_server_qr_invalid_server_url = 0x7f110094;

        public static int auth_server_qr_invalid_type = 0x7f110095;

        public static int auth_server_qr_login = 0x7f110096;

        public static int auth_server_qr_unsupported_version = 0x7f110097;

        public static int auth_server_scanner_unavailable = 0x7f110098;

        public static int auth_server_secure_connection_caption = 0x7f110099;

        public static int auth_server_step_connection = 0x7f11009a;

        public static int auth_sign_in = 0x7f11009b;

        public static int auth_suggest = 0x7f11009c;

        public static int auth_sync_files = 0x7f11009d;

        public static int auth_title = 0x7f11009e;

        public static int auth_user_active_directory_short = 0x7f11009f;

        public static int auth_user_change_password = 0x7f1100a0;

        public static int auth_user_domain = 0x7f1100a1;

        public static int auth_user_login = 0x7f1100a2;

        public static int auth_user_new_password_placeholder = 0x7f1100a3;

        public static int auth_user_new_password_repeat_placeholder = 0x7f1100a4;

        public static int auth_user_old_password_placeholder = 0x7f1100a5;

        public static int auth_user_password = 0x7f1100a6;

        public static int auth_user_passwords_mismatch = 0x7f110700;

        public static int auth_user_send_code = 0x7f1100a7;

        public static int auth_user_step_authentication = 0x7f1100a8;

        public static int auth_user_temporary_password_description = 0x7f1100a9;

        public static int auth_user_temporary_password_title = 0x7f1100aa;

        public static int auth_user_title = 0x7f1100ab;

        public static int auth_user_verification_code_label = 0x7f1100ac;

        public static int auth_user_verification_description = 0x7f1100ad;

        public static int auth_user_verification_title = 0x7f1100ae;

        public static int back = 0x7f1100af;

        public static int balance_unit = 0x7f1100b0;

        public static int balance_unit_filter_from = 0x7f1100b1;

        public static int balance_unit_filter_to = 0x7f1100b2;

        public static int balance_unit_to = 0x7f1100b4;

        public static int balance_units_title = 0x7f1100b5;

        public static int barcode_scanner_instruction = 0x7f1100b6;

        public static int barcode_scanner_title = 0x7f1100b7;

        public static int base = 0x7f1100b8;

        public static int blind_inventory = 0x7f1100b9;

        public static int bluetooth_is_not_enabled = 0x7f1100be;

        public static int bluetooth_permissions_not_granted = 0x7f1100bf;

        public static int bookkeeping_invoice = 0x7f1100c0;

        public static int build_number = 0x7f1100ce;

        public static int change_scan_data_barcode_title = 0x7f1100d6;

        public static int change_scan_data_empty_barcode = 0x7f1100d7;

        public static int change_scan_data_empty_rfid = 0x7f1100d8;

        public static int change_scan_data_empty_sn = 0x7f1100d9;

        public static int change_scan_data_error_barcode = 0x7f1100da;

        public static int change_scan_data_error_rfid = 0x7f1100db;

        public static int change_scan_data_error_sn = 0x7f1100dc;

        public static int change_scan_data_hint_barcode = 0x7f1100dd;

        public static int change_scan_data_hint_sn = 0x7f1100de;

        public static int change_scan_data_on_barcode = 0x7f1100df;

        public static int change_scan_data_on_rfid = 0x7f1100e0;

        public static int change_scan_data_on_sn = 0x7f1100e1;

        public static int change_scan_data_press_cursor = 0x7f1100e2;

        public static int change_scan_data_rfid_title = 0x7f1100e3;

        public static int change_scan_data_sn_title = 0x7f1100e4;

        public static int change_scan_data_success_barcode = 0x7f1100e5;

        public static int change_scan_data_success_rfid = 0x7f1100e6;

        public static int change_scan_data_success_sn = 0x7f1100e7;

        public static int change_scan_data_with_barcode = 0x7f1100e8;

        public static int change_scan_data_with_rfid = 0x7f1100e9;

        public static int change_scan_data_with_sn = 0x7f1100ea;

        public static int checklist_status = 0x7f1100ef;

        public static int choose_accounting_object = 0x7f1100f0;

        public static int choose_action = 0x7f1100f1;

        public static int choose_action_title = 0x7f1100f2;

        public static int choose_power_of_reader = 0x7f1100f3;

        public static int cleanup_completed = 0x7f1100f4;

        public static int comment_hint = 0x7f1100fb;

        public static int comment_title = 0x7f1100fc;

        public static int common_about_app = 0x7f1100fd;

        public static int common_add = 0x7f1100fe;

        public static int common_ao_delete = 0x7f1100ff;

        public static int common_apply = 0x7f110100;

        public static int common_barcode = 0x7f110101;

        public static int common_barcode_error = 0x7f110102;

        public static int common_cancel = 0x7f110103;

        public static int common_choose = 0x7f110104;

        public static int common_close = 0x7f110105;

        public static int common_code = 0x7f110106;

        public static int common_complete = 0x7f110107;

        public static int common_conduct = 0x7f110108;

        public static int common_confirm = 0x7f110109;

        public static int common_confirm_complete_text = 0x7f11010a;

        public static int common_confirm_save_text = 0x7f11010b;

        public static int common_continue = 0x7f11010c;

        public static int common_create = 0x7f11010d;

        public static int common_date_create = 0x7f11010e;

        public static int common_date_update = 0x7f11010f;

        public static int common_device_id = 0x7f110110;

        public static int common_drop = 0x7f110111;

        public static int common_empty = 0x7f110112;

        public static int common_empty_list = 0x7f110113;

        public static int common_error = 0x7f110114;

        public static int common_exist_error = 0x7f110115;

        public static int common_finish = 0x7f110116;

        public static int common_for_execution = 0x7f110117;

        public static int common_for_execution_text = 0x7f110118;

        public static int common_formatter_error = 0x7f110119;

        public static int common_in_work = 0x7f110129;

        public static int common_inn = 0x7f11012a;

        public static int common_invoice_number = 0x7f11012b;

        public static int common_kpp = 0x7f11012c;

        public static int common_logout = 0x7f11012d;

        public static int common_mode = 0x7f11012e;

        public static int common_name = 0x7f11012f;

        public static int common_next = 0x7f110130;

        public static int common_nfc = 0x7f110131;

        public static int common_no = 0x7f110132;

        public static int common_of = 0x7f110133;

        public static int common_offline_mode = 0x7f110134;

        public static int common_ok = 0x7f110135;

        public static int common_old_data_sync = 0x7f110136;

        public static int common_on_formation_text = 0x7f110137;

        public static int common_on_send_text = 0x7f110138;

        public static int common_online_mode = 0x7f110139;

        public static int common_rfid_error = 0x7f11013b;

        public static int common_save = 0x7f11013c;

        public static int common_save_and_close = 0x7f11013d;

        public static int common_send = 0x7f11013e;

        public static int common_server = 0x7f11013f;

        public static int common_server_validate_error = 0x7f110140;

        public static int common_settings = 0x7f110141;

        public static int common_sign_in = 0x7f110142;

        public static int common_sn_error = 0x7f110145;

        public static int common_start = 0x7f110146;

        public static int common_step = 0x7f110147;

        public static int common_sub_name = 0x7f110148;

        public static int common_two_dots = 0x7f110149;

        public static int common_user_create = 0x7f11014a;

        public static int common_user_update = 0x7f11014b;

        public static int common_write_epc = 0x7f11014c;

        public static int common_write_epc_dialog_title = 0x7f11014d;

        public static int common_write_off = 0x7f11014e;

        public static int common_yes = 0x7f11014f;

        public static int confirm_conduct_text = 0x7f110150;

        public static int connect_to_server_address = 0x7f110151;

        public static int connect_to_server_port = 0x7f110152;

        public static int connect_to_server_protocol = 0x7f110153;

        public static int connect_to_server_title = 0x7f110154;

        public static int consignment_title = 0x7f110155;

        public static int control_indicator_invalid_value = 0x7f110157;

        public static int control_indicator_maintenance_above_current = 0x7f110158;

        public static int control_indicator_maintenance_below_previous = 0x7f110159;

        public static int control_indicator_maintenance_cumulative_only = 0x7f11015a;

        public static int cost = 0x7f11015e;

        public static int count = 0x7f11015f;

        public static int counterparties = 0x7f110160;

        public static int counterparties_title = 0x7f110161;

        public static int counterparty = 0x7f110162;

        public static int create_inventory = 0x7f110164;

        public static int data_collect_title = 0x7f110168;

        public static int delete_from_list = 0x7f11016b;

        public static int delete_object = 0x7f11016c;

        public static int department_code = 0x7f11016d;

        public static int detail_nomenclature_code = 0x7f11016f;

        public static int dialog_cancel_without_save_title = 0x7f110170;

        public static int dialog_identify_ao_is_empty_error = 0x7f110171;

        public static int dialog_identify_ao_is_more_one_error = 0x7f110172;

        public static int dialog_identify_nomenclature_error = 0x7f110173;

        public static int dialog_routine_task_defect = 0x7f110174;

        public static int dismounting = 0x7f110175;

        public static int dismounting_AO = 0x7f110176;

        public static int dismounting_disassemble_object = 0x7f110177;

        public static int dismounting_dismount_objects = 0x7f110178;

        public static int dismounting_removed_AO = 0x7f110179;

        public static int document_accept = 0x7f11017a;

        public static int document_accounting_objects_section_title = 0x7f11017b;
        public static int document_params_section_title = 0x7f110c29;

        public static int document_action_add_from_catalog = 0x7f11017c;

        public static int document_action_give_from = 0x7f11017d;

        public static int document_action_give_to = 0x7f11017e;

        public static int document_action_return_acceptance = 0x7f11017f;

        public static int document_add_ao_info = 0x7f110180;

        public static int document_ban_by_accept = 0x7f110181;

        public static int document_ban_by_mol_receiving = 0x7f110182;

        public static int document_ban_by_recipient = 0x7f110183;

        public static int document_ban_dialog = 0x7f110184;

        public static int document_create_accounting_object = 0x7f110185;

        public static int document_create_dialog_list_item_title = 0x7f110186;

        public static int document_create_empty = 0x7f110187;

        public static int document_create_return_dialog = 0x7f110188;

        public static int document_create_without_ao = 0x7f110189;

        public static int document_dialog_exit = 0x7f11018a;

        public static int document_for_counterparty = 0x7f11018b;

        public static int document_from_counterparty = 0x7f11018c;

        public static int document_give_issued_object_forbidden = 0x7f11018d;

        public static int document_internal_movement = 0x7f11018e;

        public static int document_mandatory_fields_dialog = 0x7f11018f;

        public static int document_menu_dialog_clear_db_title = 0x7f110190;

        public static int document_menu_dialog_logout_title = 0x7f110191;

        public static int document_menu_dialog_sync_title = 0x7f110192;

        public static int document_message_add_ban = 0x7f110193;

        public static int document_object_by_exploiting = 0x7f110194;

        public static int document_object_exploiting = 0x7f110195;

        public static int document_object_is_reserved = 0x7f110196;

        public static int document_relocate_issued_object_forbidden = 0x7f110197;

        public static int document_return_accepted = 0x7f110198;

        public static int document_return_another_exploiting_forbidden = 0x7f110199;

        public static int document_return_direction_accept = 0x7f11019a;

        public static int document_return_direction_return = 0x7f11019b;

        public static int document_return_dropdown_from = 0x7f11019c;

        public static int document_return_dropdown_to = 0x7f11019d;

        public static int document_return_receiver_missing = 0x7f11019e;

        public static int document_status_accept = 0x7f11019f;

        public static int documents_completed = 0x7f1101a2;

        public static int documents_conducted = 0x7f1101a3;

        public static int documents_count = 0x7f1101a4;

        public static int documents_create_issue = 0x7f1101a5;

        public static int documents_created = 0x7f1101a6;

        public static int documents_expired = 0x7f1101a7;

        public static int documents_from = 0x7f1101a8;

        public static int documents_in_progress = 0x7f1101a9;

        public static int documents_main_assets = 0x7f1101aa;

        public static int documents_need_confirmation = 0x7f1101ab;

        public static int documents_on_formation = 0x7f1101ac;

        public static int documents_recently_opened = 0x7f1101ad;

        public static int documents_records_count = 0x7f1101ae;

        public static int documents_reserves = 0x7f1101af;

        public static int documents_to = 0x7f1101b0;

        public static int documents_today = 0x7f1101b1;

        public static int documents_transit_in_progress = 0x7f1101b2;

        public static int documents_waiting_for_reception = 0x7f1101b3;

        public static int documents_yesterday = 0x7f1101b4;

        public static int dropdowm_menu_from = 0x7f1101b5;

        public static int dropdowm_menu_to = 0x7f1101b6;

        public static int employees_firstname = 0x7f1101bc;

        public static int employees_lastname = 0x7f1101bd;

        public static int employees_nfc = 0x7f1101be;

        public static int employees_number = 0x7f1101bf;

        public static int employees_patronymic = 0x7f1101c0;

        public static int employees_post = 0x7f1101c1;

        public static int employees_service_number = 0x7f1101c2;

        public static int employees_status = 0x7f1101c3;

        public static int employees_title = 0x7f1101c4;

        public static int equipment_type = 0x7f1101c8;

        public static int equipment_type_code = 0x7f1101c9;

        public static int equipment_type_title = 0x7f1101ca;

        public static int equipment_types = 0x7f1101cb;

        public static int exit_not_save = 0x7f1101ce;

        public static int exported = 0x7f1101cf;

        public static int filter_accounting_object_count = 0x7f1101d8;

        public static int filter_result_show = 0x7f1101d9;

        public static int filter_result_show_count = 0x7f1101da;

        public static int filter_status = 0x7f1101db;

        public static int filter_title = 0x7f1101dc;

        public static int filter_type = 0x7f1101dd;

        public static int final_destination = 0x7f1101de;

        public static int finish_task = 0x7f1101df;

        public static int first_sync_title = 0x7f1101e0;

        public static int fixed_asset_class = 0x7f1101e1;

        public static int fixed_assets_classes = 0x7f1101e2;

        public static int from_camera = 0x7f1101e4;

        public static int from_files = 0x7f1101e5;

        public static int gcm_defaultSenderId = 0x7f1101e6;

        public static int get_code = 0x7f1101ea;

        public static int give_mol = 0x7f1101f6;

        public static int give_structural_mol = 0x7f1101f7;

        public static int google_api_key = 0x7f1101f8;

        public static int google_app_id = 0x7f1101f9;

        public static int google_crash_reporting_api_key = 0x7f1101fa;

        public static int google_storage_bucket = 0x7f1101fb;

        public static int hide_zero_values = 0x7f1101fd;

        public static int identify_title = 0x7f1101ff;

        public static int image_taken_error = 0x7f110200;

        public static int image_viewer_main = 0x7f110201;

        public static int image_viewer_make_main = 0x7f110202;

        public static int imported = 0x7f110203;

        public static int insert_location = 0x7f110206;

        public static int insert_name = 0x7f110207;

        public static int insert_nomenclature_code = 0x7f110208;

        public static int inspection_record_not_verified = 0x7f110235;

        public static int inspection_record_verified = 0x7f110236;

        public static int inspection_saved = 0x7f11023f;

        public static int inspection_start_requires_executor = 0x7f110242;

        public static int inspection_status_assigned = 0x7f110243;

        public static int inspection_status_completed = 0x7f110244;

        public static int inspection_status_created = 0x7f110245;

        public static int inspection_status_in_progress = 0x7f110246;

        public static int inspection_validation_actual_dates = 0x7f11024b;

        public static int inspection_validation_date_order = 0x7f11024c;

        public static int inspection_validation_duplicate_location = 0x7f11024d;

        public static int inspection_validation_duplicate_object = 0x7f11024e;

        public static int inspection_validation_indicator = 0x7f11024f;

        public static int inspection_validation_name = 0x7f110250;

        public static int inspection_validation_planned_end = 0x7f110251;

        public static int inspection_validation_planned_start = 0x7f110252;

        public static int inspections = 0x7f110253;

        public static int inspections_create = 0x7f110254;

        public static int inspections_filter = 0x7f110255;

        public static int inspections_filter_status = 0x7f110256;

        public static int inspections_filters_show = 0x7f110257;

        public static int inspections_filters_title = 0x7f110258;

        public static int inspections_sort = 0x7f110259;

        public static int inspections_sort_created = 0x7f11025a;

        public static int inspections_sort_planned_start = 0x7f11025b;

        public static int inventories = 0x7f11025c;

        public static int inventories_count = 0x7f11025d;

        public static int inventories_title = 0x7f11025e;

        public static int inventory_accounting_object = 0x7f110260;

        public static int inventory_ao_title = 0x7f110261;

        public static int inventory_ao_wait = 0x7f110262;

        public static int inventory_base_document = 0x7f110263;

        public static int inventory_boolean_accounting_object = 0x7f110265;

        public static int inventory_boolean_marking_tmc = 0x7f110266;

        public static int inventory_boolean_not_written_off = 0x7f110267;

        public static int inventory_boolean_on_write_off = 0x7f110268;

        public static int inventory_boolean_reserve = 0x7f110269;

        public static int inventory_boolean_without_write_off = 0x7f11026a;

        public static int inventory_boolean_written_off = 0x7f11026b;

        public static int inventory_card_department = 0x7f11026c;

        public static int inventory_card_mol = 0x7f11026d;

        public static int inventory_card_organization = 0x7f11026e;

        public static int inventory_card_warehouse = 0x7f11026f;

        public static int inventory_category = 0x7f110270;

        public static int inventory_category_write_off = 0x7f110271;

        public static int inventory_checker_title = 0x7f110273;

        public static int inventory_code_filter_title = 0x7f110274;

        public static int inventory_complete_dialog = 0x7f110275;

        public static int inventory_confirm_loading = 0x7f110276;

        public static int inventory_create_add_comment_card = 0x7f110277;

        public static int inventory_create_add_comment_inventory = 0x7f110278;

        public static int inventory_create_add_new = 0x7f110279;

        public static int inventory_create_change_count = 0x7f11027a;

        public static int inventory_create_change_status = 0x7f11027b;

        public static int inventory_create_find_ao = 0x7f11027c;

        public static int inventory_create_found = 0x7f11027d;

        public static int inventory_create_hide_found_ao = 0x7f11027e;

        public static int inventory_create_items_dialog = 0x7f11027f;

        public static int inventory_create_loading = 0x7f110280;

        public static int inventory_create_new = 0x7f110281;

        public static int inventory_create_new_ao = 0x7f110282;

        public static int inventory_create_non_marking_attention = 0x7f110283;

        public static int inventory_create_not_find_ao = 0x7f110284;

        public static int inventory_create_not_found = 0x7f110285;

        public static int inventory_create_open_card = 0x7f110286;

        public static int inventory_create_total_ao = 0x7f110287;

        public static int inventory_create_written_off_error = 0x7f110288;

        public static int inventory_created = 0x7f110289;

        public static int inventory_done = 0x7f11028a;

        public static int inventory_drop_confirm = 0x7f11028b;

        public static int inventory_exit_confirm = 0x7f11028c;

        public static int inventory_fill = 0x7f11028d;

        public static int inventory_in_work = 0x7f11028e;

        public static int inventory_in_work_dialog = 0x7f11028f;

        public static int inventory_in_work_loading = 0x7f110290;

        public static int inventory_location = 0x7f110291;

        public static int inventory_nomenclature_bookInvoice = 0x7f110293;

        public static int inventory_nomenclature_info = 0x7f110294;

        public static int inventory_nomenclature_price = 0x7f110295;

        public static int inventory_params = 0x7f110298;

        public static int inventory_record_empty_value = 0x7f110299;

        public static int inventory_record_end = 0x7f11029a;

        public static int inventory_record_fact = 0x7f11029b;

        public static int inventory_record_found = 0x7f11029c;

        public static int inventory_record_new = 0x7f11029d;

        public static int inventory_record_not_found = 0x7f11029e;

        public static int inventory_record_number_prefix = 0x7f11029f;

        public static int inventory_record_plan = 0x7f1102a0;

        public static int inventory_record_start = 0x7f1102a1;

        public static int inventory_record_total = 0x7f1102a4;

        public static int inventory_reserve_title = 0x7f1102a5;

        public static int inventory_reserves = 0x7f1102a6;

        public static int inventory_reserves_wait = 0x7f1102a7;

        public static int inventory_save_loading = 0x7f1102a9;

        public static int inventory_show_consignment = 0x7f1102aa;

        public static int inventory_show_filter_label = 0x7f1102ab;

        public static int inventory_status_dialog = 0x7f1102ad;

        public static int inventory_status_select = 0x7f1102ae;

        public static int inventory_unknown_object = 0x7f1102b2;

        public static int label_type_description = 0x7f1102bc;

        public static int label_type_title = 0x7f1102bd;

        public static int listed_as_an_employee = 0x7f1102be;

        public static int location_from = 0x7f1102bf;

        public static int location_level = 0x7f1102c0;

        public static int location_return = 0x7f1102c2;

        public static int location_select_place = 0x7f1102c3;

        public static int location_to = 0x7f1102c5;

        public static int locations = 0x7f1102c7;

        public static int main_accounting_object = 0x7f11031e;

        public static int main_books = 0x7f11031f;

        public static int main_data_collect = 0x7f110320;

        public static int main_documents = 0x7f110321;

        public static int main_employees = 0x7f110322;

        public static int main_identification = 0x7f110323;

        public static int main_inventory = 0x7f110324;

        public static int main_issue = 0x7f110325;

        public static int main_marking = 0x7f110326;

        public static int main_moved = 0x7f110327;

        public static int main_operations = 0x7f110328;

        public static int main_print_jobs = 0x7f110329;

        public static int main_property = 0x7f11032a;

        public static int main_reserves = 0x7f11032b;

        public static int main_return = 0x7f11032c;

        public static int main_toir = 0x7f11032d;

        public static int main_transit = 0x7f11032e;

        public static int main_write_tag_job = 0x7f11032f;

        public static int malfunctions = 0x7f110332;

        public static int manual_author = 0x7f110333;

        public static int manual_date = 0x7f110334;

        public static int manual_executor = 0x7f110335;

        public static int manual_exploiting = 0x7f110336;

        public static int manual_input_barcode_hint = 0x7f110337;

        public static int manual_input_reason = 0x7f110338;

        public static int manual_input_sn_hint = 0x7f11033a;

        public static int manual_input_title = 0x7f11033b;

        public static int manual_label_type = 0x7f11033c;

        public static int manual_location = 0x7f11033d;

        public static int manual_mol = 0x7f11033e;

        public static int manual_status = 0x7f11033f;

        public static int manual_structural = 0x7f110340;

        public static int manual_structural_from = 0x7f110341;

        public static int manual_structural_to = 0x7f110342;

        public static int manual_structurals = 0x7f110343;

        public static int manual_task_status = 0x7f110344;

        public static int manual_type_date_execution = 0x7f110345;

        public static int manual_type_date_from = 0x7f110346;

        public static int manual_type_date_start = 0x7f110347;

        public static int manual_type_date_to = 0x7f110348;

        public static int manual_type_of_work = 0x7f110349;

        public static int manual_type_organization = 0x7f11034a;

        public static int manual_type_work_type = 0x7f11034b;

        public static int measurement_units_title = 0x7f110369;

        public static int menu = 0x7f11036a;

        public static int menu_layout_compact_grid = 0x7f11036b;

        public static int menu_layout_grid = 0x7f11036c;

        public static int menu_layout_list = 0x7f11036d;

        public static int module_settings_AO_card = 0x7f11036e;

        public static int module_settings_cursor_click = 0x7f11036f;

        public static int module_settings_default_main_menu = 0x7f110370;

        public static int module_settings_define_cursor = 0x7f110371;

        public static int module_settings_define_cursor_barcode = 0x7f110372;

        public static int module_settings_device_address = 0x7f110373;

        public static int module_settings_dynamic_save_inventory = 0x7f110374;

        public static int module_settings_label = 0x7f110375;

        public static int module_settings_list_of_paired_devices = 0x7f110376;

        public static int module_settings_loading = 0x7f110377;

        public static int module_settings_main_menu_compact_grid = 0x7f110378;

        public static int module_settings_main_menu_grid = 0x7f110379;

        public static int module_settings_main_menu_list = 0x7f11037a;

        public static int module_settings_no_name_device = 0x7f11037b;

        public static int module_settings_paired_devices_not_found = 0x7f11037c;

        public static int module_settings_reading = 0x7f11037d;

        public static int module_settings_reserve_card = 0x7f11037e;

        public static int module_settings_share_db = 0x7f11037f;

        public static int module_settings_share_log = 0x7f110380;

        public static int module_settings_sync_file = 0x7f110381;

        public static int module_settings_title = 0x7f110382;

        public static int module_settings_use_bluetooth_device = 0x7f110383;

        public static int mounting = 0x7f110384;

        public static int mounting_AO = 0x7f110385;

        public static int mounting_install_in_AO = 0x7f110386;

        public static int my_accounting_objects = 0x7f1103cf;

        public static int my_accounting_objects_count = 0x7f1103d0;

        public static int my_accounting_objects_is_empty = 0x7f1103d1;

        public static int nfc_reader_description = 0x7f1103d7;

        public static int nfc_reader_document_conduct_success = 0x7f1103d8;

        public static int nfc_reader_document_conduct_title = 0x7f1103d9;

        public static int nfc_reader_error = 0x7f1103da;

        public static int nfc_reader_repeat = 0x7f1103db;

        public static int nfc_reader_success = 0x7f1103dc;

        public static int nfc_reader_transit_conduct_title = 0x7f1103dd;

        public static int no_available_bluetooth_devices = 0x7f1103de;

        public static int no_identify = 0x7f1103df;

        public static int nomenclature = 0x7f1103e1;

        public static int nomenclature_code = 0x7f1103e2;

        public static int nomenclature_group = 0x7f1103e3;

        public static int nomenclature_group_name = 0x7f1103e4;

        public static int nomenclature_group_title = 0x7f1103e6;

        public static int nomenclature_title = 0x7f1103e8;

        public static int normative_index = 0x7f1103e9;

        public static int not_set = 0x7f1103eb;

        public static int notifications = 0x7f1103ec;

        public static int object_founding = 0x7f1103ed;

        public static int object_is_add_new = 0x7f1103ee;

        public static int object_is_found = 0x7f1103ef;

        public static int object_unknown = 0x7f1103f0;

        public static int open_app_settings = 0x7f1103f1;

        public static int open_card = 0x7f1103f2;

        public static int open_main_menu = 0x7f1103f3;

        public static int organization_actual_address = 0x7f1103f5;

        public static int organization_legal_address = 0x7f1103f6;

        public static int os_tab_title = 0x7f1103f7;

        public static int permission_dialog = 0x7f11040e;

        public static int permission_dialog_for_android11 = 0x7f11040f;

        public static int permission_dialog_for_android13 = 0x7f110410;

        public static int photo_fix = 0x7f110411;

        public static int photo_fix_after = 0x7f110412;

        public static int photo_fix_before = 0x7f110413;

        public static int pin_code_description = 0x7f110414;

        public static int pin_code_error = 0x7f110415;

        public static int pin_code_title = 0x7f110416;

        public static int planed_end_date = 0x7f110417;

        public static int planed_start_date = 0x7f110418;

        public static int planned_return_date = 0x7f110419;

        public static int plant = 0x7f11041a;

        public static int plant_title = 0x7f11041e;

        public static int plant_unit = 0x7f11041f;

        public static int plants_title = 0x7f110420;

        public static int print_job_accounting_object = 0x7f110422;

        public static int print_job_available = 0x7f110423;

        public static int print_job_creation_date = 0x7f110424;

        public static int print_job_description = 0x7f110425;

        public static int print_job_detail_not_loaded_error = 0x7f110426;

        public static int print_job_detail_print_button = 0x7f110427;

        public static int print_job_detail_title = 0x7f110428;

        public static int print_job_given = 0x7f110429;

        public static int print_job_item_title = 0x7f11042a;

        public static int print_job_marked = 0x7f11042b;

        public static int print_job_marked_remains = 0x7f11042c;

        public static int print_job_not_marked_remains = 0x7f11042d;

        public static int print_job_object_type = 0x7f11042e;

        public static int print_job_print_success = 0x7f11042f;

        public static int print_job_remains = 0x7f110430;

        public static int print_job_status = 0x7f110431;

        public static int print_job_template = 0x7f110432;

        public static int print_job_template_dpi = 0x7f110433;

        public static int print_job_template_dpmm = 0x7f110434;

        public static int print_job_template_elements_json = 0x7f110435;

        public static int print_job_template_height = 0x7f110436;

        public static int print_job_template_label_gap = 0x7f110437;

        public static int print_job_template_name = 0x7f110438;

        public static int print_job_template_object_type = 0x7f110439;

        public static int print_job_template_printer_producer = 0x7f11043a;

        public static int print_job_template_rfid_property = 0x7f11043b;

        public static int print_job_template_width = 0x7f11043c;

        public static int print_job_written_off = 0x7f11043d;

        public static int producer = 0x7f11043e;

        public static int producer_code = 0x7f11043f;

        public static int producer_title = 0x7f110441;

        public static int project_id = 0x7f110442;

        public static int project_title = 0x7f110444;

        public static int projects_title = 0x7f110445;

        public static int property_info_filter_count = 0x7f110446;

        public static int property_info_text = 0x7f110447;

        public static int property_info_text_position_count = 0x7f110448;

        public static int quick_mark = 0x7f11044a;

        public static int quick_task = 0x7f11044b;

        public static int quick_task_camera_permission_required = 0x7f11044c;

        public static int quick_task_camera_unavailable = 0x7f11044d;

        public static int quick_task_common_confirm_save_text = 0x7f11044e;

        public static int quick_task_malfunction = 0x7f11044f;

        public static int quick_task_priority_blocker = 0x7f110450;

        public static int quick_task_priority_critical = 0x7f110451;

        public static int quick_task_priority_minor = 0x7f110452;

        public static int quick_task_priority_neutral = 0x7f110453;

        public static int quick_task_severity_total_failure = 0x7f110454;

        public static int quick_task_status_assigned = 0x7f110455;

        public static int quick_task_status_closed = 0x7f110456;

        public static int quick_task_status_completed = 0x7f110457;

        public static int quick_task_status_created = 0x7f110458;

        public static int quick_task_status_in_progress = 0x7f110459;

        public static int quick_task_status_rejected = 0x7f11045a;

        public static int quick_task_tmc = 0x7f11045c;

        public static int quick_tasks = 0x7f11045d;

        public static int quick_tasks_create = 0x7f11045e;

        public static int quick_tasks_filter = 0x7f11045f;

        public static int quick_tasks_filter_accounting_object = 0x7f110460;

        public static int quick_tasks_filter_author = 0x7f110461;

        public static int quick_tasks_filter_executor = 0x7f110462;

        public static int quick_tasks_filter_malfunction_severity = 0x7f110463;

        public static int quick_tasks_filter_priority = 0x7f110464;

        public static int quick_tasks_filters_load_more = 0x7f110465;

        public static int quick_tasks_filters_show = 0x7f110466;

        public static int quick_tasks_filters_title = 0x7f110467;

        public static int quick_tasks_sort = 0x7f110468;

        public static int quick_tasks_sort_author = 0x7f110469;

        public static int quick_tasks_sort_creation_date = 0x7f11046a;

        public static int quick_tasks_sort_executor = 0x7f11046b;

        public static int quick_tasks_sort_malfunction_severity = 0x7f11046c;

        public static int quick_tasks_sort_priority = 0x7f11046d;

        public static int reader_power_hint = 0x7f110472;

        public static int reader_power_title = 0x7f110473;

        public static int reader_read_power_default_title = 0x7f110474;

        public static int reader_write_power_default_title = 0x7f110475;

        public static int reading_mode_barcode = 0x7f110476;

        public static int reading_mode_default = 0x7f110477;

        public static int reading_mode_manual_input = 0x7f110478;

        public static int reading_mode_rfid = 0x7f110479;

        public static int reading_mode_sn = 0x7f11047b;

        public static int reading_mode_title = 0x7f11047c;

        public static int receipt_place = 0x7f11047e;

        public static int reception_category = 0x7f11047f;

        public static int recipient = 0x7f110481;

        public static int relocate_location_to = 0x7f110482;

        public static int relocation_for_location = 0x7f110483;

        public static int relocation_for_mol = 0x7f110484;

        public static int repeat = 0x7f1104e3;

        public static int reserve_nomenclature_group = 0x7f1104e4;

        public static int reserve_tab_title = 0x7f1104e5;

        public static int reserves_bookkeepingInvoice = 0x7f1104e7;

        public static int reserves_consignment = 0x7f1104e8;

        public static int reserves_detail_count = 0x7f1104e9;

        public static int reserves_detail_nomenclature = 0x7f1104ea;

        public static int reserves_detail_nomenclature_id_error = 0x7f1104eb;

        public static int reserves_detail_order = 0x7f1104ec;

        public static int reserves_detail_reception_item_category = 0x7f1104ed;

        public static int reserves_reception_document_number = 0x7f1104ee;

        public static int reserves_title = 0x7f1104ef;

        public static int reserves_total_price = 0x7f1104f0;

        public static int reserves_unit_price = 0x7f1104f1;

        public static int responsible = 0x7f1104f4;

        public static int restrict_use_written_off_ao = 0x7f1104f5;

        public static int restrict_use_written_off_ao_for_conduct = 0x7f1104f6;

        public static int result_confirm = 0x7f1104f7;

        public static int result_nomenclature_also = 0x7f1104f8;

        public static int result_nomenclature_in_document = 0x7f1104f9;

        public static int routine_task = 0x7f1104fb;

        public static int routine_task_identify = 0x7f1104fe;

        public static int routine_task_identify_start = 0x7f1104ff;

        public static int routine_tasks = 0x7f110504;

        public static int routine_task_status_completed = 0x7f110c01;

        public static int routine_task_status_created = 0x7f110c02;

        public static int routine_task_status_expired = 0x7f110c03;

        public static int routine_task_status_in_progress = 0x7f110c04;

        public static int search_epc_tag_hint = 0x7f110505;

        public static int search_epc_tag_title = 0x7f110506;

        public static int search_hint = 0x7f110507;

        public static int select_count_title = 0x7f11050c;

        public static int select_nom_list = 0x7f11050d;

        public static int server_unavailable = 0x7f11050f;

        public static int service_note_number_for_issuance = 0x7f110510;

        public static int settings_can_edit = 0x7f110520;

        public static int show_utilized = 0x7f110521;

        public static int simple_search_hint = 0x7f110524;

        public static int splash_company_title = 0x7f110527;

        public static int splash_description = 0x7f110528;

        public static int store = 0x7f11052d;

        public static int store_from = 0x7f11052e;

        public static int store_title = 0x7f110530;

        public static int store_to = 0x7f110531;

        public static int stores_title = 0x7f110532;

        public static int structural_exploiting_mol = 0x7f110533;

        public static int structural_level = 0x7f110534;

        public static int structural_mol = 0x7f110535;

        public static int structural_select_structural = 0x7f110537;

        public static int switcher_accounting_object_status = 0x7f11053a;

        public static int sync = 0x7f11053b;

        public static int sync_all_download_current_table = 0x7f11053c;

        public static int sync_all_download_file = 0x7f11053d;

        public static int sync_all_error = 0x7f11053e;

        public static int sync_all_hide_errors = 0x7f11053f;

        public static int sync_all_hide_log = 0x7f110540;

        public static int sync_all_show_errors = 0x7f110541;

        public static int sync_all_show_log = 0x7f110542;

        public static int sync_all_success = 0x7f110543;

        public static int sync_all_upload_current_table = 0x7f110544;

        public static int tasks_count = 0x7f11054b;

        public static int temporal_menu = 0x7f11054d;

        public static int text_begin_identify = 0x7f110550;

        public static int text_begin_scanning = 0x7f110551;

        public static int to_clear_db = 0x7f110552;

        public static int total_collected_count = 0x7f110585;

        public static int transit_destination = 0x7f110587;

        public static int transit_location = 0x7f110588;

        public static int transit_reception = 0x7f110589;

        public static int transit_sending = 0x7f11058b;

        public static int try_to_connect_to = 0x7f110590;

        public static int unknown_barcode = 0x7f110591;

        public static int update = 0x7f110594;

        public static int use_online_mode = 0x7f110595;

        public static int value_not_defined = 0x7f110596;

        public static int vehicle_brand = 0x7f110597;

        public static int vehicle_location = 0x7f110598;

        public static int vehicle_number = 0x7f110599;

        public static int vehicle_title = 0x7f11059b;

        public static int vehicles_title = 0x7f11059c;

        public static int waiting_confirmation = 0x7f1105a0;

        public static int work_places = 0x7f1105a1;

        public static int write_tag_job_details_title = 0x7f1105a6;

        public static int write_tag_job_item_title = 0x7f1105a7;

        public static int write_tag_job_tag_total_label = 0x7f1105aa;

        public static int write_tag_job_tag_written_label = 0x7f1105ab;

    }
    public static final class style {
        private style() {}

        public static int CoreTheme = 0x7f12012e;

        public static int TextAppearance_AppCompat_Body1_DialogCancelStyle = 0x7f120202;

        public static int Theme_Union = 0x7f120356;

    }
    public static final class styleable {
        private styleable() {}

        public static int[] CoreTheme = { 0x7f0301aa, 0x7f0301ae };

        public static int CoreTheme_dialogCancelTextErrorStyle = 0;

        public static int CoreTheme_dialogTitleTextErrorStyle = 1;

    }
    public static final class xml {
        private xml() {}

        public static int network_security_config = 0x7f140006;

        public static int provider_paths = 0x7f140007;

    }
}
