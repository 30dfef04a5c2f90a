/*
 * A contract that maps a request URL to header names and values.
 */
package vc

/**
 * Builds the headers sent with every API request to the given URL.
 */
interface RequestHeaderBuilder {
    fun prepareHeaders(url: String): Map<String, String>
}
