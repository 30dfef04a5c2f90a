/*
 * Fixed analytics screen identifiers. Each constant carries one lower-case string, and four
 * getters hand out that same string so callers using any of these accessor names get the same
 * value.
 */
package jp.co.jaldevik.my.common;

/**
 * Analytics screen names of the code payment and account link screens.
 */
public enum ScreenName {
    MYJCB_PAY_SETTING("myjcb_pay_setting"),
    MYJCB_PAY_AUTHED("myjcb_pay_authed"),
    MYJCB_PAY_AUTHED_24H("myjcb_pay_authed_24h"),
    MYJCB_PAY_AUTHED_LIMIT("myjcb_pay_authed_limit"),
    MYJCB_PAY_AUTHED_FAILED("myjcb_pay_authed_failed"),
    MYJCB_PAY_AUTHED_MAINTAINANCE("myjcb_pay_authed_maintainance"),
    MYJCB_PAY_USING_LIMIT_STOP("myjcb_pay_using_limit_stop"),
    MYJCB_PAY_USING_LIMIT_LOCK("myjcb_pay_using_limit_lock"),
    MYJCB_PAY_USE_TERMS("myjcb_pay_use_terms"),
    MYJCB_PAY_TELL_REGISTER("myjcb_pay_tell_register"),
    MYJCB_PAY_PIN_SETTING("myjcb_pay_pin_setting"),
    MYJCB_PAY_PIN_SETTING_ADD_AUTH("myjcb_pay_pin_setting_add_auth"),
    MYJCB_PAY_PIN_SETTING_CONFIRM("myjcb_pay_pin_setting_confirm"),
    MYJCB_PAY_PIN_SETTING_CONFIRM_ADD_AUTH("myjcb_pay_pin_setting_confirm_add_auth"),
    MYJCB_PAY_OTP_AUTH_CODE("myjcb_pay_otp_auth_code"),
    ACCOUNT_BALANCE("account_balance"),
    ACCOUNT_LINK_RELEASE_CONFIRM("account_link_release_confirm"),
    ACCOUNT_LINK_RELEASE_COMPLETE("account_link_release_complete"),
    SUPPORT_DESK("support_desk"),
    SUPPORT_ONLINE("support_online"),
    LOST_THEFT_ANNOTATION("lost_theft_annotation");

    /**
     * The analytics string of the constant. Every getter below returns exactly this value, so
     * changing it changes what all of them report.
     */
    private final String name;

    ScreenName(String name) {
        this.name = name;
    }

    public String getScreenName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getValue() {
        return name;
    }

    /**
     * This differs from the built-in name(): for ACCOUNT_BALANCE, name() gives "ACCOUNT_BALANCE"
     * and getName() gives "account_balance".
     */
    public String getName() {
        return name;
    }
}
