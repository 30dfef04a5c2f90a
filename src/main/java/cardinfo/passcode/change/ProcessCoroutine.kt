package cardinfo.passcode.change

internal suspend fun ChangeCardInfoPasscodeStateProcessor.process() {
    // Re-reads the card info auth method; the result is not kept.
    catalogApi.getAuthMethod()
}
