/*
 * A plain mutable result record: a status code and a body that stays null unless set.
 */
package app.chip;

/**
 * Outcome of one request of {@code http.HttpRequestTask}: the HTTP status (or 16001/16999 when the
 * request failed) and the body of a 200 answer.
 */
public class ApiResponse {
    public int statusCode;
    public String body;

}
