/*
 * Supplies the IO coroutine dispatcher and an image loader; each provideImageLoader call builds a
 * new default loader from the given context.
 */
package xc;

import android.content.Context;

import coil.ImageLoader;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Module of the application component for the core services: the background dispatcher and the
 * image loader the screens share.
 */
public final class CoreModule {

    public CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    public ImageLoader provideImageLoader(Context context) {
        return new ImageLoader.Builder(context).build();
    }
}
