/*
 * Lists the chip input dialogs; each constant fixes a title string resource, a dialog body layout
 * resource and an optional residence card field, all read straight from public fields. The enum
 * holds data only and inflates or shows nothing itself. Alongside these values it carries one
 * static pair of input filters shared by every constant. Each constant also holds a table mapping
 * Japanese era years to Western years, from Meiji 1 (1868) to Reiwa 30 (2048), so years outside
 * that range have no entry. The two driver license PIN constants share one layout and differ only
 * in title.
 */
package app.chip;

import android.text.InputFilter;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import jp.co.jaldevik.my.R;

/**
 * チップ入力ダイアログの種類
 */
public enum ChipInputType {
    /** 生年月日入力 */
    CHIP_INPUT_BIRTHDAY(
            R.string.chip_my_number_chip_input_birthday_title,
            R.layout.chip_dialog_body_my_number_input_birthday,
            null
    ),
    /** 有効期限入力 */
    CHIP_INPUT_EXPIRE_DAY(
            R.string.chip_my_number_chip_input_expire_title,
            R.layout.chip_dialog_body_my_number_input_expire_date,
            null
    ),
    /** セキュリティコード入力 */
    CHIP_INPUT_SECURITY_CODE(
            R.string.chip_my_number_chip_input_security_code_title,
            R.layout.chip_dialog_body_input_security_code,
            null
    ),
    /** 在留カード入力 */
    CHIP_INPUT_RESIDENCE_CARD(
            R.string.chip_residence_card_chip_input_prefix_text_title,
            R.layout.chip_dialog_body_input_residence_card_text,
            ResidenceCardField.RESIDENCE_CARD_PREFIX
    ),
    /** 運転免許証暗証番号1入力 */
    CHIP_INPUT_DRIVER_LICENSE_PIN1(
            R.string.liquid_verify_chip_pin1_dialog_title,
            R.layout.chip_dialog_body_input_driver_license_pin,
            null
    ),
    /** 運転免許証暗証番号2入力 */
    CHIP_INPUT_DRIVER_LICENSE_PIN2(
            R.string.liquid_verify_chip_pin2_dialog_title,
            R.layout.chip_dialog_body_input_driver_license_pin,
            null
    );

    /**
     * One static array shared by every constant. Android applies these filters to each edit:
     * AllCaps upper-cases letters and LengthFilter(2) cuts the text to at most two characters, so
     * pasting "abc" into an empty field leaves "AB". The field is public and not final, so
     * assigning a new array here changes it for every reader. The elements of the array can also
     * be replaced in place.
     */
    public static InputFilter[] inputFilters = {new InputFilter.AllCaps(), new InputFilter.LengthFilter(2)};

    @StringRes
    public int titleResId;
    /**
     * Layout resource id for the dialog body, stored as an id rather than an inflated view.
     * CHIP_INPUT_DRIVER_LICENSE_PIN1 and PIN2 hold the same id, so editing that layout changes
     * both PIN dialogs. The other four constants each point at a layout of their own.
     */
    @LayoutRes
    public int layoutResId;
    /**
     * Residence card field tied to this dialog, or null. Only CHIP_INPUT_RESIDENCE_CARD sets it,
     * to RESIDENCE_CARD_PREFIX; the other five constants pass null, so code reading prefix must
     * check for null before using it. Like the two fields above, it is public and can be
     * reassigned.
     */
    public ResidenceCardField prefix;

    /** 和暦と西暦の対応表 */
    public final CallbackRegistration[] eras = {
            new CallbackRegistration("明治元年", 1, JapaneseEra.MEIJI, 1868),
            new CallbackRegistration("明治2年", 2, JapaneseEra.MEIJI, 1869),
            new CallbackRegistration("明治3年", 3, JapaneseEra.MEIJI, 1870),
            new CallbackRegistration("明治4年", 4, JapaneseEra.MEIJI, 1871),
            new CallbackRegistration("明治5年", 5, JapaneseEra.MEIJI, 1872),
            new CallbackRegistration("明治6年", 6, JapaneseEra.MEIJI, 1873),
            new CallbackRegistration("明治7年", 7, JapaneseEra.MEIJI, 1874),
            new CallbackRegistration("明治8年", 8, JapaneseEra.MEIJI, 1875),
            new CallbackRegistration("明治9年", 9, JapaneseEra.MEIJI, 1876),
            new CallbackRegistration("明治10年", 10, JapaneseEra.MEIJI, 1877),
            new CallbackRegistration("明治11年", 11, JapaneseEra.MEIJI, 1878),
            new CallbackRegistration("明治12年", 12, JapaneseEra.MEIJI, 1879),
            new CallbackRegistration("明治13年", 13, JapaneseEra.MEIJI, 1880),
            new CallbackRegistration("明治14年", 14, JapaneseEra.MEIJI, 1881),
            new CallbackRegistration("明治15年", 15, JapaneseEra.MEIJI, 1882),
            new CallbackRegistration("明治16年", 16, JapaneseEra.MEIJI, 1883),
            new CallbackRegistration("明治17年", 17, JapaneseEra.MEIJI, 1884),
            new CallbackRegistration("明治18年", 18, JapaneseEra.MEIJI, 1885),
            new CallbackRegistration("明治19年", 19, JapaneseEra.MEIJI, 1886),
            new CallbackRegistration("明治20年", 20, JapaneseEra.MEIJI, 1887),
            new CallbackRegistration("明治21年", 21, JapaneseEra.MEIJI, 1888),
            new CallbackRegistration("明治22年", 22, JapaneseEra.MEIJI, 1889),
            new CallbackRegistration("明治23年", 23, JapaneseEra.MEIJI, 1890),
            new CallbackRegistration("明治24年", 24, JapaneseEra.MEIJI, 1891),
            new CallbackRegistration("明治25年", 25, JapaneseEra.MEIJI, 1892),
            new CallbackRegistration("明治26年", 26, JapaneseEra.MEIJI, 1893),
            new CallbackRegistration("明治27年", 27, JapaneseEra.MEIJI, 1894),
            new CallbackRegistration("明治28年", 28, JapaneseEra.MEIJI, 1895),
            new CallbackRegistration("明治29年", 29, JapaneseEra.MEIJI, 1896),
            new CallbackRegistration("明治30年", 30, JapaneseEra.MEIJI, 1897),
            new CallbackRegistration("明治31年", 31, JapaneseEra.MEIJI, 1898),
            new CallbackRegistration("明治32年", 32, JapaneseEra.MEIJI, 1899),
            new CallbackRegistration("明治33年", 33, JapaneseEra.MEIJI, 1900),
            new CallbackRegistration("明治34年", 34, JapaneseEra.MEIJI, 1901),
            new CallbackRegistration("明治35年", 35, JapaneseEra.MEIJI, 1902),
            new CallbackRegistration("明治36年", 36, JapaneseEra.MEIJI, 1903),
            new CallbackRegistration("明治37年", 37, JapaneseEra.MEIJI, 1904),
            new CallbackRegistration("明治38年", 38, JapaneseEra.MEIJI, 1905),
            new CallbackRegistration("明治39年", 39, JapaneseEra.MEIJI, 1906),
            new CallbackRegistration("明治40年", 40, JapaneseEra.MEIJI, 1907),
            new CallbackRegistration("明治41年", 41, JapaneseEra.MEIJI, 1908),
            new CallbackRegistration("明治42年", 42, JapaneseEra.MEIJI, 1909),
            new CallbackRegistration("明治43年", 43, JapaneseEra.MEIJI, 1910),
            new CallbackRegistration("明治44年", 44, JapaneseEra.MEIJI, 1911),
            new CallbackRegistration("明治45年", 45, JapaneseEra.MEIJI, 1912),
            new CallbackRegistration("大正元年", 1, JapaneseEra.TAISHO, 1912),
            new CallbackRegistration("大正2年", 2, JapaneseEra.TAISHO, 1913),
            new CallbackRegistration("大正3年", 3, JapaneseEra.TAISHO, 1914),
            new CallbackRegistration("大正4年", 4, JapaneseEra.TAISHO, 1915),
            new CallbackRegistration("大正5年", 5, JapaneseEra.TAISHO, 1916),
            new CallbackRegistration("大正6年", 6, JapaneseEra.TAISHO, 1917),
            new CallbackRegistration("大正7年", 7, JapaneseEra.TAISHO, 1918),
            new CallbackRegistration("大正8年", 8, JapaneseEra.TAISHO, 1919),
            new CallbackRegistration("大正9年", 9, JapaneseEra.TAISHO, 1920),
            new CallbackRegistration("大正10年", 10, JapaneseEra.TAISHO, 1921),
            new CallbackRegistration("大正11年", 11, JapaneseEra.TAISHO, 1922),
            new CallbackRegistration("大正12年", 12, JapaneseEra.TAISHO, 1923),
            new CallbackRegistration("大正13年", 13, JapaneseEra.TAISHO, 1924),
            new CallbackRegistration("大正14年", 14, JapaneseEra.TAISHO, 1925),
            new CallbackRegistration("大正15年", 15, JapaneseEra.TAISHO, 1926),
            new CallbackRegistration("昭和元年", 1, JapaneseEra.SHOWA, 1926),
            new CallbackRegistration("昭和2年", 2, JapaneseEra.SHOWA, 1927),
            new CallbackRegistration("昭和3年", 3, JapaneseEra.SHOWA, 1928),
            new CallbackRegistration("昭和4年", 4, JapaneseEra.SHOWA, 1929),
            new CallbackRegistration("昭和5年", 5, JapaneseEra.SHOWA, 1930),
            new CallbackRegistration("昭和6年", 6, JapaneseEra.SHOWA, 1931),
            new CallbackRegistration("昭和7年", 7, JapaneseEra.SHOWA, 1932),
            new CallbackRegistration("昭和8年", 8, JapaneseEra.SHOWA, 1933),
            new CallbackRegistration("昭和9年", 9, JapaneseEra.SHOWA, 1934),
            new CallbackRegistration("昭和10年", 10, JapaneseEra.SHOWA, 1935),
            new CallbackRegistration("昭和11年", 11, JapaneseEra.SHOWA, 1936),
            new CallbackRegistration("昭和12年", 12, JapaneseEra.SHOWA, 1937),
            new CallbackRegistration("昭和13年", 13, JapaneseEra.SHOWA, 1938),
            new CallbackRegistration("昭和14年", 14, JapaneseEra.SHOWA, 1939),
            new CallbackRegistration("昭和15年", 15, JapaneseEra.SHOWA, 1940),
            new CallbackRegistration("昭和16年", 16, JapaneseEra.SHOWA, 1941),
            new CallbackRegistration("昭和17年", 17, JapaneseEra.SHOWA, 1942),
            new CallbackRegistration("昭和18年", 18, JapaneseEra.SHOWA, 1943),
            new CallbackRegistration("昭和19年", 19, JapaneseEra.SHOWA, 1944),
            new CallbackRegistration("昭和20年", 20, JapaneseEra.SHOWA, 1945),
            new CallbackRegistration("昭和21年", 21, JapaneseEra.SHOWA, 1946),
            new CallbackRegistration("昭和22年", 22, JapaneseEra.SHOWA, 1947),
            new CallbackRegistration("昭和23年", 23, JapaneseEra.SHOWA, 1948),
            new CallbackRegistration("昭和24年", 24, JapaneseEra.SHOWA, 1949),
            new CallbackRegistration("昭和25年", 25, JapaneseEra.SHOWA, 1950),
            new CallbackRegistration("昭和26年", 26, JapaneseEra.SHOWA, 1951),
            new CallbackRegistration("昭和27年", 27, JapaneseEra.SHOWA, 1952),
            new CallbackRegistration("昭和28年", 28, JapaneseEra.SHOWA, 1953),
            new CallbackRegistration("昭和29年", 29, JapaneseEra.SHOWA, 1954),
            new CallbackRegistration("昭和30年", 30, JapaneseEra.SHOWA, 1955),
            new CallbackRegistration("昭和31年", 31, JapaneseEra.SHOWA, 1956),
            new CallbackRegistration("昭和32年", 32, JapaneseEra.SHOWA, 1957),
            new CallbackRegistration("昭和33年", 33, JapaneseEra.SHOWA, 1958),
            new CallbackRegistration("昭和34年", 34, JapaneseEra.SHOWA, 1959),
            new CallbackRegistration("昭和35年", 35, JapaneseEra.SHOWA, 1960),
            new CallbackRegistration("昭和36年", 36, JapaneseEra.SHOWA, 1961),
            new CallbackRegistration("昭和37年", 37, JapaneseEra.SHOWA, 1962),
            new CallbackRegistration("昭和38年", 38, JapaneseEra.SHOWA, 1963),
            new CallbackRegistration("昭和39年", 39, JapaneseEra.SHOWA, 1964),
            new CallbackRegistration("昭和40年", 40, JapaneseEra.SHOWA, 1965),
            new CallbackRegistration("昭和41年", 41, JapaneseEra.SHOWA, 1966),
            new CallbackRegistration("昭和42年", 42, JapaneseEra.SHOWA, 1967),
            new CallbackRegistration("昭和43年", 43, JapaneseEra.SHOWA, 1968),
            new CallbackRegistration("昭和44年", 44, JapaneseEra.SHOWA, 1969),
            new CallbackRegistration("昭和45年", 45, JapaneseEra.SHOWA, 1970),
            new CallbackRegistration("昭和46年", 46, JapaneseEra.SHOWA, 1971),
            new CallbackRegistration("昭和47年", 47, JapaneseEra.SHOWA, 1972),
            new CallbackRegistration("昭和48年", 48, JapaneseEra.SHOWA, 1973),
            new CallbackRegistration("昭和49年", 49, JapaneseEra.SHOWA, 1974),
            new CallbackRegistration("昭和50年", 50, JapaneseEra.SHOWA, 1975),
            new CallbackRegistration("昭和51年", 51, JapaneseEra.SHOWA, 1976),
            new CallbackRegistration("昭和52年", 52, JapaneseEra.SHOWA, 1977),
            new CallbackRegistration("昭和53年", 53, JapaneseEra.SHOWA, 1978),
            new CallbackRegistration("昭和54年", 54, JapaneseEra.SHOWA, 1979),
            new CallbackRegistration("昭和55年", 55, JapaneseEra.SHOWA, 1980),
            new CallbackRegistration("昭和56年", 56, JapaneseEra.SHOWA, 1981),
            new CallbackRegistration("昭和57年", 57, JapaneseEra.SHOWA, 1982),
            new CallbackRegistration("昭和58年", 58, JapaneseEra.SHOWA, 1983),
            new CallbackRegistration("昭和59年", 59, JapaneseEra.SHOWA, 1984),
            new CallbackRegistration("昭和60年", 60, JapaneseEra.SHOWA, 1985),
            new CallbackRegistration("昭和61年", 61, JapaneseEra.SHOWA, 1986),
            new CallbackRegistration("昭和62年", 62, JapaneseEra.SHOWA, 1987),
            new CallbackRegistration("昭和63年", 63, JapaneseEra.SHOWA, 1988),
            new CallbackRegistration("昭和64年", 64, JapaneseEra.SHOWA, 1989),
            new CallbackRegistration("平成元年", 1, JapaneseEra.HEISEI, 1989),
            new CallbackRegistration("平成2年", 2, JapaneseEra.HEISEI, 1990),
            new CallbackRegistration("平成3年", 3, JapaneseEra.HEISEI, 1991),
            new CallbackRegistration("平成4年", 4, JapaneseEra.HEISEI, 1992),
            new CallbackRegistration("平成5年", 5, JapaneseEra.HEISEI, 1993),
            new CallbackRegistration("平成6年", 6, JapaneseEra.HEISEI, 1994),
            new CallbackRegistration("平成7年", 7, JapaneseEra.HEISEI, 1995),
            new CallbackRegistration("平成8年", 8, JapaneseEra.HEISEI, 1996),
            new CallbackRegistration("平成9年", 9, JapaneseEra.HEISEI, 1997),
            new CallbackRegistration("平成10年", 10, JapaneseEra.HEISEI, 1998),
            new CallbackRegistration("平成11年", 11, JapaneseEra.HEISEI, 1999),
            new CallbackRegistration("平成12年", 12, JapaneseEra.HEISEI, 2000),
            new CallbackRegistration("平成13年", 13, JapaneseEra.HEISEI, 2001),
            new CallbackRegistration("平成14年", 14, JapaneseEra.HEISEI, 2002),
            new CallbackRegistration("平成15年", 15, JapaneseEra.HEISEI, 2003),
            new CallbackRegistration("平成16年", 16, JapaneseEra.HEISEI, 2004),
            new CallbackRegistration("平成17年", 17, JapaneseEra.HEISEI, 2005),
            new CallbackRegistration("平成18年", 18, JapaneseEra.HEISEI, 2006),
            new CallbackRegistration("平成19年", 19, JapaneseEra.HEISEI, 2007),
            new CallbackRegistration("平成20年", 20, JapaneseEra.HEISEI, 2008),
            new CallbackRegistration("平成21年", 21, JapaneseEra.HEISEI, 2009),
            new CallbackRegistration("平成22年", 22, JapaneseEra.HEISEI, 2010),
            new CallbackRegistration("平成23年", 23, JapaneseEra.HEISEI, 2011),
            new CallbackRegistration("平成24年", 24, JapaneseEra.HEISEI, 2012),
            new CallbackRegistration("平成25年", 25, JapaneseEra.HEISEI, 2013),
            new CallbackRegistration("平成26年", 26, JapaneseEra.HEISEI, 2014),
            new CallbackRegistration("平成27年", 27, JapaneseEra.HEISEI, 2015),
            new CallbackRegistration("平成28年", 28, JapaneseEra.HEISEI, 2016),
            new CallbackRegistration("平成29年", 29, JapaneseEra.HEISEI, 2017),
            new CallbackRegistration("平成30年", 30, JapaneseEra.HEISEI, 2018),
            new CallbackRegistration("平成31年", 31, JapaneseEra.HEISEI, 2019),
            new CallbackRegistration("令和元年", 1, JapaneseEra.REIWA, 2019),
            new CallbackRegistration("令和2年", 2, JapaneseEra.REIWA, 2020),
            new CallbackRegistration("令和3年", 3, JapaneseEra.REIWA, 2021),
            new CallbackRegistration("令和4年", 4, JapaneseEra.REIWA, 2022),
            new CallbackRegistration("令和5年", 5, JapaneseEra.REIWA, 2023),
            new CallbackRegistration("令和6年", 6, JapaneseEra.REIWA, 2024),
            new CallbackRegistration("令和7年", 7, JapaneseEra.REIWA, 2025),
            new CallbackRegistration("令和8年", 8, JapaneseEra.REIWA, 2026),
            new CallbackRegistration("令和9年", 9, JapaneseEra.REIWA, 2027),
            new CallbackRegistration("令和10年", 10, JapaneseEra.REIWA, 2028),
            new CallbackRegistration("令和11年", 11, JapaneseEra.REIWA, 2029),
            new CallbackRegistration("令和12年", 12, JapaneseEra.REIWA, 2030),
            new CallbackRegistration("令和13年", 13, JapaneseEra.REIWA, 2031),
            new CallbackRegistration("令和14年", 14, JapaneseEra.REIWA, 2032),
            new CallbackRegistration("令和15年", 15, JapaneseEra.REIWA, 2033),
            new CallbackRegistration("令和16年", 16, JapaneseEra.REIWA, 2034),
            new CallbackRegistration("令和17年", 17, JapaneseEra.REIWA, 2035),
            new CallbackRegistration("令和18年", 18, JapaneseEra.REIWA, 2036),
            new CallbackRegistration("令和19年", 19, JapaneseEra.REIWA, 2037),
            new CallbackRegistration("令和20年", 20, JapaneseEra.REIWA, 2038),
            new CallbackRegistration("令和21年", 21, JapaneseEra.REIWA, 2039),
            new CallbackRegistration("令和22年", 22, JapaneseEra.REIWA, 2040),
            new CallbackRegistration("令和23年", 23, JapaneseEra.REIWA, 2041),
            new CallbackRegistration("令和24年", 24, JapaneseEra.REIWA, 2042),
            new CallbackRegistration("令和25年", 25, JapaneseEra.REIWA, 2043),
            new CallbackRegistration("令和26年", 26, JapaneseEra.REIWA, 2044),
            new CallbackRegistration("令和27年", 27, JapaneseEra.REIWA, 2045),
            new CallbackRegistration("令和28年", 28, JapaneseEra.REIWA, 2046),
            new CallbackRegistration("令和29年", 29, JapaneseEra.REIWA, 2047),
            new CallbackRegistration("令和30年", 30, JapaneseEra.REIWA, 2048)
    };

    /**
     * Runs once per constant, in declaration order, while the enum class initializes. Before this
     * body runs, Java evaluates the eras initializer, so each of the six constants builds and
     * keeps its own copy of the era table. In that table the Western year equals the era's first
     * year plus the era year minus one: Heisei 31 gives 1989 + 31 − 1 = 2019. Years in which the
     * era changed appear twice, once for each era (1912, 1926, 1989, 2019), so a lookup by Western
     * year alone is ambiguous there. In array order the older era comes first; for 1989 a scan
     * meets Showa 64 before Heisei 1.
     */
    ChipInputType(@StringRes int titleResId, @LayoutRes int layoutResId, ResidenceCardField prefix) {
        // Enum constructors are implicitly private, so the six constant declarations are the only
        // callers. The value is stored as given with no check, so 0 or an id of another resource
        // type is kept unchanged. Such a value only fails, if at all, where the id is later
        // resolved.
        this.titleResId = titleResId;
        // The same id may be passed by several constants, as the two PIN constants do; nothing
        // here requires distinct layouts.
        this.layoutResId = layoutResId;
        // Null is accepted and kept unchanged; it marks constants that have no associated
        // residence card field.
        this.prefix = prefix;
    }
}
