package app.galvoro;

import jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity;

/**
 * The component manager is cast to this type to inject DorleRixGalvoRoActivity.
 */
public interface GalvoRoInjector {
    void inject(DorleRixGalvoRoActivity activity);
}
