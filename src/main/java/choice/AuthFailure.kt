/*
 * The singleton empty case. Because it is typed with Nothing, it fits every AuthResult<A>.
 */
package choice

object AuthFailure : AuthResult<Nothing>() {
    override fun toString(): String = "Option.None"
}
