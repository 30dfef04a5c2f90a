/*
 * Models the selectable test environments as enum constants that implement one interface, so
 * callers can read a platform, a display label and a key through TestEnvironment whichever enum a
 * value comes from. Each constant overrides displayName and key in its own body, while platform
 * comes from the constructor argument. Only the JOC constants carry a host.
 */
package debug.ui

/**
 * テスト環境の定義
 */
interface TestEnvironment {
    fun platform(): Platform
    fun displayName(): String
    fun key(): String

    /**
     * JAMP Platform
     */
    enum class JampTestEnvironment(
        private val platform: Platform,
    ) : TestEnvironment {
        /**
         * The key "stub" is also used by JocTestEnvironment.STUB, so a key alone does not tell
         * which enum a value came from.
         */
        STUB(Platform.JAMP) {
            override fun displayName() = "JDEP版スタブ"
            override fun key(): String = "stub"
        },
        STAGING(Platform.JAMP) {
            override fun displayName() = "JAMPテスト環境（デフォルト）"
            // This is the constant marked as the default. Its key equals that of
            // JocTestEnvironment.UNDEFINED, so a lookup by key across both enums is ambiguous here
            // too.
            override fun key(): String = ""
        }, // デフォルト
        ;

        /**
         * Returns the constructor value, which is Platform.JAMP for every constant in this enum.
         */
        override fun platform() = platform
    }

    /**
     * JOC Platform
     */
    enum class JocTestEnvironment(
        private val platform: Platform,
        val host: String,
    ) : TestEnvironment {
        STUB(
            Platform.JOC,
            "test-server-a.example",
        ) {
            override fun displayName() = "JDEP版スタブ"
            override fun key(): String = "stub"
        },
        MYJ_JOCDEV_12(
            Platform.JOC,
            "test-server-a.example",
        ) {
            override fun displayName() = "JOCテスト環境（myj-jocdev12面）"
            override fun key(): String = "myj-jocdev12"
        },
        MYJ_JOCDEV_24(
            Platform.JOC,
            "test-server-b.example",
        ) {
            override fun displayName() = "JOCテスト環境（myj-jocdev24面）"
            override fun key(): String = "myj-jocdev24"
        },
        /**
         * UNDEFINED shares its host with STUB and MYJ_JOCDEV_12, so the host does not identify a
         * constant; only MYJ_JOCDEV_24 uses a different one.
         */
        UNDEFINED(
            Platform.JOC,
            "test-server-a.example",
        ) {
            override fun displayName() = "未指定(JOCテスト環境デフォルト）"
            override fun key(): String = ""
        },
        ;

        override fun platform() = platform
    }
}
