package org.openapitools.client.apis

interface ActionCrudControllerApi
