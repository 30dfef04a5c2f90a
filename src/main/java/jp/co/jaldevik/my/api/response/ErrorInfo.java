/*
 * Business error detail shared by the answers: error code, message to show, and inquiry number.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Business error detail of an answer: the message to show and the inquiry number the member
 * quotes to the support desk.
 */
public class ErrorInfo {
    public String errorCode;
    public String errorMessage;
    public String inquiryNo;
}
