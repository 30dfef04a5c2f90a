/*
 * Maps the wire codes "1" and "0" to the app model's registered and unregistered states.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class RegistrationStatus(val value: String) {
    REGISTER("1") {
        override fun toRegistrationModel() = app.model.RegistrationStatus.REGISTERED
    },
    UN_REGISTER("0") {
        override fun toRegistrationModel() = app.model.RegistrationStatus.UNREGISTERED
    };

    /**
     * Abstract, so each new constant must supply its own app model mapping.
     */
    abstract fun toRegistrationModel(): app.model.RegistrationStatus
}
