/*
 * Models what a login step hands back: either a navigation outcome with no data (Back, Dismiss) or
 * one of several credential kinds. The subtypes that carry data hold only strings and implement
 * equality and hashing by value over those strings, so credentials built from equal inputs compare
 * equal and hash alike. A when over this sealed class must handle all six subtypes, and the two
 * navigation outcomes are singletons that compare by identity.
 */
package app.model

sealed class LoginCredential {

    object Back : LoginCredential()

    object Dismiss : LoginCredential()

    class PasswordOnly(val password: String) : LoginCredential() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasswordOnly) return false
            if (password != other.password) return false
            return true
        }

        override fun hashCode(): Int {
            return password.hashCode()
        }

        override fun toString(): String {
            return "PasswordOnly(password=$password)"
        }
    }

    class IdPassword(val id: String, val password: String) : LoginCredential() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdPassword) return false
            if (id != other.id) return false
            if (password != other.password) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // This uses the 31-multiplier combination: the id's hash is scaled before the
            // password's hash is added, so swapping the id and the password generally gives a
            // different hash.
            result = 31 * result + password.hashCode()
            return result
        }

        override fun toString(): String {
            return "IdPass(id=$id, password=$password)"
        }
    }

    class PasscodeLogin(val loginPasscode: String) : LoginCredential() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasscodeLogin) return false
            if (loginPasscode != other.loginPasscode) return false
            return true
        }

        override fun hashCode(): Int {
            return loginPasscode.hashCode()
        }

        override fun toString(): String {
            return "Passcode(loginPasscode=$loginPasscode)"
        }
    }


    /**
     * Carries a one-time token instead of a password, and its equality and hash depend only on
     * that token.
     */
    class CardChange(val onetimeToken: String) : LoginCredential() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardChange) return false
            if (onetimeToken != other.onetimeToken) return false
            return true
        }

        override fun hashCode(): Int {
            return onetimeToken.hashCode()
        }

        override fun toString(): String {
            return "CardChange(onetimeToken=$onetimeToken)"
        }
    }

}
