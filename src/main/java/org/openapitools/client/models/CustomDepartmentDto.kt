/*
 * Declares no properties, so an instance carries no data.
 */
package org.openapitools.client.models

class CustomDepartmentDto
