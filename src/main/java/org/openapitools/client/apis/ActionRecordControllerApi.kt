package org.openapitools.client.apis

interface ActionRecordControllerApi
