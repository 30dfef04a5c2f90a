/*
 * Plain holder of the two card fields sent for additional authentication.
 */
package jp.co.jaldevik.my.api.request;

/**
 * Input of the additional authentication: the card's security code and its valid period (YYMM).
 */
public class AddAuthRequest {
    public String securityCode;
    public String validPeriod;
}
