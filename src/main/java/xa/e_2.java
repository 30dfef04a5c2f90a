/*
 * Gathers the app object, version info, heartbeat and analytics providers and an installations
 * object into final fields. It also builds a c_2 helper from the application's context.
 */
package xa;

import android.content.Context;

import f7.c_2;

import p9.d_2;

import za.a_2;

public class e_2 {
    public final d_2 a;
    public final h_2 b;
    public final c_2 c;
    public final a_2<hb.h_2> d;
    public final a_2<wa.h_2> e;
    public final ab.d_2 f;

    public e_2(d_2 app, h_2 versionInfo,
               a_2<hb.h_2> heartBeat, a_2<wa.h_2> analyticsProvider,
               ab.d_2 installations) {
        // Touches c_2 so that its static state is initialized first.
        int ignored = c_2.h;
        // Called before reading the app's context field, in the same order h_2.b follows before
        // reading app.c.
        app.a();
        Context context = app.a;
        // The helper is tied to this app's context, not to any caller context.
        c_2 helper = new c_2(context);
        this.a = app;
        this.b = versionInfo;
        this.c = helper;
        this.d = heartBeat;
        this.e = analyticsProvider;
        this.f = installations;
    }
}
