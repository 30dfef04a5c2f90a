/*
 * Memory-maps one asset file read-only, in the form the TensorFlow Lite interpreter takes as a
 * model buffer.
 */
package app.chip;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Maps a TensorFlow Lite model from the app's assets into memory, as the interpreter reads it.
 */
public final class AssetModelLoader {
    private AssetModelLoader() {
    }

    public static MappedByteBuffer loadModel(AssetManager assetManager, String path) throws IOException {
        // openFd only works for assets stored uncompressed in the APK, and a compressed one throws
        // an IOException here.
        try (AssetFileDescriptor descriptor = assetManager.openFd(path);
             FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = inputStream.getChannel();
            // The mapping covers the asset's own slice of the APK, from its start offset for its
            // declared length. It stays valid after the try-with-resources closes the stream and
            // channel.
            return channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getDeclaredLength());
        }
    }
}
