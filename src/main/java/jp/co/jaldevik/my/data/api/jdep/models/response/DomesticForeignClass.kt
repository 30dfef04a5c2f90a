/*
 * Wire codes "1", "2" and "3" stand for domestic, foreign and all scopes, and each constant
 * converts itself to a RegionScope through its own override.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.RegionScope

enum class DomesticForeignClass(val value: String) {
    /**
     * Each wire code maps to exactly one RegionScope constant.
     */
    DOMESTIC("1") {
        override fun toDomesticForeignDivision(): RegionScope =
            RegionScope.DOMESTIC
    },
    FOREIGN("2") {
        override fun toDomesticForeignDivision(): RegionScope =
            RegionScope.FOREIGN
    },
    ALL("3") {
        override fun toDomesticForeignDivision(): RegionScope =
            RegionScope.ALL
    };

    /**
     * Because this is abstract, a new constant must supply its own mapping or it will not compile.
     */
    abstract fun toDomesticForeignDivision(): RegionScope
}
