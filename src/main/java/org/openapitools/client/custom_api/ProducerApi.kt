/*
 * An empty interface that declares no endpoints or other members.
 */
package org.openapitools.client.custom_api

interface ProducerApi
