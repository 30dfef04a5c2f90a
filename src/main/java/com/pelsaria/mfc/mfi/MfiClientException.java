/*
 * Passes an error code, a second numeric error code and a message unchanged to FelicaException,
 * and adds no state of its own.
 */
package com.pelsaria.mfc.mfi;

import com.pelsaria.mfc.FelicaException;

public class MfiClientException extends FelicaException {
    public MfiClientException(int errorCode, int rfEmvErrorCode, String errorMassage) {
        super(errorCode, rfEmvErrorCode, errorMassage);
    }
}
