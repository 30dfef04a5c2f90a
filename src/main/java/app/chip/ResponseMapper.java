/*
 * Maps raw card and request objects into the value objects that later requests carry. Most byte
 * fields are Base64-encoded with NO_WRAP, some are first turned into JSON through RequestJson or
 * CardDataCodec, and payload bytes pass through the shared cipher. The four public methods are
 * independent: each reads only its argument and the cipher field, and a null source field usually
 * gives a null result field rather than an error. The checked exceptions thrown here come from
 * cipher calls, from external-character lookups that find nothing, and from a date that cannot be
 * parsed. Cipher failures are rethrown as this package's exception types and keep the original
 * message.
 */
package app.chip;

import android.util.Base64;

import app.nfc.pin.CardDataCodec;
import app.nfc.pin.SectionRanges;
import token.CardData2;
import token.DataGroupBundle;
import token.NameEntry;
import token.RecordSource;
import token.SecureKeys;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import jpki.RequestJson;

public final class ResponseMapper {
    /**
     * Declared as CipherWrapper, but the constructor only ever sets it from a CipherImpl, which is
     * why the casts to CipherImpl at each cipher call hold.
     */
    public final CipherWrapper cipher;

    public ResponseMapper(CipherImpl cipherWrapper) {
        this.cipher = cipherWrapper;
    }

    /**
     * Head and tail of each pair are encoded separately and joined with
     * CardDataCodec.encodeJsonPair only when both encodings are non-empty, so one missing or
     * zero-length half drops the whole pair to null. The public key is kept only when the
     * alternate key and its parameter are also present; in that case both key JSON strings are
     * Base64-encoded and paired. The payload always goes through cipher.unwrap, whose
     * CipherException becomes a CryptoException.
     */
    public final AuthBlob decodeAuthBlob(RawAuthBlob raw) throws CryptoException {
        String primaryHeadB64, primaryTailB64, secondaryHeadB64, secondaryTailB64, altPublicKeyJson = null;
        String primaryPair;
        String secondaryPair;
        String publicKeyJson;
        String labelText;
        byte[] primaryHead = raw.primaryHead;
        if (primaryHead == null) {
            primaryHeadB64 = null;
        } else {
            // NO_WRAP leaves no line breaks, so the output can be embedded in JSON.
            primaryHeadB64 = Base64.encodeToString(primaryHead, Base64.NO_WRAP);
        }
        byte[] primaryTail = raw.primaryTail;
        if (primaryTail == null) {
            primaryTailB64 = null;
        } else {
            primaryTailB64 = Base64.encodeToString(primaryTail, Base64.NO_WRAP);
        }
        // An empty byte array encodes to an empty string, so these checks reject zero-length
        // halves as well as null ones; for example, head {1,2,3} and tail {} give "AQID" and "",
        // and primaryPair stays null.
        if (primaryHeadB64 != null && primaryTailB64 != null && !primaryHeadB64.isEmpty() && !primaryTailB64.isEmpty()) {
            primaryPair = CardDataCodec.encodeJsonPair(primaryHeadB64, primaryTailB64);
        } else {
            primaryPair = null;
        }
        byte[] secondaryHead = raw.secondaryHead;
        if (secondaryHead == null) {
            secondaryHeadB64 = null;
        } else {
            secondaryHeadB64 = Base64.encodeToString(secondaryHead, Base64.NO_WRAP);
        }
        byte[] secondaryTail = raw.secondaryTail;
        if (secondaryTail == null) {
            secondaryTailB64 = null;
        } else {
            secondaryTailB64 = Base64.encodeToString(secondaryTail, Base64.NO_WRAP);
        }
        if (secondaryHeadB64 == null || secondaryTailB64 == null || secondaryHeadB64.isEmpty() || secondaryTailB64.isEmpty()) {
            secondaryPair = null;
        } else {
            secondaryPair = CardDataCodec.encodeJsonPair(secondaryHeadB64, secondaryTailB64);
        }
        byte[] publicKey = raw.publicKey;
        if (publicKey == null) {
            publicKeyJson = null;
        } else {
            // The key bytes are first wrapped in JSON by buildPublicKeyJson with a null parameter,
            // and that JSON text is then Base64-encoded, so the field holds encoded JSON rather
            // than encoded key bytes.
            publicKeyJson = Base64.encodeToString(RequestJson.buildPublicKeyJson(publicKey, null).getBytes(), Base64.NO_WRAP);
        }
        byte[] altPublicKey = raw.altPublicKey;
        byte[] altPublicKeyParam = raw.altPublicKeyParam;
        // Both the alternate key and its parameter must be non-null; otherwise altPublicKeyJson
        // keeps its null initial value.
        if (altPublicKey != null && altPublicKeyParam != null) {
            altPublicKeyJson = Base64.encodeToString(RequestJson.buildPublicKeyJson(altPublicKey, altPublicKeyParam).getBytes(), Base64.NO_WRAP);
        }
        // Replaces publicKeyJson with the pair of both key encodings, or with null when either is
        // missing, so a primary public key on its own is not passed on.
        if (publicKeyJson == null || altPublicKeyJson == null || publicKeyJson.isEmpty() || altPublicKeyJson.isEmpty()) {
            publicKeyJson = null;
        } else {
            publicKeyJson = CardDataCodec.encodeJsonPair(publicKeyJson, altPublicKeyJson);
        }
        byte[] label = raw.label;
        if (label == null) {
            labelText = null;
        } else {
            // Label bytes become text through CardDataCodec.toStringValue; unlike the pair fields,
            // an empty array is not filtered out here but handed to that call.
            labelText = (String) CardDataCodec.toStringValue(label);
        }
        try {
            // unwrap runs after all the encoding, so a cipher failure discards the encoded fields;
            // only its message survives in the CryptoException.
            return new AuthBlob(primaryPair, secondaryPair, publicKeyJson,
                    ((CipherImpl) this.cipher).unwrap(raw.payload), labelText);
        } catch (CipherException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    /**
     * Plain byte fields are Base64-encoded, and the name, alternate name, extra and address texts
     * are each the last string decoded from the bundle's block lists. For names, alternate names
     * and addresses, the positions returned by findKnownTokenIndices are resolved one by one
     * through a decoder lookup and the cipher's decode, giving per-field character lists. When the
     * bundle gives no text for a field, cardData's bytes and decoder are used for those characters
     * and the text stays null. A lookup returning null throws NameException, a decode failure
     * becomes ReadException, and a payload unwrap failure becomes CryptoException.
     */
    public final CardRecord readRecord(RecordSource recordSource) throws ReadException, CryptoException, NameException {
        DataGroupBundle bundle = recordSource.bundle;
        if (bundle == null) {
            bundle = null;
        }
        CardData2 cardData = recordSource.cardData;
        if (cardData == null) {
            cardData = null;
        }
        String firstB64;
        String secondB64;
        String thirdB64;
        String keyB64;
        byte[] firstData = recordSource.firstData;
        if (firstData == null) {
            firstB64 = null;
        } else {
            firstB64 = Base64.encodeToString(firstData, Base64.NO_WRAP);
        }
        byte[] secondData = recordSource.secondData;
        if (secondData == null) {
            secondB64 = null;
        } else {
            secondB64 = Base64.encodeToString(secondData, Base64.NO_WRAP);
        }
        byte[] thirdData = recordSource.thirdData;
        if (thirdData == null) {
            thirdB64 = null;
        } else {
            thirdB64 = Base64.encodeToString(thirdData, Base64.NO_WRAP);
        }
        KeyGroup keyGroup = recordSource.keyGroup;
        if (keyGroup == null) {
            keyB64 = null;
        } else {
            byte[] value = (byte[]) keyGroup.value;
            keyB64 = Base64.encodeToString(value == null ? null : value, Base64.NO_WRAP);
        }
        KeyGroup keyGroup2 = recordSource.keyGroup;
        // As with the public keys in decodeAuthBlob, the skiBytes are turned into JSON by
        // buildSkiJson and that JSON is Base64-encoded; a missing key group or null skiBytes
        // leaves skiB64 null.
        String skiB64 = keyGroup2 == null || keyGroup2.skiBytes() == null ? null
                : Base64.encodeToString(RequestJson.buildSkiJson(recordSource.keyGroup.skiBytes()).getBytes(), Base64.NO_WRAP);

        List nameBlocks = bundle.names;
        ArrayList<String> nameList;
        String nameText;
        // decodeList runs with arguments 15 and 0, and only its last entry is kept: for a decoded
        // list ["A", "B"], nameText is "B". An empty decoded list is treated like a missing block
        // list.
        if (nameBlocks != null && !nameBlocks.isEmpty()
                && !(nameList = (ArrayList) CardDataCodec.decodeList(bundle.names, 15, 0)).isEmpty()) {
            nameText = nameList.get(nameList.size() - 1);
        } else {
            nameText = null;
        }
        ArrayList nameChars = new ArrayList<>();
        if (nameText == null) {
            // No decoded name: resolve each external character from the card data instead
            byte[] nameBytes = cardData.name;
            List<Integer> indices;
            // A null or empty name array yields no indices, so nameChars stays empty and no
            // exception is thrown.
            if (nameBytes == null || nameBytes.length == 0) {
                indices = null;
            } else {
                indices = CardDataCodec.findKnownTokenIndices(nameBytes);
            }
            if (indices != null) {
                for (Integer index : indices) {
                    int position = index;
                    byte[] current = cardData.name;
                    NameEntry entry;
                    if (current == null || current.length == 0) {
                        entry = null;
                    } else {
                        // In this branch both the block, taken by getFourCharBlock at the token
                        // position, and the decoder that looks it up come from cardData, not from
                        // the bundle.
                        entry = cardData.decoder.lookup(CardDataCodec.getFourCharBlock(current, position));
                    }
                    if (entry == null) {
                        throw new NameException("name external character is null : index = " + position);
                    }
                    try {
                        // Characters are appended in the order of the returned indices, so
                        // nameChars lines up with them; one failing position aborts the whole
                        // record.
                        nameChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                    } catch (CipherException e) {
                        throw new ReadException(e.getMessage());
                    }
                }
            }
        } else {
            // The bundle's block list is decoded again here only to find its size; last is the
            // index of the entry that became nameText.
            List nameBlocks2 = bundle.names;
            List<String> decoded;
            if (nameBlocks2 == null || nameBlocks2.isEmpty()) {
                decoded = null;
            } else {
                decoded = CardDataCodec.decodeList(bundle.names, 15, 0);
            }
            if (decoded != null) {
                int last = decoded.size() - 1;
                if (last >= 0) {
                    List nameBlocks3 = bundle.names;
                    List<Integer> indices;
                    if (nameBlocks3 == null || nameBlocks3.size() == 0) {
                        indices = null;
                    } else {
                        // last, taken from the decoded list, indexes both the framing-stripped
                        // list and bundle.names, so both lists are expected to hold one entry per
                        // decoded string; token positions are searched in the stripped block.
                        indices = CardDataCodec.findKnownTokenIndices(
                                (byte[]) ((ArrayList) CardDataCodec.stripFramingList(bundle.names)).get(last));
                    }
                    if (indices != null) {
                        for (Integer index : indices) {
                            int position = index;
                            List nameBlocks4 = bundle.names;
                            NameEntry entry;
                            if (nameBlocks4 == null || nameBlocks4.size() == 0) {
                                entry = null;
                            } else {
                                // The block at each position is read from the unstripped entry
                                // bundle.names.get(last), and the bundle's decoder is used rather
                                // than cardData's.
                                entry = bundle.decoder.lookup(CardDataCodec.getBlockAtOffset(bundle.names.get(last), position));
                            }
                            if (entry == null) {
                                throw new NameException("name external character is null : index = " + position);
                            }
                            try {
                                nameChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                            } catch (CipherException e) {
                                throw new ReadException(e.getMessage());
                            }
                        }
                    }
                }
            }
        }

        // Alternate names follow the same two branches as names, with the same last-entry
        // selection and the same error types; only the source fields differ.
        List altBlocks = bundle.altNames;
        ArrayList<String> altList;
        String altNameText;
        if (altBlocks != null && !altBlocks.isEmpty()
                && !(altList = (ArrayList) CardDataCodec.decodeList(bundle.altNames, 15, 0)).isEmpty()) {
            altNameText = altList.get(altList.size() - 1);
        } else {
            altNameText = null;
        }
        ArrayList altNameChars = new ArrayList<>();
        if (altNameText == null) {
            byte[] altBytes = cardData.altName;
            List<Integer> indices;
            if (altBytes == null || altBytes.length == 0) {
                indices = null;
            } else {
                indices = CardDataCodec.findKnownTokenIndices(altBytes);
            }
            if (indices != null) {
                for (Integer index : indices) {
                    int position = index;
                    byte[] current = cardData.altName;
                    NameEntry entry;
                    if (current == null || current.length == 0) {
                        entry = null;
                    } else {
                        entry = cardData.decoder.lookup(CardDataCodec.getFourCharBlock(current, position));
                    }
                    if (entry == null) {
                        throw new NameException("name external character is null : index = " + position);
                    }
                    try {
                        altNameChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                    } catch (CipherException e) {
                        throw new ReadException(e.getMessage());
                    }
                }
            }
        } else {
            List altBlocks2 = bundle.altNames;
            List<String> altDecoded;
            // Here an empty decoded list is folded into the null case within one condition;
            // otherwise altDecoded holds the decodeList result.
            if (altBlocks2 == null || altBlocks2.isEmpty()
                    || ((ArrayList) (altDecoded = CardDataCodec.decodeList(bundle.altNames, 15, 0))).isEmpty()) {
                altDecoded = null;
            }
            if (altDecoded != null) {
                int last = altDecoded.size() - 1;
                if (last >= 0) {
                    List altBlocks3 = bundle.altNames;
                    ArrayList stripped;
                    List<Integer> indices;
                    // An empty stripped list also gives null indices, so no characters are added
                    // for the alternate name.
                    if (altBlocks3 != null && altBlocks3.size() != 0
                            && (stripped = (ArrayList) CardDataCodec.stripFramingList(bundle.altNames)).size() != 0) {
                        indices = CardDataCodec.findKnownTokenIndices((byte[]) stripped.get(last));
                    } else {
                        indices = null;
                    }
                    if (indices != null) {
                        for (Integer index : indices) {
                            int position = index;
                            List altBlocks4 = bundle.altNames;
                            byte[] block;
                            NameEntry entry;
                            // The block itself must also be non-null and non-empty before
                            // getBlockAtOffset is called; otherwise the position ends in
                            // NameException.
                            if (altBlocks4 != null && altBlocks4.size() != 0
                                    && (block = bundle.altNames.get(last)) != null && block.length != 0) {
                                entry = bundle.decoder.lookup(CardDataCodec.getBlockAtOffset(block, position));
                            } else {
                                entry = null;
                            }
                            if (entry == null) {
                                throw new NameException("name external character is null : index = " + position);
                            }
                            try {
                                altNameChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                            } catch (CipherException e) {
                                throw new ReadException(e.getMessage());
                            }
                        }
                    }
                }
            }
        }

        // Extras contribute only their last decoded string; no external characters are resolved
        // for them.
        List extraBlocks = bundle.extras;
        ArrayList<String> extraList;
        String extraText;
        if (extraBlocks != null && !extraBlocks.isEmpty()
                && !(extraList = (ArrayList) CardDataCodec.decodeList(bundle.extras, 15, 0)).isEmpty()) {
            extraText = extraList.get(extraList.size() - 1);
        } else {
            extraText = null;
        }

        // Addresses repeat the name handling, but the NameException message names the address.
        List addressBlocks = bundle.addresses;
        ArrayList<String> addressList;
        String addressText;
        if (addressBlocks != null && !addressBlocks.isEmpty()
                && !(addressList = (ArrayList) CardDataCodec.decodeList(bundle.addresses, 15, 0)).isEmpty()) {
            addressText = addressList.get(addressList.size() - 1);
        } else {
            addressText = null;
        }
        ArrayList addressChars = new ArrayList<>();
        if (addressText == null) {
            byte[] addressBytes = cardData.address;
            List<Integer> indices;
            if (addressBytes == null || addressBytes.length == 0) {
                indices = null;
            } else {
                indices = CardDataCodec.findKnownTokenIndices(addressBytes);
            }
            if (indices != null) {
                for (Integer index : indices) {
                    int position = index;
                    byte[] current = cardData.address;
                    NameEntry entry;
                    if (current == null || current.length == 0) {
                        entry = null;
                    } else {
                        entry = cardData.decoder.lookup(CardDataCodec.getFourCharBlock(current, position));
                    }
                    if (entry == null) {
                        throw new NameException("address external character is null : index = " + position);
                    }
                    try {
                        addressChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                    } catch (CipherException e) {
                        throw new ReadException(e.getMessage());
                    }
                }
            }
        } else {
            List addressBlocks2 = bundle.addresses;
            List<String> decoded;
            if (addressBlocks2 == null || addressBlocks2.isEmpty()) {
                decoded = null;
            } else {
                decoded = CardDataCodec.decodeList(bundle.addresses, 15, 0);
            }
            if (decoded != null) {
                int last = decoded.size() - 1;
                if (last >= 0) {
                    List addressBlocks3 = bundle.addresses;
                    List<Integer> indices;
                    if (addressBlocks3 == null || addressBlocks3.size() == 0) {
                        indices = null;
                    } else {
                        indices = CardDataCodec.findKnownTokenIndices(
                                (byte[]) ((ArrayList) CardDataCodec.stripFramingList(bundle.addresses)).get(last));
                    }
                    if (indices != null) {
                        for (Integer index : indices) {
                            int position = index;
                            List addressBlocks4 = bundle.addresses;
                            NameEntry entry;
                            if (addressBlocks4 == null || addressBlocks4.size() == 0) {
                                entry = null;
                            } else {
                                entry = bundle.decoder.lookup(
                                        CardDataCodec.getBlockAtOffset(bundle.addresses.get(last), position));
                            }
                            if (entry == null) {
                                throw new NameException("address external character is null : index = " + position);
                            }
                            try {
                                addressChars.add(((CipherImpl) this.cipher).decode(entry.bytes(), entry.encoding()));
                            } catch (CipherException e) {
                                throw new ReadException(e.getMessage());
                            }
                        }
                    }
                }
            }
        }

        byte[] extra = cardData.extra;
        // An empty extra array gives null rather than an empty string.
        String extraValue = extra == null || extra.length == 0 ? null : (String) CardDataCodec.toStringValue(extra);
        byte[] payload;
        try {
            byte[] source = recordSource.payload;
            // Unlike the character decoding above, an unwrap failure is reported as
            // CryptoException, not ReadException.
            payload = ((CipherImpl) this.cipher).unwrap(source == null ? null : source);
        } catch (CipherException e) {
            throw new CryptoException(e.getMessage());
        }
        return new CardRecord(firstB64, secondB64, thirdB64, keyB64, skiB64, nameText, altNameText, extraText,
                addressText, extraValue, payload, nameChars, altNameChars, addressChars);
    }

    /**
     * Copies the header fields into a HeaderInfo after checking that the date bytes parse with
     * CardDataUtils.dateFormatter. The three byte fields go through CardDataCodec.toJsonValue and
     * the text field is copied as is. The parsed date is discarded, so it serves only as a gate: a
     * null date or text the formatter rejects throws HeaderException before any HeaderInfo is
     * built.
     */
    public final HeaderInfo parseHeader(String body, DateInfo dateInfo, HeaderFields headerFields) throws HeaderException {
        String dateText = null;
        String hashAlgOid;
        String expectedHash;
        String signature;
        String signingCert;
        String text = headerFields.text;
        if (text == null) {
            hashAlgOid = null;
        } else {
            hashAlgOid = text;
        }
        byte[] third = headerFields.third;
        if (third == null) {
            expectedHash = null;
        } else {
            expectedHash = (String) CardDataCodec.toJsonValue(third);
        }
        byte[] second = headerFields.second;
        if (second == null) {
            signature = null;
        } else {
            signature = (String) CardDataCodec.toJsonValue(second);
        }
        byte[] first = headerFields.first;
        if (first == null) {
            signingCert = null;
        } else {
            signingCert = (String) CardDataCodec.toJsonValue(first);
        }
        byte[] date = dateInfo.date;
        if (date != null) {
            dateText = (String) CardDataCodec.toStringValue(date);
        }
        // valid becomes 1 only when parse returns normally; a ParseException is absorbed here and
        // reported below with the offending text.
        int valid = 0;
        if (dateText != null) {
            try {
                CardDataUtils.dateFormatter.parse(dateText);
                valid = 1;
            } catch (ParseException e) {
            }
        }
        if (valid == 0) {
            // When the date bytes were null, dateText is null and the message ends in "null".
            throw new HeaderException("Invalid date string : " + dateText);
        }
        return new HeaderInfo(body, hashAlgOid, expectedHash, signature, signingCert);
    }

    /**
     * The primary and secondary byte fields are each TLV-wrapped with a section tag from
     * SectionRanges and Base64-encoded. They are joined with a comma, and the joined text is
     * Base64-encoded again. Key data and the certificate come from SecureKeys, the certificate
     * built into JSON by buildKeyedJson with the name "certificate". At the end the cipher unwraps
     * secondary and wraps primary, and a CipherException from either becomes CryptoException.
     */
    public final CertificateRequest encodeCertificate(CertRequestData certRequestData)
            throws FaceVerificationException, CryptoException, KycFailureException {
        byte[] primary = certRequestData.primary;
        // fallback is never reassigned, so the wrap call below receives null whenever primary is
        // null.
        byte[] fallback = null;
        String rawData;
        if (primary == null) {
            rawData = null;
        } else {
            byte[] secondary = certRequestData.secondary;
            if (secondary == null) {
                rawData = null;
            } else {
                String sections = null;
                try {
                    String[] tags = SectionRanges.SECTION_TAGS;
                    // Primary uses the first section tag with the arguments 7000 and 7004, and
                    // secondary uses the second tag with 3000 and 3004.
                    byte[] wrappedPrimary = CardDataCodec.wrapTlvFixed(tags[0], primary, 7000, 7004);
                    byte[] wrappedSecondary = CardDataCodec.wrapTlvFixed(tags[1], secondary, 3000, 3004);
                    // For wrapped arrays encoding to "AAA" and "BBB", sections is "AAA,BBB", and
                    // rawData is the Base64 of that whole string.
                    sections = Base64.encodeToString(wrappedPrimary, Base64.NO_WRAP) + "," + Base64.encodeToString(wrappedSecondary, Base64.NO_WRAP);
                } catch (Exception e) {
                }
                // If wrapping threw, sections is still null and getBytes throws here, so the combined
                // field ends up null instead of failing the request.
                try {
                    rawData = Base64.encodeToString(sections.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    rawData = null;
                }
            }
        }
        String keyData;
        String certificateJson;
        SecureKeys secureKeys = certRequestData.keys;
        // A missing SecureKeys and a missing rawData both leave keyData null; the certificate is
        // handled independently, so either field can be present without the other.
        if (secureKeys == null) {
            keyData = null;
        } else if (secureKeys.rawData() == null) {
            keyData = null;
        } else {
            keyData = Base64.encodeToString(certRequestData.keys.rawData(), Base64.NO_WRAP);
        }
        SecureKeys secureKeys2 = certRequestData.keys;
        if (secureKeys2 == null) {
            certificateJson = null;
        } else if (secureKeys2.certificateData() == null) {
            certificateJson = null;
        } else {
            certificateJson = Base64.encodeToString(
                    RequestJson.buildKeyedJson("certificate", certRequestData.keys.certificateData()).getBytes(), Base64.NO_WRAP);
        }
        byte[] firstText = certRequestData.firstText;
        String firstTextValue;
        if (firstText == null) {
            firstTextValue = null;
        } else {
            firstTextValue = (String) CardDataCodec.toStringValue(firstText);
        }
        byte[] secondText = certRequestData.secondText;
        String secondTextValue;
        if (secondText == null) {
            secondTextValue = null;
        } else {
            secondTextValue = (String) CardDataCodec.toStringValue(secondText);
        }
        boolean flag = certRequestData.flag;
        int infoType = certRequestData.infoType;
        // checkInfoType runs after the text fields are converted and before any cipher call.
        CardDataUtils.checkInfoType(infoType);
        int code = certRequestData.code;
        byte[] unwrapped;
        byte[] wrapped;
        try {
            byte[] secondary = certRequestData.secondary;
            // Both cipher calls read the fields again from certRequestData rather than reusing the
            // locals from the rawData step; a null secondary is passed to unwrap as null.
            unwrapped = ((CipherImpl) this.cipher).unwrap(secondary == null ? null : secondary);
            byte[] primaryAgain = certRequestData.primary;
            // If wrap throws after unwrap succeeded, the unwrapped result is dropped and only the
            // CryptoException propagates.
            wrapped = ((CipherImpl) this.cipher).wrap(primaryAgain != null ? primaryAgain : fallback);
        } catch (CipherException e) {
            throw new CryptoException(e.getMessage());
        }
        return new CertificateRequest(rawData, keyData, certificateJson, firstTextValue, secondTextValue, flag, infoType, code, unwrapped, wrapped);
    }
}
