/*
 * Reads a contactless card over NFC, builds a RecordSource from its files, and can confirm the
 * read bytes with a server. verifyCard first checks its arguments and both PINs locally. It then
 * drives the card through CardChannel in a fixed order of applet selects, PIN verifies and binary
 * reads, and closes the IsoDep link before any parsing. The read buffers are split into tagged
 * fields, and one DataGroupSet of name entries is shared by the profile, history and addendum
 * objects. When path is set, postRequest sends a digest of three raw buffers with the signature
 * data and blocks until its task answers; every failure becomes a RecordSource carrying only a
 * code and a message.
 */
package app.chip;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import apdu.ApduResult;
import app.analytics2.ErrorCodes;
import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import app.nfc.pin.FileIds;
import app.nfc.pin.SectionRanges;
import token.CardData2;
import token.NameEntry;
import token.RecordSource;
import token.SecureKeys;
import http.HttpRequestTask;
import image.ImageUtils;
import jpki.RequestJson;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the ScanStatus queries with fixed values, except getMessage, which returns path.
 */
public final class NfcCardVerifier implements ScanStatus {
    /**
     * Set only by the two-argument constructor, so an instance made with the no-argument
     * constructor skips server verification in verifyCard. A non-null value is both the returned
     * message and the last argument of the verification request.
     */
    public String path;

    @Override
    public int getCode() {
        return 3;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public NfcCardVerifier() {
    }

    /**
     * Every type stores value unchanged except type 4, which wraps it into a path. Case 1 uses
     * break rather than return, with the same effect because nothing follows the switch.
     */
    public NfcCardVerifier(String value, int type) {
        switch(type) {
            case 0: {
                this.path = value;
                return;
            }
            case 1: {
                this.path = value;
                break;
            }
            // Unknown types fall through into case 2, so any type other than 4 keeps value as
            // given.
            default:
            case 2: {
                this.path = value;
                return;
            }
            case 3: {
                this.path = value;
                return;
            }
            case 4: {
                // Example: value "abc" with type 4 gives "/applicants/abc/confirm".
                this.path = String.format(Locale.ENGLISH, "/applicants/%s/confirm", value);
                return;
            }
        }
    }

    @Override
    public String getMessage() {
        return this.path;
    }

    @Override
    public int getRetryCount() {
        return 1;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    /**
     * Returns null when the server answers 200 with "valid" true, and otherwise an error
     * RecordSource. A body that is not JSON, or has no "valid" key, throws JSONException to the
     * caller.
     */
    public static RecordSource postRequest(String url, int connectTimeout, int readTimeout, String body) throws JSONException {
        HttpRequestTask task = new HttpRequestTask(connectTimeout, readTimeout);
        // Set before execute so the task has the thread it must interrupt; without it the sleep
        // loop below would never end.
        task.thread = Thread.currentThread();
        // The array holds, in order, the URL, the HTTP method, the content type and the body.
        task.execute(new String[]{url, "POST", "application/json; charset=UTF8", body});
        // Waits until the request task interrupts this thread.
        try {
            while(true) {
                // The loop has no limit of its own and only ends through the interrupt; the
                // one-second sleep just sets how often it idles.
                Thread.sleep(1000L);
            }
        }
        catch(InterruptedException interrupted) {
            ApiResponse response = task.response;
            String.valueOf(response.statusCode);
            // A 200 whose body reports invalid maps to 18001, so a reachable server that rejects
            // the data is told apart from a transport error.
            if(response.statusCode == 200) {
                if(new JSONObject(response.body).getBoolean("valid")) {
                    return null;
                }

                return new RecordSource(18001, ErrorCodes.describe(18001, ErrorTable.messages), null, null, null, null, null, null, null, null, null, null, null);
            }

            int statusCode = response.statusCode;
            // These two status values are passed through unchanged as their own codes.
            if(statusCode == 16001) {
                return new RecordSource(16001, ErrorCodes.describe(16001, ErrorTable.messages), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(statusCode == 16999) {
                return new RecordSource(16999, ErrorCodes.describe(16999, ErrorTable.messages), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Any other status is offset by 15000. Example: status 404 gives code 15404 with the
            // message for 15000 followed by "404".
            return new RecordSource(statusCode + 15000, ErrorTable.messages.get(15000).toString() + response.statusCode, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    /**
     * Checks run in a fixed order: intent, PIN 1, PIN 2, then the three timeouts. Next come the
     * card link, the APDU sequence, parsing and the optional server check. The first failure wins,
     * so with a bad PIN and a zero timeout the PIN error is returned. Result code 0 means success
     * and is the only case that carries data.
     */
    public RecordSource verifyCard(Intent intent, int timeout, int connectTimeout, int readTimeout, String pin1, String pin2) {
        // Marker pair used below to split field 12 of the profile and each second-list history
        // entry.
        String startMarker = "214E";
        String endMarker = "214F";
        try {
            if(intent == null) {
                return new RecordSource(12001, ErrorTable.messages.get(12001).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Each PIN goes through the same local check in a different argument slot, with 1 or 2
            // as the third argument. Only the three codes tested here stop the call; any other
            // return lets it continue.
            int pinCheck = CardDataCodec.verifyPin(10, 1, 1, pin1, null, null);
            if(pinCheck == 12002) {
                // The fixed prefix names which PIN failed, ahead of the shared table message.
                return new RecordSource(12002, "暗証番号1 " + ErrorTable.messages.get(12002).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(pinCheck == 12007) {
                return new RecordSource(12007, "暗証番号1 " + ErrorTable.messages.get(12007).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(pinCheck == 12008) {
                return new RecordSource(12008, "暗証番号1 " + ErrorTable.messages.get(12008).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            pinCheck = CardDataCodec.verifyPin(10, 1, 2, null, pin2, null);
            if(pinCheck == 12002) {
                return new RecordSource(12002, "暗証番号2 " + ErrorTable.messages.get(12002).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(pinCheck == 12007) {
                return new RecordSource(12007, "暗証番号2 " + ErrorTable.messages.get(12007).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(pinCheck == 12008) {
                return new RecordSource(12008, "暗証番号2 " + ErrorTable.messages.get(12008).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            // All three timeouts must be positive; zero or negative values are rejected before the
            // card is touched.
            if(timeout <= 0) {
                return new RecordSource(12004, ErrorTable.messages.get(12004).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(connectTimeout <= 0) {
                return new RecordSource(14003, ErrorTable.messages.get(14003).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            if(readTimeout <= 0) {
                return new RecordSource(14004, ErrorTable.messages.get(14004).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            // The tag comes from the NFC intent extra; a missing tag ends in the generic exception
            // result.
            IsoDep isoDep = IsoDep.get((Tag) intent.getParcelableExtra("android.nfc.extra.TAG"));
            try {
                isoDep.connect();
            }
            catch(IOException connectError) {
                // The link is closed even though connect failed, then 13100 is returned.
                isoDep.close();
                return new RecordSource(13100, ErrorTable.messages.get(13100).toString(), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Applied after connect and before the first command, so every APDU below uses this
            // timeout in milliseconds.
            isoDep.setTimeout(timeout);
            CardChannel channel = new CardChannel(isoDep);
            // For every card step, itemCount 0 means success; otherwise itemCount is the error
            // code and statusWord the message. Each error path closes isoDep before returning.
            ApduResult mainSelect = channel.select(FileIds.MAIN_APPLET);
            if(mainSelect.itemCount != 0) {
                isoDep.close();
                return new RecordSource(mainSelect.itemCount, ((String)mainSelect.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Both PINs are verified on the card before any file is read, so every read below runs
            // after verification. Retryable codes get the PIN prefix; other codes return the card
            // message alone.
            ApduResult pin1Result = channel.verifyData(FileIds.PIN1_FILE, pin1);
            if(pin1Result.itemCount != 0) {
                isoDep.close();
                if(ErrorTable.isRetryable(pin1Result.itemCount)) {
                    return new RecordSource(pin1Result.itemCount, "暗証番号1 " + ((String)pin1Result.statusWord), null, null, null, null, null, null, null, null, null, null, null);
                }

                return new RecordSource(pin1Result.itemCount, ((String)pin1Result.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult pin2Result = channel.verifyData(FileIds.PIN2_FILE, pin2);
            if(pin2Result.itemCount != 0) {
                isoDep.close();
                if(ErrorTable.isRetryable(pin2Result.itemCount)) {
                    return new RecordSource(pin2Result.itemCount, "暗証番号2 " + ((String)pin2Result.statusWord), null, null, null, null, null, null, null, null, null, null, null);
                }

                return new RecordSource(pin2Result.itemCount, ((String)pin2Result.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Each read asks for a fixed byte count. The profile, summary and binary lengths are
            // reused below when those buffers are copied for hashing.
            ApduResult cardInfoResult = channel.readBinary(FileIds.CARD_INFO_FILE, 17);
            if(cardInfoResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(cardInfoResult.itemCount, ((String)cardInfoResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Switches to the second applet; the reads up to the next select follow this
            // selection.
            ApduResult dataSelect = channel.select(FileIds.DATA_APPLET);
            if(dataSelect.itemCount != 0) {
                isoDep.close();
                return new RecordSource(dataSelect.itemCount, ((String)dataSelect.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult nameResult = channel.readBinary(FileIds.NAME_FILE, 264);
            if(nameResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(nameResult.itemCount, ((String)nameResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult supplementResult = channel.readBinary(FileIds.SUPPLEMENT_FILE, 663);
            if(supplementResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(supplementResult.itemCount, ((String)supplementResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult profileResult = channel.readBinary(FileIds.PROFILE_FILE, 880);
            if(profileResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(profileResult.itemCount, ((String)profileResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult summaryResult = channel.readBinary(FileIds.SUMMARY_FILE, 82);
            if(summaryResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(summaryResult.itemCount, ((String)summaryResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult historyResult = channel.readBinary(FileIds.HISTORY_FILE, 640);
            if(historyResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(historyResult.itemCount, ((String)historyResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult addendumResult = channel.readBinary(FileIds.ADDENDUM_FILE, 256);
            if(addendumResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(addendumResult.itemCount, ((String)addendumResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult signatureResult = channel.readBinary(FileIds.SIGNATURE_FILE, 578);
            if(signatureResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(signatureResult.itemCount, ((String)signatureResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            // A third applet is selected only for the single binary file read after it.
            ApduResult binarySelect = channel.select(FileIds.BINARY_APPLET);
            if(binarySelect.itemCount != 0) {
                isoDep.close();
                return new RecordSource(binarySelect.itemCount, ((String)binarySelect.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            ApduResult binaryResult = channel.readBinary(FileIds.BINARY_FILE, 2005);
            if(binaryResult.itemCount != 0) {
                isoDep.close();
                return new RecordSource(binaryResult.itemCount, ((String)binaryResult.statusWord), null, null, null, null, null, null, null, null, null, null, null);
            }

            // Closed after the last read and before any parsing, since everything below works only
            // on the buffers already read.
            isoDep.close();
            // parseTagsStrict maps each hex tag string of the given table to its value bytes.
            HashMap cardInfo = ImageUtils.parseTagsStrict(((byte[])cardInfoResult.response), SectionRanges.CARD_INFO_TAGS);
            byte[] key45 = (byte[])cardInfo.get("45");
            byte[] key46 = (byte[])cardInfo.get("46");
            // Tags 45 and 46 of the card info file become the key pair of the result.
            SecureKeys secureKeys = new SecureKeys(key45, key46, 0);
            HashMap nameFields = ImageUtils.parseTagsStrict(((byte[])nameResult.response), SectionRanges.NAME_TAGS);
            HashMap nameEntries = new HashMap<>();
            boolean hasNames;
            // An empty name section leaves hasNames false and adds no entries here.
            if(nameFields.size() != 0) {
                for(int index = 0; index < SectionRanges.NAME_TAGS.length; ++index) {
                    // NAME_TAGS and NAME_KEYS are paired by index; a tag missing from the file
                    // still gets a NameEntry built from null.
                    nameEntries.put(SectionRanges.NAME_KEYS[index], new NameEntry(((byte[])nameFields.get(SectionRanges.NAME_TAGS[index]))));
                }

                hasNames = true;
            }
            else {
                hasNames = false;
            }

            HashMap supplementFields = ImageUtils.parseTagsStrict(((byte[])supplementResult.response), SectionRanges.SUPPLEMENT_TAGS);
            if(supplementFields.size() != 0) {
                // A value of "11" in tag A0 turns hasNames on even when the name section was
                // empty. The supplement entries are added whatever the flag says.
                if(CardDataCodec.bytesToHex(((byte[])supplementFields.get("A0"))).equals("11")) {
                    hasNames = true;
                }

                for(int index = 0; index < SectionRanges.SUPPLEMENT_NAME_TAGS.length; ++index) {
                    nameEntries.put(SectionRanges.SUPPLEMENT_NAME_KEYS[index], new NameEntry(((byte[])supplementFields.get(SectionRanges.SUPPLEMENT_NAME_TAGS[index]))));
                }
            }

            // This one DataGroupSet is shared by the card data, history, addendum and final
            // result, so all of them see the same name entries.
            DataGroupSet dataGroups = new DataGroupSet(hasNames, nameEntries);
            HashMap profileFields = ImageUtils.parseTagsStrict(((byte[])profileResult.response), SectionRanges.PROFILE_TAGS);
            ArrayList profileFirstList = new ArrayList<>();
            // The lists follow the tag tables' order, with null in place of any absent tag, so
            // positions stay fixed.
            for(int index = 0; index < SectionRanges.PROFILE_FIRST_LIST_TAGS.length; ++index) {
                profileFirstList.add(profileFields.get(SectionRanges.PROFILE_FIRST_LIST_TAGS[index]));
            }

            ArrayList profileSecondList = new ArrayList<>();
            for(int index = 0; index < SectionRanges.PROFILE_SECOND_LIST_TAGS.length; ++index) {
                profileSecondList.add(profileFields.get(SectionRanges.PROFILE_SECOND_LIST_TAGS[index]));
            }

            byte[] field12 = (byte[])profileFields.get("12");
            byte[] field12Marked;
            boolean field12HasMarkers;
            // When both markers occur, the part between them is kept separately and field 12 is
            // cut down to the part before the start marker. Otherwise field 12 stays whole and the
            // marked part is null.
            if(CardDataCodec.containsBothMarkers(field12, startMarker, endMarker)) {
                field12Marked = CardDataCodec.extractBetweenMarkers(field12, startMarker, endMarker);
                field12 = CardDataCodec.extractBeforeMarker(field12, startMarker, endMarker);
                field12HasMarkers = true;
            }
            else {
                field12HasMarkers = false;
                field12Marked = null;
            }

            byte[] field11 = (byte[])profileFields.get("11");
            byte[] field13 = (byte[])profileFields.get("13");
            byte[] field14 = (byte[])profileFields.get("14");
            byte[] field15 = (byte[])profileFields.get("15");
            byte[] field16 = (byte[])profileFields.get("16");
            byte[] field17 = (byte[])profileFields.get("17");
            byte[] field18 = (byte[])profileFields.get("18");
            byte[] field19 = (byte[])profileFields.get("19");
            byte[] field1A = (byte[])profileFields.get("1A");
            byte[] field1B = (byte[])profileFields.get("1B");
            byte[] field20 = (byte[])profileFields.get("20");
            byte[] field21 = (byte[])profileFields.get("21");
            CardData2 cardData = new CardData2(field11, field12, field13, field14, field15, field16, field17, field18, field19, field1A, field1B, profileFirstList, field20, field21, profileSecondList, dataGroups, field12HasMarkers, field12Marked);
            HashMap summaryFields = ImageUtils.parseTagsStrict(((byte[])summaryResult.response), SectionRanges.SUMMARY_TAGS);
            HashMap historyFields = ImageUtils.parseTagsStrict(((byte[])historyResult.response), SectionRanges.HISTORY_TAGS);
            ArrayList historyFirst = new ArrayList<>();
            ArrayList historySecond = new ArrayList<>();
            ArrayList historyThird = new ArrayList<>();
            ArrayList historyFourth = new ArrayList<>();
            ArrayList historySixth = new ArrayList<>();
            ArrayList historyFifth = new ArrayList<>();
            ArrayList historySeventh = new ArrayList<>();
            ArrayList historyEighth = new ArrayList<>();
            ArrayList<Boolean> markedFlags = new ArrayList<>();
            ArrayList markedParts = new ArrayList<>();
            boolean historyFlag;
            // An empty history section leaves every list empty and the flag false; otherwise the
            // flag is true only when tag 50 reads "11".
            if(historyFields.size() != 0) {
                historyFlag = CardDataCodec.bytesToHex(((byte[])historyFields.get("50"))).equals("11");
                for(int index = 0; index < SectionRanges.HISTORY_FIRST_TAGS.length; ++index) {
                    historyFirst.add(historyFields.get(SectionRanges.HISTORY_FIRST_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_SECOND_TAGS.length; ++index) {
                    byte[] entry = (byte[])historyFields.get(SectionRanges.HISTORY_SECOND_TAGS[index]);
                    byte[] markedPart;
                    Boolean marked;
                    if(entry != null) {
                        // The first 15 bytes and the last 10 bytes are kept around the marker
                        // split. Example: a 40-byte entry keeps bytes 0 to 14 as head and bytes 30
                        // to 39 as tail.
                        byte[] head = CardDataCodec.copyRange(entry, 0, 15);
                        byte[] middle = CardDataCodec.copyRange(entry, 15, 0);
                        byte[] tail = CardDataCodec.copyRange(entry, ((byte[])historyFields.get(SectionRanges.HISTORY_SECOND_TAGS[index])).length - 10, 10);
                        // Marked entries are split like field 12, with head and tail added back
                        // onto both the marked part and the trimmed entry.
                        if(CardDataCodec.containsBothMarkers(middle, startMarker, endMarker)) {
                            marked = Boolean.TRUE;
                            markedPart = CardDataCodec.concatBytes(CardDataCodec.concatBytes(head, CardDataCodec.extractBetweenMarkers(middle, startMarker, endMarker)), tail);
                            entry = CardDataCodec.concatBytes(CardDataCodec.concatBytes(head, CardDataCodec.extractBeforeMarker(middle, startMarker, endMarker)), tail);
                        }
                        else {
                            marked = Boolean.FALSE;
                            // An empty array, not null, marks an entry that is present without
                            // markers, so callers can tell it from an absent tag, which gets null
                            // in both lists.
                            markedPart = "".getBytes();
                        }
                    }
                    else {
                        marked = null;
                        markedPart = null;
                    }

                    // historySecond, markedFlags and markedParts grow together, so they stay
                    // aligned by index with HISTORY_SECOND_TAGS.
                    historySecond.add(entry);
                    markedFlags.add(marked);
                    markedParts.add(markedPart);
                }

                for(int index = 0; index < SectionRanges.HISTORY_THIRD_TAGS.length; ++index) {
                    historyThird.add(historyFields.get(SectionRanges.HISTORY_THIRD_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_FOURTH_TAGS.length; ++index) {
                    historyFourth.add(historyFields.get(SectionRanges.HISTORY_FOURTH_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_FIFTH_TAGS.length; ++index) {
                    historyFifth.add(historyFields.get(SectionRanges.HISTORY_FIFTH_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_SIXTH_TAGS.length; ++index) {
                    historySixth.add(historyFields.get(SectionRanges.HISTORY_SIXTH_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_SEVENTH_TAGS.length; ++index) {
                    historySeventh.add(historyFields.get(SectionRanges.HISTORY_SEVENTH_TAGS[index]));
                }

                for(int index = 0; index < SectionRanges.HISTORY_EIGHTH_TAGS.length; ++index) {
                    historyEighth.add(historyFields.get(SectionRanges.HISTORY_EIGHTH_TAGS[index]));
                }
            }
            else {
                historyFlag = false;
            }

            // The fifth and sixth lists are passed in tag-table order, even though they were
            // declared the other way round.
            HistoryRecord history = new HistoryRecord(historyFlag, historyFirst, historySecond, historyThird, historyFourth, historyFifth, historySixth, historySeventh, historyEighth, dataGroups, markedFlags, markedParts);
            HashMap addendumFields = ImageUtils.parseTagsStrict(((byte[])addendumResult.response), SectionRanges.ADDENDUM_TAGS);
            ArrayList addendumList = new ArrayList<>();
            boolean addendumFlag;
            if(addendumFields.size() != 0) {
                // Same rule as the history flag: tag AA must read "11", and an empty section gives
                // false with an empty list.
                addendumFlag = CardDataCodec.bytesToHex(((byte[])addendumFields.get("AA"))).equals("11");
                for(int index = 0; index < SectionRanges.ADDENDUM_LIST_TAGS.length; ++index) {
                    addendumList.add(addendumFields.get(SectionRanges.ADDENDUM_LIST_TAGS[index]));
                }
            }
            else {
                addendumFlag = false;
            }

            AddendumRecord addendum = new AddendumRecord(addendumFlag, addendumList, dataGroups);
            HashMap signatureFields = ImageUtils.parseTagsStrict(((byte[])signatureResult.response), SectionRanges.SIGNATURE_TAGS);
            byte[] fieldB1 = (byte[])signatureFields.get("B1");
            byte[] fieldB2 = (byte[])signatureFields.get("B2");
            byte[] fieldB4 = (byte[])signatureFields.get("B4");
            byte[] fieldB5 = (byte[])signatureFields.get("B5");
            byte[] fieldB6 = (byte[])signatureFields.get("B6");
            // SignatureData later supplies the certificate and signature for the server request.
            SignatureData signatureData = new SignatureData(fieldB1, fieldB2, fieldB4, fieldB5, fieldB6);
            byte[] binaryData = (byte[])binaryResult.response;
            String[] binaryTags = SectionRanges.BINARY_TAGS;
            HashMap binaryFields = ImageUtils.parseTagsStrict(binaryData, binaryTags);
            // Arrays.copyOfRange pads with zeros when a response is shorter than the requested
            // length, so the three copies are always 880, 82 and 2005 bytes, 2967 in all.
            byte[] profileBytes = Arrays.copyOfRange(((byte[])profileResult.response), 0, 880);
            byte[] summaryBytes = Arrays.copyOfRange(((byte[])summaryResult.response), 0, 82);
            byte[] binaryBytes = Arrays.copyOfRange(((byte[])binaryResult.response), 0, 2005);
            // The read data is verified against the card signature on the server when a path is set.
            if(this.path != null) {
                // The SHA-256 digest covers the profile, summary and binary copies, passed to
                // RequestJson.concat in that order.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(RequestJson.concat(profileBytes, summaryBytes, binaryBytes));
                String encodedCertificate = RequestJson.encode(signatureData.getCertificate());
                // The body combines the digest, the signature, the encoded certificate bytes, two
                // fixed strings and path. A non-null result is returned as it is, so a rejected
                // signature hides all card data.
                RecordSource verificationError = postRequest("https://verify.example/signature/verification", connectTimeout, readTimeout, RequestJson.buildRequest(digest, signatureData.getSignature(), encodedCertificate.getBytes(), "driverlicense", "11", this.path));
                if(verificationError != null) {
                    return verificationError;
                }
            }

            // The summary and binary values are taken from the first tag of each table, and the
            // raw copies are returned next to the parsed objects.
            return new RecordSource(0, ErrorTable.messages.get(0).toString(), secureKeys, cardData, ((byte[])summaryFields.get(SectionRanges.SUMMARY_TAGS[0])), dataGroups, history, addendum, signatureData, ((byte[])binaryFields.get(binaryTags[0])), profileBytes, summaryBytes, binaryBytes);
        }
        catch(Exception failure) {
            // Any exception left over, such as a JSON error, a missing field or an unavailable
            // digest, becomes 99999 with the exception class name added to the message.
            return new RecordSource(99999, ErrorTable.messages.get(99999).toString() + " : " + CardDataCodec.exceptionClassName(failure), null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
