package org.openapitools.client.models

class PlantLocationLinkDtoV2
