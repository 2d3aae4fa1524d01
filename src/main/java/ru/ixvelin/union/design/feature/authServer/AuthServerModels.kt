/*
 * Declares a file-private default protocol prefix, an HTTPS scheme string.
 */
package ru.ixvelin.union.design.feature.authServer

private const val DefaultAuthProtocol = "https://"
