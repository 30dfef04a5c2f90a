// Stand-in for the NCMB SDK's obfuscated installation holder "q" (renamed com.solrelor.mbaas):
// n() gives the current installation, a() its device token, which stays null until the push
// service has registered one.
package com.solrelor.mbaas.core;

/** Current installation. */
public class q {
    private static final q CURRENT = new q();
    private String deviceToken;

    public static q n() {
        return CURRENT;
    }

    public String a() {
        return deviceToken;
    }
}
