/*
 * Builds one code-to-message map once, in the class's static initializer, and offers a range test
 * for retrying. Both public names point at the same HashMap, so a lookup through either sees the
 * same entries, and a code with no entry gives null from get.
 */
package app.nfc.pin;

import java.util.HashMap;
import java.util.Map;

/**
 * The result codes of the IC card readers with their messages: 0 success, 12xxx bad input
 * (checked before the card is touched), 13xxx card errors, 14xxx bad settings, 15xxx/16xxx the
 * verification server, 18001 signature not valid, 99999 unexpected.
 */
public final class ErrorTable {
    /**
     * Mutable and shared: a put through either name changes the message every reader sees.
     */
    public static final Map<Integer, String> messages = new HashMap<>();
    /** The same table, under the name the signing read uses. */
    public static final Map<Integer, String> MESSAGES = messages;

    static {
        messages.put(0, "正常終了");
        messages.put(12001, "インテントが設定されていません");
        messages.put(12002, "が入力されていません");
        messages.put(12003, "署名対象データが設定されていません");
        messages.put(12004, "カード接続タイムアウト値が不正です");
        messages.put(12005, "暗証番号の種別が不正です");
        messages.put(12006, "ハッシュアルゴリズムに対応していません");
        messages.put(12007, "の桁数が不正です");
        messages.put(12008, "に使用できない文字が含まれています");
        messages.put(13100, "カードとの接続に失敗しました");
        messages.put(13300, "暗証番号が一致しません");
        messages.put(13400, "暗証番号がロックされています");
        messages.put(13500, "カードとの通信に失敗しました");
        messages.put(13800, "在留カード番号が一致しません");
        messages.put(13999, "カードの読み取りに失敗しました");
        messages.put(14003, "通信接続タイムアウト値が不正です");
        messages.put(14004, "通信応答タイムアウト値が不正です");
        messages.put(14101, "処理種別が不正です");
        messages.put(15000, "署名検証サーバーがエラーを返しました : ");
        messages.put(16001, "署名検証サーバーとの通信がタイムアウトしました");
        messages.put(16999, "署名検証サーバーとの通信に失敗しました");
        messages.put(17000, "証明書から読み取れない項目があります : ");
        // 17001 to 17032 are 17000 plus 1, 2, 4, 8, 16 and 32, distinct powers of two, so no two
        // item offsets share a bit.
        messages.put(17001, "氏名");
        messages.put(17002, "性別");
        messages.put(17004, "生年月日");
        messages.put(17008, "住所");
        messages.put(17016, "氏名代替文字");
        messages.put(17032, "住所代替文字");
        messages.put(18001, "電子署名の検証に失敗しました");
        messages.put(99999, "予期しないエラーが発生しました");
    }

    /** A wrong PIN with attempts left (13301-13399) can be entered again; the other card errors end the read. */
    public static boolean isRetryable(int code) {
        // The lower bound is exclusive: 13300 itself gives false, 13301 and 13399 give true, and
        // 13400 gives false.
        return code > 13300 && code <= 13399;
    }
}
