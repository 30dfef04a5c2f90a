/*
 * Checked IOException subtype that signals there is no network connection and carries only a
 * message.
 */
package jp.co.jaldevik.my.api;

import java.io.IOException;

// ネットワーク接続なし例外
public class NoConnectivityException extends IOException {

    public NoConnectivityException(String message) {
        super(message);
    }
}
