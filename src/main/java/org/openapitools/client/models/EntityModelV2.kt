package org.openapitools.client.models

class EntityModelV2
