package org.openapitools.client.apis

interface NomenclatureControllerApi
