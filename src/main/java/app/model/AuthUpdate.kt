/*
 * Describes a change to how the user authenticates, and each subtype reports through authMethod
 * which AuthMethod5 value it affects. The biometric change carries no data, while the passcode
 * change compares its old and new passcodes by value.
 */
package app.model

sealed class AuthUpdate {

    abstract fun authMethod(): AuthMethod5

    object BiometricsChange : AuthUpdate() {
        override fun authMethod(): AuthMethod5 {
            return AuthMethod5.BIOMETRICS
        }
    }

    class PasscodeChange(val oldPasscode: String?, val newPasscode: String) : AuthUpdate() {

        override fun authMethod(): AuthMethod5 {
            return AuthMethod5.PASSCODE
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasscodeChange) return false
            if (oldPasscode != other.oldPasscode) return false
            if (newPasscode != other.newPasscode) return false
            return true
        }

        override fun hashCode(): Int {
            // A null oldPasscode hashes to 0 through Kotlin's nullable hashCode extension, so a
            // change with no previous passcode still hashes without error.
            var result = oldPasscode.hashCode()
            result = 31 * result + newPasscode.hashCode()
            return result
        }

        override fun toString(): String {
            return "Passcode(oldPasscode=$oldPasscode, newPasscode=$newPasscode)"
        }
    }
}
