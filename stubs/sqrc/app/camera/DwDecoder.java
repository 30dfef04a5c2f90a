package app.camera;

/**
 * Stands in for the SQRC reader SDK's decoder wrapper that the preview owns; the code reaches the
 * native calls under two field names.
 */
public class DwDecoder {
    public final DecoderApi sdk = new DecoderApi();
    public final DecoderApi decoder = sdk;
}
