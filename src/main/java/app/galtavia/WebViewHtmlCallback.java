/*
 * Receives the HTML text of a WebView page, logs it, and reports authentication success to the
 * dispatcher when the page contains every configured success marker. Nothing is dispatched
 * otherwise.
 */
package app.galtavia;

import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.auth.state.Resource;
import evsano.Event;
import logging.AppLog;

public final class WebViewHtmlCallback implements ValueCallback {
    public final jq.l_2 dispatch;

    public WebViewHtmlCallback(jq.l_2 dispatch) {
        this.dispatch = dispatch;
    }

    // Dispatches a successful result only when the page contains every marker.
    @Override
    public final void onReceiveValue(Object obj) {
        // A non-string value fails this cast, and a null value throws at the first contains call.
        String result = (String) obj;
        AppLog.Logger logger = AppLog.logger;
        logger.tag("jp.co.jaldevik.my.galtaVia.WebView");
        logger.log("htmlContent :  " + result);
        List<String> markers = EvsaNoExtensionsKt.successHtmlMarkers;
        // Holds one boolean per marker in list order; for example, markers [a, b] on the page "xa"
        // give [true, false].
        ArrayList<Boolean> matches = new ArrayList<>(markers.size());
        for (String marker : markers) {
            matches.add(Boolean.valueOf(result.contains(marker)));
        }
        Iterator<Boolean> iterator = matches.iterator();
        // An empty marker list throws here instead of counting as a match.
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Folds the list with AND, so one missing marker makes allFound false.
        boolean allFound = iterator.next();
        while (iterator.hasNext()) {
            boolean found = iterator.next();
            allFound = allFound && found;
        }
        if (allFound) {
            dispatch.B(new Event.AuthenticationResult(new Resource.Success2<>(xp.q_2.a)));
        }
    }
}
