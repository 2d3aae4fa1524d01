package org.openapitools.client.models

class PlantStoreLinkDtoV2
