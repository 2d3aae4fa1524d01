package org.openapitools.client.apis

interface ActionSupControllerApi
