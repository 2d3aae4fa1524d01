package org.openapitools.client.models

class TerminalRemainsNumeratorDtoV2
