package com.adobe.marketing.mobile;

/**
 * Stand-in for Adobe Experience Platform Mobile SDK's log levels.
 */
public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
