/*
 * Groups a gid, title, url and old url passed to the constructor; the public fields stay
 * reassignable afterwards.
 */
package jp.co.jaldevik.my.model;

public class WebViewUrl {
    public String gid = null;
    public String title = null;
    public String url = null;
    public String oldUrl = null;

    public WebViewUrl(String gid, String title, String url, String oldUrl) {
        this.gid = gid;
        this.title = title;
        this.url = url;
        this.oldUrl = oldUrl;
    }
}
