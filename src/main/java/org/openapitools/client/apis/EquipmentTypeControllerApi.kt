package org.openapitools.client.apis

interface EquipmentTypeControllerApi
