package org.openapitools.client.models

class EmployeePinCode
