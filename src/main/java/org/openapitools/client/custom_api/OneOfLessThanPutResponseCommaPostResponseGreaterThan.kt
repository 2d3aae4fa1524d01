/*
 * Declares an empty class with no members or behavior.
 */
package org.openapitools.client.custom_api

class OneOfLessThanPutResponseCommaPostResponseGreaterThan {
}
