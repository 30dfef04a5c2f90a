/*
 * Drives StepMachine over the session of a ChipReadPresenter built with null. Between steps the
 * test sets the session flag a phase waits on, then reads session.phase. step calls process the
 * given number of times, so one call is one transition or one idle wait.
 */
package app.chip

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The phase machine of the IC chip flow: phases advance one per step and only when their
 * condition holds, the document's own steps walk inside CHIP_READING, and a recorded error stops
 * everything until the session is reset.
 */
class StepMachineTest {
    private val presenter = ChipReadPresenter(null)
    private val session get() = presenter.chipSession
    /**
     * Mode 1 walks the phases. Mode 4, used in the second test, resets the session instead.
     */
    private val stepper = StepMachine(presenter, 1)

    private fun step(times: Int = 1): ChipReadState2 {
        repeat(times) { stepper.process() }
        return session.phase
    }

    @Test
    fun walksThePhasesOfADriversLicenseRead() {
        session.documentKind = DocumentType2.DRIVER_LICENSE
        assertEquals(ChipReadState2.INIT_START, step())
        session.started = true
        // Setting started is what lets the flow leave INIT_START.
        assertEquals(ChipReadState2.INIT_END, step())
        assertEquals(ChipReadState2.CHIP_READING, step())
        // Guideline, PIN input, the three explanations, then the send, which waits for its result.
        assertEquals(ChipReadState2.CHIP_READING, step(7))
        assertEquals(ChipReadingFlow.SEND_CHIP_DATA, session.phaseOneState)
        // isRetried is what lets the inner flow move on from SEND_CHIP_DATA; until it is set,
        // further steps leave it there.
        session.isRetried = true
        step()
        assertEquals(ChipReadingFlow.END, session.phaseOneState)
        // Once the inner flow is at END, two steps bring the phase to CHECK_SEND_STATUS_WAIT.
        assertEquals(ChipReadState2.CHECK_SEND_STATUS_WAIT, step(2))
        session.isVerified = true
        // isVerified releases the send status wait; three steps later the phase waits on
        // isSubmitted.
        assertEquals(ChipReadState2.VERIFY_WAIT, step(3))
        session.isSubmitted = true
        assertEquals(ChipReadState2.END, step())
    }

    @Test
    fun anErrorStopsTheFlowUntilTheSessionIsReset() {
        session.started = true
        step()
        stepper.fail(ErrorCode2.NETWORK_ERROR, 503)
        // With an error recorded, three more steps leave the phase where it was.
        assertEquals(ChipReadState2.INIT_END, step(3))
        assertEquals(ErrorCode2.NETWORK_ERROR to 503, session.error.code to session.error.status)

        // A fresh machine in mode 4 clears the error and resets both the phase and the inner flow
        // in a single process call. After that, steps in mode 1 move on again.
        StepMachine(presenter, 4).process()
        assertEquals(ChipReadState2.INIT_START, session.phase)
        assertNull(session.error)
        assertEquals(ChipReadingFlow.START, session.phaseOneState)
        assertEquals(ChipReadState2.INIT_END, step())
    }
}
