/*
 * Answer of a dynamic link resolution, naming the screen the link opens.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of a dynamic link resolution: the screen the link opens.
 */
public class DynamicLinkResponse extends ApiResponse {
    public String screen;
}
