package cardinfo.passcode.change

internal suspend fun ChangeCardInfoPasscodeStateProcessor.process() {
    // Delegates to process; this extension adds nothing beyond the call.
    process.syncCatalog()
}
