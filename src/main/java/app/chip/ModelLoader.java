/*
 * Static entry point that forwards the asset manager and model path unchanged to
 * AssetModelLoader.loadModel and returns its mapped buffer, letting any IOException through.
 */
package app.chip;

import android.content.res.AssetManager;

import java.io.IOException;
import java.nio.MappedByteBuffer;

/**
 * The face-box model's loader; the same as {@link AssetModelLoader}.
 */
public final class ModelLoader {
    private ModelLoader() {
    }

    /** Same as {@link AssetModelLoader#loadModel(AssetManager, String)}. */
    public static MappedByteBuffer load(AssetManager assetManager, String path) throws IOException {
        return AssetModelLoader.loadModel(assetManager, path);
    }
}
