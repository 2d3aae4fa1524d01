package org.openapitools.client.models

class StatusCountsResponse
