/*
 * Holds log entries and turns them into one JSON object with a "logs" array. Each entry always
 * gets "message" and "logLevel". The other fields are written only when they are non-null. "data"
 * is cut to at most 200000 UTF-8 bytes.
 */
package app.chip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogBatch {
    /**
     * toJson reads this list in order; a null list makes it throw NullPointerException.
     */
    public List<LogEntry> logs;

    public LogBatch(ArrayList arraylist)
    {
        // The caller's list is stored as is, so later changes to it show up in the next toJson
        // call.
        logs = arraylist;
    }

    public String toJson()
        throws JSONException
    {
        JSONObject j = new JSONObject();
        ArrayList arraylist1 = new ArrayList(logs.size());
        for (LogEntry entry : logs)
        {
            JSONObject j1 = new JSONObject();
            j1.put("message", entry.message);
            j1.put("logLevel", entry.logLevel);
            String s1 = entry.data;
            if (s1 != null)
            {
                // An empty string skips the size check and is written as it is.
                if (s1.length() != 0)
                {
                    Charset charset = StandardCharsets.UTF_8;
                    byte abyte0[] = s1.getBytes(charset);
                    // The limit counts bytes, not characters: 100000 three-byte characters make
                    // 300000 bytes and are cut.
                    if (abyte0.length > 200000)
                    {
                        // Cut the data to 200000 bytes; a character split at the end is dropped
                        ByteBuffer bytebuffer = ByteBuffer.wrap(abyte0);
                        ((Buffer) bytebuffer).limit(200000);
                        CharsetDecoder charsetdecoder = charset.newDecoder();
                        charsetdecoder.onMalformedInput(CodingErrorAction.IGNORE);
                        // If decoding throws, the value stays null, and org.json's put with a null
                        // value leaves "data" out of the object.
                        s1 = null;
                        try
                        {
                            s1 = charsetdecoder.decode(bytebuffer).toString();
                        }
                        catch (CharacterCodingException charactercodingexception)
                        {
                        }
                    }
                }
                j1.put("data", s1);
            }
            if (entry.dataJson != null)
            {
                j1.put("dataJson", entry.dataJson);
            }
            if (entry.time != null)
            {
                j1.put("time", entry.time);
            }
            if (entry.appUuid != null)
            {
                j1.put("appUuid", entry.appUuid);
            }
            if (entry.category != null)
            {
                j1.put("category", entry.category);
            }
            arraylist1.add(j1);
        }

        // Entries keep the list's order inside the "logs" array.
        j.put("logs", new JSONArray(arraylist1));
        return j.toString();
    }

    public LogBatch()
    {
        // Starts with an empty, mutable list that entries can be added to.
        logs = new ArrayList<>();
    }
}
