/*
 * A fixed list of API paths that holds only the single path /pushNotice.
 */
package vc

/**
 * API paths that also carry the card-self push id header.
 */
object SessionExemptPaths {
    val paths: List<String> = listOf("/pushNotice")
}
