/*
 * Answer of one month's MQ statement inquiry (confirmed, unsettled, bonus or skip): the statement
 * data or a business error.
 */
package jp.co.jaldevik.my.api.response;

import jp.co.jaldevik.my.third.domain.model.MQCommonDetails;

/**
 * Answer of the MQ statement inquiry (confirmed, unsettled, bonus or skip) of one month.
 */
public class MqDetailsResponse extends ApiResponse {
    public MQCommonDetails data;
    /** Business error of the inquiry, else null. */
    public ErrorInfo errorInfo;
}
