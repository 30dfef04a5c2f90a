/*
 * Holds parallel lists of byte arrays, one list of flags and one DataGroupSet. The constructor
 * stores each argument under its own name and also exposes four of them under a second name: names
 * is bodies, altNames is headers, addresses is tags, and decoder is metadata.
 */
package token;

import java.util.List;

import app.chip.DataGroupSet;

public class DataGroupBundle {
    public List<byte[]> headers;
    public List<byte[]> bodies;
    public List<byte[]> tags;
    public List<byte[]> nonces;
    public List<byte[]> keys;
    public List<byte[]> signatures;
    public List<byte[]> certificates;
    public List<byte[]> hashes;
    public DataGroupSet metadata;
    public List<Boolean> enabled;
    public List<byte[]> extras;
    /** The changed names, previous names and addresses, with the external characters, under the
     * names the card data mapper reads. */
    public List<byte[]> names;
    public List<byte[]> altNames;
    public List<byte[]> addresses;
    public DataGroupSet decoder;

    public DataGroupBundle(boolean flag, List<byte[]> headers, List<byte[]> bodies, List<byte[]> tags, List<byte[]> nonces, List<byte[]> keys, List<byte[]> signatures, List<byte[]> certificates, List<byte[]> hashes, DataGroupSet metadata, List<Boolean> enabled, List<byte[]> extras) {
        this.headers = headers;
        this.bodies = bodies;
        this.tags = tags;
        this.nonces = nonces;
        this.keys = keys;
        this.signatures = signatures;
        this.certificates = certificates;
        this.hashes = hashes;
        this.metadata = metadata;
        this.enabled = enabled;
        this.extras = extras;
        // These are the same objects as the fields above, not copies, so a change made through
        // either name shows through the other.
        this.names = bodies;
        this.altNames = headers;
        this.addresses = tags;
        this.decoder = metadata;
    }
}
