/*
 * Answer of one month's confirmed DB statement: the statement data, or a business error when there
 * is none for the month.
 */
package jp.co.jaldevik.my.api.response;

import jp.co.jaldevik.my.third.domain.model.CreditDetailInfo;

/**
 * Answer of the confirmed DB statement inquiry of one month.
 */
public class DbConfirmDetailsResponse extends ApiResponse {
    public CreditDetailInfo data;
    /** Business error of the inquiry (e.g. no statement for the month), else null. */
    public ErrorInfo errorInfo;
}
