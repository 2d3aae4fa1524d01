package ru.ixvelin.union.network

import java.io.IOException

/**
 * Throws when the user has an invalid response when accessing the network
 */
class InvalidNetworkDataException : IOException()
