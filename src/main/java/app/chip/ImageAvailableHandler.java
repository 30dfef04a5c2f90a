/*
 * Turns each camera frame from an ImageReader into one NV21 byte array and hands it to the owner's
 * listener. It first packs the planes tightly into packedBuffer, dropping row padding and picking
 * the samples out of interleaved chroma. It then rearranges them into nv21Buffer as the full Y
 * plane followed by alternating V and U bytes. The owner's reused buffers, its frame object and
 * its flags are shared state. The listener is called later through releaseCallback, not inside
 * this callback.
 */
package app.chip;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;


public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    // #region fields
    public final CameraPreviewController owner;
    // #endregion

    // #region constructors
    public ImageAvailableHandler(CameraPreviewController owner) {
        this.owner = owner;
    }
    // #endregion

    // #region listener
    @Override
    public void onImageAvailable(ImageReader reader) {
        // Frames are dropped once the owner is closed, and while the preview size is still zero.
        if (owner.closed) {
            return;
        }

        if (owner.previewSize.getWidth() == 0 || owner.previewSize.getHeight() == 0) {
            return;
        }

        // acquireLatestImage skips older queued frames and returns null when none is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }

        // While owner.initialized is true, frames are released and skipped; the flag is read under
        // the owner's lock.
        synchronized (owner) {
            if (owner.initialized) {
                image.close();
                return;
            }
        }

        Image.Plane[] planes = image.getPlanes();
        int width = image.getWidth();
        int height = image.getHeight();
        // YUV_420_888 is 12 bits per pixel, so 640x480 needs 640*480*12/8 = 460800 bytes.
        int resultSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;

        if (owner.packedBuffer == null || owner.packedBuffer.length != resultSize) {
            owner.packedBuffer = new byte[resultSize];
        }

        int rowStride = planes[0].getRowStride();
        // rowBuffer is sized from the Y plane's row stride and is reused for chroma rows.
        if (owner.rowBuffer == null || owner.rowBuffer.length != rowStride) {
            owner.rowBuffer = new byte[rowStride];
        }

        // 12 / 8 truncates to 1, so the direct copy below is used only for planes with one byte
        // per sample.
        int pixelStride = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8;
        int offset = 0;

        for (int i = 0; i < planes.length; i++) {
            ByteBuffer buffer = planes[i].getBuffer();
            int planeRowStride = planes[i].getRowStride();
            final int planePixelStride = planes[i].getPixelStride();

            // Chroma planes are subsampled by two in each direction.
            final int planeWidth = (i == 0) ? width : width / 2;
            final int planeHeight = (i == 0) ? height : height / 2;

            for (int row = 0; row < planeHeight; row++) {
                if (planePixelStride == pixelStride) {
                    int length = planeWidth * pixelStride;
                    buffer.get(owner.packedBuffer, offset, length);
                    // Skip the row padding, except after the last row, where the buffer may end
                    // right after the pixels.
                    if (planeHeight - row != 1) {
                        ((Buffer) buffer).position(buffer.position() + planeRowStride - length);
                    }
                    offset += length;
                } else {
                    // For interleaved chroma the last row reads only up to its final sample: with
                    // width 640 and stride 2 it reads 639 bytes, which covers the last index,
                    // 319*2 = 638.
                    if (planeHeight - row == 1) {
                        buffer.get(owner.rowBuffer, 0, width - planePixelStride + 1);
                    } else {
                        buffer.get(owner.rowBuffer, 0, planeRowStride);
                    }

                    // Take every planePixelStride-th byte, giving one sample per output column.
                    for (int col = 0; col < planeWidth; col++) {
                        owner.packedBuffer[offset++] = owner.rowBuffer[col * planePixelStride];
                    }
                }
            }
        }

        if (owner.nv21Buffer == null || owner.nv21Buffer.length != owner.packedBuffer.length) {
            owner.nv21Buffer = new byte[owner.packedBuffer.length];
        }

        byte[] packedBuffer = owner.packedBuffer;
        byte[] nv21Buffer = owner.nv21Buffer;

        int frameWidth = image.getWidth();
        int frameHeight = image.getHeight();
        int ySize = frameWidth * frameHeight;
        // For 640x480, ySize is 307200 and uSize is 76800, so V starts at 384000, since the packed
        // order is Y, then U, then V.
        int uSize = ySize / 4;
        int offsetV = ySize + uSize;

        System.arraycopy(packedBuffer, 0, nv21Buffer, 0, ySize);

        // NV21 stores each chroma pair as V then U, so V is written first.
        for (int i = 0, ui = ySize, vi = offsetV, nvi = ySize; i < uSize; i++) {
            nv21Buffer[nvi++] = packedBuffer[vi++];
            nv21Buffer[nvi++] = packedBuffer[ui++];
        }

        CameraFrame frame = owner.stateLock;
        // frame.data points at the owner's nv21Buffer itself, which the next frame of the same
        // size refills in place.
        byte[] buffer = owner.nv21Buffer;
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int rotation = owner.sensorOrientation;

        // Frame fields are written under the frame's lock so a reader never sees a mix of two
        // frames.
        synchronized (frame) {
            frame.data = buffer;
            frame.width = imageWidth;
            frame.height = imageHeight;
            frame.rotation = rotation;
        }

        // The image is closed before posting, and nothing reads it after this point.
        image.close();
        owner.releaseCallback.post(new Action() {
            @Override
            public void run() {
                // Checked again because the owner can be closed between posting and running.
                if (owner.closed) {
                    return;
                }
                owner.listener.onFrame(owner.stateLock);
            }
        });
    }
    // #endregion
}
