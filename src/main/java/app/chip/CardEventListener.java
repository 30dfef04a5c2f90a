/*
 * Receives card events at four stages: open, success, failure and close.
 */
package app.chip;

import events.CardEvent;

public interface CardEventListener {

    void onOpen(CardEvent value);

    void onSucceed(CardEvent value);

    void onFail(CardEvent value);

    void onClose(CardEvent value);

}
