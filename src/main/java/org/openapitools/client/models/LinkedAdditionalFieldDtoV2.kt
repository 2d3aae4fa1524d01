/*
 * Declares an empty class with no properties, so it carries no data.
 */
package org.openapitools.client.models

class LinkedAdditionalFieldDtoV2
