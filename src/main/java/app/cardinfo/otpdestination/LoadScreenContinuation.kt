package app.cardinfo.otpdestination

class LoadScreenContinuation(private val processor: CardInfoOtpDestinationStateProcessor) {

    // Runs when the load-screen flow completes, with or without an error
    suspend operator fun invoke(cause: Throwable?) {
        // The counter goes down here whether the flow succeeded or failed, so each LoadScreen run
        // balances one increment.
        processor.idlingResource.decrement()
    }

}
