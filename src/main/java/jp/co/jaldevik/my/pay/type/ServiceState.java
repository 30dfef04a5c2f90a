/*
 * Maps the string code of the service state to its constant; fromValue turns a stored or received
 * code back into the enum.
 */
package jp.co.jaldevik.my.pay.type;

/**
 * The state of the member's code payment service.
 */
public enum ServiceState {
    OTP_NOT_AUTHENTICATED("0"),
    SERVICE_AVAILABLE("1"),
    RELEASE("2");

    private final String value;

    ServiceState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The state of a stored value; none kept yet means the phone is not confirmed. */
    public static ServiceState fromValue(String value) {
        for (ServiceState state : values()) {
            if (state.value.equals(value)) {
                return state;
            }
        }
        return OTP_NOT_AUTHENTICATED;
    }
}
