/*
 * Lists the pages of one section as a closed set of singleton subtypes, each reporting a page
 * code. Every code is a fixed string equal to the digits in its object's name, from 115227269
 * through 115227292, with twenty-four objects in all. The shared title is declared once at the end
 * and inherited by every object. Because the class is sealed, a when over SafetyCategory must name
 * all twenty-four objects or supply an else.
 */
package app.model

/**
 * Both code and title override members of AbstractSectionBadge, which every object here reaches
 * through this class.
 */
sealed class SafetyCategory : AbstractSectionBadge() {
    /**
     * Each object is a singleton, so pages compare by identity, and code is returned from a getter
     * with no stored field.
     */
    object Page115227269 : SafetyCategory() {
        override val code: String
            get() = "115227269"
    }

    object Page115227270 : SafetyCategory() {
        override val code: String
            get() = "115227270"
    }

    object Page115227271 : SafetyCategory() {
        override val code: String
            get() = "115227271"
    }

    object Page115227272 : SafetyCategory() {
        override val code: String
            get() = "115227272"
    }

    object Page115227273 : SafetyCategory() {
        override val code: String
            get() = "115227273"
    }

    object Page115227274 : SafetyCategory() {
        override val code: String
            get() = "115227274"
    }

    object Page115227275 : SafetyCategory() {
        override val code: String
            get() = "115227275"
    }

    object Page115227276 : SafetyCategory() {
        override val code: String
            get() = "115227276"
    }

    object Page115227277 : SafetyCategory() {
        override val code: String
            get() = "115227277"
    }

    object Page115227278 : SafetyCategory() {
        override val code: String
            get() = "115227278"
    }

    object Page115227279 : SafetyCategory() {
        override val code: String
            get() = "115227279"
    }

    object Page115227280 : SafetyCategory() {
        override val code: String
            get() = "115227280"
    }

    object Page115227281 : SafetyCategory() {
        override val code: String
            get() = "115227281"
    }

    object Page115227282 : SafetyCategory() {
        override val code: String
            get() = "115227282"
    }

    object Page115227283 : SafetyCategory() {
        override val code: String
            get() = "115227283"
    }

    object Page115227284 : SafetyCategory() {
        override val code: String
            get() = "115227284"
    }

    object Page115227285 : SafetyCategory() {
        override val code: String
            get() = "115227285"
    }

    object Page115227286 : SafetyCategory() {
        override val code: String
            get() = "115227286"
    }

    object Page115227287 : SafetyCategory() {
        override val code: String
            get() = "115227287"
    }

    object Page115227288 : SafetyCategory() {
        override val code: String
            get() = "115227288"
    }

    object Page115227289 : SafetyCategory() {
        override val code: String
            get() = "115227289"
    }

    object Page115227290 : SafetyCategory() {
        override val code: String
            get() = "115227290"
    }

    object Page115227291 : SafetyCategory() {
        override val code: String
            get() = "115227291"
    }

    /**
     * This is the last page in the range. BillingStatement below aliases it, so changing this code
     * also changes what that alias reports.
     */
    object Page115227292 : SafetyCategory() {
        override val code: String
            get() = "115227292"
    }

    /**
     * The billing statement notice setting; the code names no page id for it, it takes the one
     * page of this section that no other screen reports.
     */
    typealias BillingStatement = Page115227292

    /**
     * The title is stored once in each object and holds the same value for every page of the
     * section.
     */
    override val title = "jp:my.jcb_sp_N:安心安全"
}
