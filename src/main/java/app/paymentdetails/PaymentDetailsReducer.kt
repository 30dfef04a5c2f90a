/*
 * Maps a payment details state and event to a flow of states.
 */
package app.paymentdetails

import ui.core.StateReducer

interface PaymentDetailsReducer : StateReducer<PaymentDetailsState, PaymentDetailsEvent>
