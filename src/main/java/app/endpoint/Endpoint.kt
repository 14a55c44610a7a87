/*
 * Sealed root of every request type that EndpointUrlBuilder turns into a URL.
 */
package app.endpoint

sealed class Endpoint
