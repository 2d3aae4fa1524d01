package org.openapitools.client.models

class ResponseEmployeePinCode
