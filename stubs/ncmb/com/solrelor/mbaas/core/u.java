// Stand-in for the NCMB SDK's obfuscated notification utility "u" (renamed com.solrelor.mbaas):
// c() gives the default notification channel id.
package com.solrelor.mbaas.core;

/** Notification channel ids. */
public final class u {
    private u() {
    }

    public static String c() {
        return "com.solrelor.mbaas.push.channel";
    }
}
