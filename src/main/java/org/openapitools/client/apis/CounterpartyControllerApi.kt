package org.openapitools.client.apis

interface CounterpartyControllerApi
