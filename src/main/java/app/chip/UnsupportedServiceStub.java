/*
 * ChipEvent implementation that accepts no raw data. Both resolve methods reject a null holder
 * through requireNonNull and otherwise always throw UnsupportedRawDataException. The converter
 * passed to the constructor is ignored.
 */
package app.chip;

import java.util.Objects;

public final class UnsupportedServiceStub implements ChipEvent {
    public UnsupportedServiceStub(TiffJp2ImageConverter converter) {}

    public final CardRecord resolveStatus(SerializableHolder holder) throws UnsupportedRawDataException {
        Objects.requireNonNull(holder);
        throw new UnsupportedRawDataException();
    }

    public final CertificateRequest resolveDetail(SerializableHolder holder) throws UnsupportedRawDataException {
        Objects.requireNonNull(holder);
        throw new UnsupportedRawDataException();
    }
}
