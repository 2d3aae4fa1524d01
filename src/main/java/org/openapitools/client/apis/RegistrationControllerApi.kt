/*
 * Registers through api/auth/register; returning Response lets the caller read the status and
 * string body even when registration fails.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.RegistrationRequestV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationControllerApi {
    @POST("api/auth/register")
    suspend fun apiAuthRegisterPost(@Body registrationRequestV2: RegistrationRequestV2): Response<String>
}
