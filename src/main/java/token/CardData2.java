package token;

import java.util.List;

import app.chip.DataGroupSet;

public class CardData2 {
    public byte[] signature;
    public byte[] publicKey;

    public List<byte[]> chain;
    public byte[] hash;
    public List<byte[]> parts;
    public DataGroupSet wrapper;
    public byte[] trailer;
    /** The name (tag 12), the previous name set in brackets, the address (tag 17) and the last
     * entry field, with the external characters, under the names the card data mapper reads. */
    public byte[] name;
    public byte[] altName;
    public byte[] address;
    public byte[] extra;
    public DataGroupSet decoder;

    /**
     * The kept arrays and lists are stored by reference, without copying or null checks, so they
     * stay shared with the caller.
     */
    public CardData2(byte[] data1, byte[] signature, byte[] data3, byte[] data4, byte[] data5, byte[] data6, byte[] publicKey, byte[] data8, byte[] data9, byte[] data10, byte[] data11, List<byte[]> chain, byte[] data13, byte[] hash, List<byte[]> parts, DataGroupSet wrapper, boolean flag, byte[] trailer) {
        this.signature = signature;
        this.publicKey = publicKey;
        this.chain = chain;
        this.hash = hash;
        this.parts = parts;
        this.wrapper = wrapper;
        this.trailer = trailer;
        this.name = signature;
        this.altName = trailer;
        this.address = publicKey;
        this.extra = hash;
        this.decoder = wrapper;
    }
}
