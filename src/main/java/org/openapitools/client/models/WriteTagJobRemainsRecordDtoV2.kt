package org.openapitools.client.models

class WriteTagJobRemainsRecordDtoV2
