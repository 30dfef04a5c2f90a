/*
 * Represents a navigation destination whose navigate method answers true or false for the given
 * LoginAuth. There are three variants: no target, a dynamic-link page and a push-notification
 * kind. The two wrapping variants hand the check to the value they hold, DisplayPage.isAvailable
 * or ContractCheckType.matches.
 */
package app.model

sealed interface NavigationTarget2 {
    fun navigate(loginAuth: LoginAuth): Boolean

    object NoNavigationTarget : NavigationTarget2 {
        /**
         * With no target there is nothing to open, so this always answers false.
         */
        override fun navigate(loginAuth: LoginAuth): Boolean = false
    }

    class DynamicLinkTarget(
        val dynamicLinkDestination: DisplayPage
    ) : NavigationTarget2 {
        override fun navigate(loginAuth: LoginAuth): Boolean = dynamicLinkDestination.isAvailable(loginAuth)

        /**
         * The equality and hash of each wrapping variant depend only on its wrapped value, so two
         * targets built from the same DisplayPage are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DynamicLinkTarget) {
                return false
            }
            return dynamicLinkDestination == other.dynamicLinkDestination
        }

        override fun hashCode(): Int = dynamicLinkDestination.hashCode()

        override fun toString(): String {
            return "DynamicLink(" +
                    "dynamicLinkDestination=$dynamicLinkDestination" +
                    ")"
        }
    }

    class PushNotificationTarget(
        val notificationDivision: ContractCheckType
    ) : NavigationTarget2 {
        override fun navigate(loginAuth: LoginAuth): Boolean = notificationDivision.matches(loginAuth)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PushNotificationTarget) {
                return false
            }
            return notificationDivision == other.notificationDivision
        }

        override fun hashCode(): Int = notificationDivision.hashCode()

        override fun toString(): String {
            return "PushNotification(" +
                    "notificationDivision=$notificationDivision" +
                    ")"
        }
    }
}
