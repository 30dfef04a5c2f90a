package app.navigation

/**
 * Enum indicating Load State and processing status of UI states
 *
 */
enum class LoadStatus {
    /** Initial state before loading */
    INIT,
    /** Loading in progress */
    LOADING,
    /** Loading completed successfully */
    SUCCESS,
    /** Loading failed */
    FAILURE;
}
