package com.adobe.marketing.mobile;

/**
 * Stand-in for Adobe Experience Platform Mobile SDK's result callback.
 */
public interface AdobeCallback<T> {
    void call(T value);
}
