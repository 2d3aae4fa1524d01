package org.openapitools.client.models

class LabelTypeDtoV2
