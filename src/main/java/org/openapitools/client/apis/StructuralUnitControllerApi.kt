package org.openapitools.client.apis

interface StructuralUnitControllerApi
