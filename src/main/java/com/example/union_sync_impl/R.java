package com.example.union_sync_impl;

public final class R {

  public static final class string {
    public static int quick_task_remains_records_table_name = 2131820545;
    public static int accounting_object_category_table_name = 2131820581;
    public static int accounting_object_control_indicator_history_table_name = 2131820585;
    public static int accounting_object_control_indicator_status_table_name = 2131820586;
    public static int accounting_object_control_indicator_table_name = 2131820587;
    public static int accounting_object_image_table_name = 2131820612;
    public static int accounting_object_status_table_name = 2131820627;
    public static int accounting_object_table_name = 2131820629;
    public static int accounting_object_vocabulary_additional_table_name = 2131820633;
    public static int accounting_objects_additional_field_table_name = 2131820636;
    public static int accounting_objects_characteristics_field_table_name = 2131820637;
    public static int accounting_objects_vocabulary_characteristics_field_table_name = 2131820654;
    public static int action_bases_table_name = 2131820656;
    public static int action_record_table_name = 2131820658;
    public static int action_remains_record_table_name = 2131820659;
    public static int action_status_table_name = 2131820660;
    public static int action_type_table_name = 2131820661;
    public static int balance_unit_table_name = 2131820723;
    public static int blind_inventory_record_table_name = 2131820730;
    public static int blind_inventory_rules_table_name = 2131820731;
    public static int blind_inventory_table_name = 2131820732;
    public static int blind_inventory_unknown_record_table_name = 2131820733;
    public static int bookkeeping_invoice_table_name = 2131820737;
    public static int characteristic_equipment_type_table_name = 2131820782;
    public static int control_indicator_history_change_type_table_name = 2131820886;
    public static int control_indicator_table_name = 2131820891;
    public static int control_indicator_type_table_name = 2131820892;
    public static int counterparty_table_name = 2131820899;
    public static int document_system_settings_table_name = 2131820960;
    public static int document_table_name = 2131820961;
    public static int employee_pin_code_table_name = 2131820984;
    public static int employee_status_table_name = 2131820985;
    public static int employee_table_name = 2131820986;
    public static int employee_work_places = 2131820987;
    public static int entity_label_type_table_name = 2131820997;
    public static int entity_model_type_table_name = 2131820998;
    public static int equipment_table_name = 2131820999;
    public static int fixed_assets_classes_table_name = 2131821027;
    public static int inventory_bases_table_name = 2131821156;
    public static int inventory_checker_table_name = 2131821170;
    public static int inventory_location_table_name = 2131821202;
    public static int inventory_nomenclature_record_rfid_table_name = 2131821206;
    public static int inventory_nomenclature_record_table_name = 2131821242;
    public static int inventory_record_status_table_name = 2131821218;
    public static int inventory_record_table_name = 2131821219;
    public static int inventory_rules_table_name = 2131821224;
    public static int inventory_state_table_name = 2131821228;
    public static int inventory_system_settings_table_name = 2131821231;
    public static int inventory_table_name = 2131821232;
    public static int inventory_type_table_name = 2131821233;
    public static int inventory_unknown_record_table_name = 2131821235;
    public static int inventory_user_table_name = 2131821236;
    public static int location_path_table_name = 2131821249;
    public static int location_table_name = 2131821252;
    public static int location_type_table_name = 2131821254;
    public static int malfunction_severity_table_name = 2131821360;
    public static int malfunction_table_name = 2131821361;
    public static int manual_input_reason_table_name = 2131821369;
    public static int measurement_units_table_name = 2131821416;
    public static int nomenclature_group_table_name = 2131821541;
    public static int nomenclature_table_name = 2131821543;
    public static int order_table_name = 2131821556;
    public static int plant_location_link_table_name = 2131821595;
    public static int plant_store_link_table_name = 2131821596;
    public static int plant_table_name = 2131821597;
    public static int producer_table_name = 2131821632;
    public static int project_table_name = 2131821635;
    public static int quick_task_table_name = 2131821659;
    public static int reception_category_item_table_name = 2131821696;
    public static int reserve_table_name = 2131821798;
    public static int routine_task_checklist_point_table_name = 2131821820;
    public static int routine_task_employee_record_table_name = 2131821821;
    public static int routine_task_image_table_name = 2131821824;
    public static int routine_task_settings_table_name = 2131821825;
    public static int routine_task_status_table_name = 2131821826;
    public static int routine_task_table_name = 2131821827;
    public static int store_table_name = 2131821871;
    public static int structural_path_table_name = 2131821878;
    public static int structural_table_name = 2131821880;
    public static int terminal_nomenclature_numerator_name = 2131821902;
    public static int terminal_remains_numerator_name = 2131821903;
    public static int transit_accounting_object_record_table_name = 2131821958;
    public static int transit_remains_record_table_name = 2131821962;
    public static int transit_status_table_name = 2131821964;
    public static int transit_system_settings_table_name = 2131821965;
    public static int transit_table_name = 2131821966;
    public static int transit_type_table_name = 2131821967;
    public static int vehicle_table_name = 2131821978;
    public static int vocabulary_additional_field_value = 2131821981;
    public static int vocabulary_characteristic_equipment_type_table_name = 2131821982;
    public static int vocabulary_characteristic_value = 2131821983;
    public static int work_type_table_name = 2131821986;
    public static int write_tag_job_record_table_name = 2131821992;
    public static int write_tag_job_table_name = 2131821993;

    private string() {
    }
  }

  private R() {
  }
}
