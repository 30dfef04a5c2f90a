package jp.co.jaldevik.my.event;

/**
 * Posted on the EventBus when the campaign badge was cleared on the server.
 */
public class BadgeClearedEvent {
}
