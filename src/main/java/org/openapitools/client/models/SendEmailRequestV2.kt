/*
 * Declares a class with no properties, so its instances carry no data.
 */
package org.openapitools.client.models

class SendEmailRequestV2
