/*
 * Each LoginSelection describes one login choice as a title, message and key/value entry pair for
 * the DeviceInfoSource contract. WebOne and PersonalNumber turn the LoginCredential into a numeric
 * title code, then build the message by appending an id-type suffix to a shared prefix.
 * SignInMethod keeps one fixed title and puts the method name into the entry value instead. Every
 * property is a getter, so it is recomputed from the constructor values on each read. Equality is
 * by value over the constructor fields.
 */
package app.model

sealed class LoginSelection : DeviceInfoSource {
    /**
     * For example, WebOne("abc", IdPassword) gives title "115227200", a message ending in
     * "115227200-webone", and entries ("webone", "abc").
     */
    class WebOne(val webOneCode: String, val loginMethod: LoginCredential) : LoginSelection() {
        /**
         * The when has no else branch, so a new LoginCredential subtype will not compile until it
         * is added here and in the other two whens.
         */
        override val title: String
            get() = when (loginMethod) {
                is LoginCredential.IdPassword -> "115227200"
                is LoginCredential.PasscodeLogin -> "115227201"
                is LoginCredential.PasswordOnly -> "115227202"
                is LoginCredential.Dismiss -> "115227203"
                is LoginCredential.Back -> "115227204"
                is LoginCredential.CardChange -> "115227231"
            }
        /**
         * The message embeds the title, so it changes whenever loginMethod maps to a different
         * code.
         */
        override val message: String
            get() = "jp:my.jcb_sp_N:$title-webone"
        /**
         * The first value is a fixed key, and the second is the raw id taken from the constructor.
         */
        override val entries: Pair<String, String>
            get() = "webone" to webOneCode

        /**
         * Compares both fields, giving the same result a data class would, and hashCode below uses
         * the same pair.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebOne) return false

            if (webOneCode != other.webOneCode) return false
            if (loginMethod != other.loginMethod) return false

            return true
        }

        override fun hashCode(): Int {
            var result = webOneCode.hashCode()
            result = 31 * result + loginMethod.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebOne(webOneCode=$webOneCode, loginMethod=$loginMethod)"
        }
    }

    /**
     * Mirrors WebOne with the same code table, but uses the "kojinID" suffix and key with
     * personalNumber as the value.
     */
    class PersonalNumber(val personalNumber: String, val loginMethod: LoginCredential) : LoginSelection() {
        override val title: String
            get() = when (loginMethod) {
                is LoginCredential.IdPassword -> "115227200"
                is LoginCredential.PasscodeLogin -> "115227201"
                is LoginCredential.PasswordOnly -> "115227202"
                is LoginCredential.Dismiss -> "115227203"
                is LoginCredential.Back -> "115227204"
                is LoginCredential.CardChange -> "115227231"
            }
        override val message: String
            get() = "jp:my.jcb_sp_N:$title-kojinID"
        override val entries: Pair<String, String>
            get() = "kojinID" to personalNumber

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalNumber) return false

            if (personalNumber != other.personalNumber) return false
            if (loginMethod != other.loginMethod) return false

            return true
        }

        override fun hashCode(): Int {
            var result = personalNumber.hashCode()
            result = 31 * result + loginMethod.hashCode()
            return result
        }

        override fun toString(): String {
            return "PersonalNumber(personalNumber=$personalNumber, loginMethod=$loginMethod)"
        }
    }

    /**
     * Unlike the other two classes, its title and message stay the same for every credential.
     */
    class SignInMethod(val loginMethod: LoginCredential) : LoginSelection() {
        override val title: String
            get() = "115227228"
        override val message: String
            get() = "jp:my.jcb_sp_N:115227228-howToLogin"
        /**
         * PasscodeLogin and Dismiss share one label, so two SignInMethod objects can report
         * identical entries yet still be unequal.
         */
        override val entries: Pair<String, String>
            get() = "howToLogin" to when (loginMethod) {
                is LoginCredential.IdPassword -> "IDandPass"
                is LoginCredential.PasscodeLogin, is LoginCredential.Dismiss -> "PassCodeorTouchID"
                is LoginCredential.PasswordOnly -> "PassOnly"
                is LoginCredential.Back -> "Auto"
                is LoginCredential.CardChange -> ""
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SignInMethod) return false

            if (loginMethod != other.loginMethod) return false

            return true
        }

        override fun hashCode(): Int {
            return loginMethod.hashCode()
        }

        override fun toString(): String {
            return "SignInMethod(loginMethod=$loginMethod)"
        }
    }
}
