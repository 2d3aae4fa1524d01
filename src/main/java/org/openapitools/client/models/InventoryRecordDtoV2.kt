package org.openapitools.client.models

class InventoryRecordDtoV2
