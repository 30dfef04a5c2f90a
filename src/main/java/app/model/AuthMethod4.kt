/*
 * Models the two ways to authenticate as a sealed hierarchy, where each variant reports its
 * matching AuthMethod5 kind through authType.
 */
package app.model

sealed class AuthMethod4 {
    abstract fun authType(): AuthMethod5

    class Passcode(val passcode: String) : AuthMethod4() {
        override fun authType(): AuthMethod5 = AuthMethod5.PASSCODE
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and the hash depend only on the passcode string, so two instances holding
            // the same string compare equal.
            if (other !is Passcode) return false
            return passcode == other.passcode
        }

        override fun hashCode(): Int {
            return passcode.hashCode()
        }

        override fun toString(): String {
            return "Passcode(" +
                    "passcode=$passcode" +
                    ")"
        }
    }

    object Biometrics : AuthMethod4() {
        override fun authType(): AuthMethod5 = AuthMethod5.BIOMETRICS
    }
}
