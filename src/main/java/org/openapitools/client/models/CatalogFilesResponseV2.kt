package org.openapitools.client.models

class CatalogFilesResponseV2
