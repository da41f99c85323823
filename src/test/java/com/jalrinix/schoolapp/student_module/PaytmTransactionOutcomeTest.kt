package com.jalrinix.schoolapp.student_module

import android.os.Bundle
import android.os.Looper
import com.jalrinix.schoolapp.utils.PaytmTransactionListener
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.TransactionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Paytm screen starts the gateway with PaytmTransactionListener and reads its outcome: the
 * gateway (a stand-in that takes no money) answers cancelled, which the listener reports as not
 * successful with no response; only the test's own call makes it answer with a response, which the listener reports as
 * successful with that response.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = android.app.Application::class)
class PaytmTransactionOutcomeTest {

    private fun pay(): Triple<Boolean, String, Bundle?>? {
        // This stays null if the gateway never calls the listener. The tests' !! then fails at
        // once rather than comparing against nothing.
        var outcome: Triple<Boolean, String, Bundle?>? = null
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val order = PaytmOrder("vvrs_101_1", "MID", "token", "1500.0", "https://pay.portal-beta.example/paytm/paytm_callback.php")
        // The amount is given twice: as the order's "1500.0" string and as 1500 to the start call.
        TransactionManager(order, PaytmTransactionListener { ok, message, bundle -> outcome = Triple(ok, message, bundle) })
            .startTransactionAfterCheckingLoginStatus(activity, null, 1500)
        // The listener is called from the main looper, so outcome is read only after idling it.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    @Test
    fun gatewayAnswersCancelledAndNothingIsPaid() {
        val outcome = pay()!!
        // Cancelled means no success flag and no bundle. A screen reading the bundle must expect
        // null here.
        assertEquals(false, outcome.first)
        assertEquals("Transaction canceled", outcome.second)
        assertNull(outcome.third)
    }

    @Test
    fun onlyTheTestMakesTheGatewayAnswerWithAResponse() {
        // This must come before pay(), so the transaction pay() starts answers with this bundle
        // instead of cancelling.
        TransactionManager.setNextResponse(Bundle().apply { putString("response", "{\"STATUS\":\"TXN_SUCCESS\"}") })
        val outcome = pay()!!
        assertEquals(true, outcome.first)
        assertEquals("Transaction successful", outcome.second)
        // The listener passes the gateway's bundle through unchanged, so its "response" string
        // arrives as given.
        assertEquals("{\"STATUS\":\"TXN_SUCCESS\"}", outcome.third!!.getString("response"))
    }
}
