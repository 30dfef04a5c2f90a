/*
 * Checked exception that carries a string error code beside its message. The cause-only
 * constructor sets the code to an empty string rather than null.
 */
package com.solrelor.mbaas.core;

public class NCMBException extends Exception {
    private String errorCode;

    public String getErrorCode() {
        return this.errorCode;
    }

    public NCMBException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NCMBException(Throwable cause) {
        super(cause);
        this.errorCode = "";
    }
}
