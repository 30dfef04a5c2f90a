package app.cardinfo.passcode3;

import composition.UiComposer;
import app.cardinfo.passcode3.StringResources;

public final class StringResourcesKt {

    /**
     * グループ内で文字列リソースを取得して返す
     *
     * @param composer グループの開始・終了を行う Composer
     * @param groupKey グループのキー
     * @param resId String のリソースID
     * @param resourceComposer 文字列取得に渡す Composer
     * @return 取得した文字列
     */
    public static String stringResource(UiComposer composer, int groupKey, int resId, UiComposer resourceComposer) {
        // The string lookup is wrapped in its own group so the composer can match it by groupKey
        // across recompositions. Start and end must stay paired.
        composer.startGroup(groupKey);
        String result = StringResources.getString(resId, resourceComposer);
        composer.endGroup();
        return result;
    }
}
