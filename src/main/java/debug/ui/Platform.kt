package debug.ui

/**
 * テスト環境の platform 定義
 */
enum class Platform {
    /**
     * Each TestEnvironment enum returns one of these for all its entries.
     */
    JOC,
    JAMP,
}
