/*
 * Polls a push service over HTTP for the status of a UPI payment and hands the final result to a
 * verify listener. postStatus sends a VERIFY or FINISH request for the static response's reference
 * id on the thread-pool executor, passing callback and the type to the network task. Responses
 * handled in onPayuNetworkAsyncTaskResponse either repost verifyTask on verifyHandler after the
 * poll interval, forming a loop, or deliver a final status and call cancelPending. cancelPending
 * nulls the handlers and tasks, which stops every later reschedule. The static response must be
 * assigned before any post, and the caller wires the handlers, callback and listener.
 */
package com.payu.socketverification.polling;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.bean.SocketSingleton;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.IVerifyResponse;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.socketverification.socket.SocketTask;
import com.payu.socketverification.util.PayUNetworkConstant;
import com.payu.socketverification.util.PayuLogger;
import com.payu.socketverification.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpiStatusPoller extends SocketTask implements PayuNetworkAsyncTaskInterface {

    public Activity activity;
    /**
     * Static, so every poller shares it; its reference id, push service URL and poll interval in
     * seconds feed each request and reschedule.
     */
    public static SocketPaymentResponse response;
    public Handler finishHandler;
    public Runnable finishTask;
    public Handler verifyHandler;
    public PayuNetworkAsyncTaskInterface callback;
    /**
     * Counts verify polls since the last forced one; it starts at 1 and is reset to 1 on a forced
     * poll and on each FINISH response.
     */
    private int pollCount = 1;
    /**
     * Poll number on which force is sent; at the default -1 it does not match while pollCount
     * stays positive, so every verify then sends force false.
     */
    public int forceCount = -1;
    public String analyticsEvent;
    public String analyticsSource;
    public PayUAnalytics analytics;
    public IVerifyResponse verifyListener;
    /**
     * Posted with a delay on verifyHandler to issue the next VERIFY; once cancelPending nulls it,
     * the null checks block any further reschedule.
     */
    private Runnable verifyTask;

    public UpiStatusPoller() {
        // Nothing in this class posts finishTask; it is exposed for a caller to schedule on
        // finishHandler, and cancelPending removes it.
        finishTask = new Runnable() {
            @Override
            public void run() {
                postStatus("FINISH");
            }
        };

        verifyTask = new Runnable() {
            @Override
            public void run() {
                PayuLogger.log("PAYU", "Post Delayed... ");
                postStatus("VERIFY");
            }
        };
    }

    /**
     * Builds a POST with the reference id as payuId and runs it asynchronously; type selects the
     * /upi/verify or /upi/finish endpoint and travels with the request back to the response
     * handler.
     */
    public final void postStatus(final String type) {
        final PayUNetworkAsyncTaskData socketClientNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        socketClientNetworkAsyncTaskData.setHttpMethod("POST");
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payuId", response.getReferenceId());
        } catch (JSONException e) {
            // The error is reported with code 1003 and pending tasks are cancelled; execution
            // still continues to the send below.
            PayuLogger.log("PAYU", e.getMessage());
            if (SocketSingleton.SINGLETON.callback != null) {
                SocketSingleton.SINGLETON.callback.errorReceived(1003, "Parsing " + e.getMessage());
            }
            cancelPending();
            e.printStackTrace();
        }

        if (type.equals("VERIFY")) {
            socketClientNetworkAsyncTaskData.setUrl(response.getPushServiceUrl() + "/upi/verify");
            PayuLogger.log("PayU", "Force Count Needed " + forceCount);
            PayuLogger.log("PayU", "Force Count current " + pollCount);
            // Every forceCount-th poll asks the server for a forced status check
            if (pollCount == forceCount) {
                // Worked example: with forceCount 3, successive polls send force false, false,
                // then true on the third, after which the count restarts at 1.
                pollCount = 1;
                try {
                    jsonObject.put("force", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (SocketSingleton.SINGLETON.callback != null) {
                        SocketSingleton.SINGLETON.callback.errorReceived(1003, "Verify Polling " + e.getMessage());
                    }
                    cancelPending();
                }
            } else {
                try {
                    jsonObject.put("force", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pollCount++;
            }
        } else {
            // Analytics is logged only while the activity is still alive, and analytics must be
            // non-null in that case.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                analytics.log(ResultParser.buildEventData(activity.getApplicationContext(), "upi_socket", "finish_using_http", analyticsSource, analyticsEvent));
            }
            socketClientNetworkAsyncTaskData.setUrl(response.getPushServiceUrl() + "/upi/finish");
        }

        // Concatenating with an empty string serialises the JSON object to its text form.
        socketClientNetworkAsyncTaskData.setPostData(jsonObject + "");
        socketClientNetworkAsyncTaskData.setContentType("application/json");

        // The response returns with type attached, which is how onPayuNetworkAsyncTaskResponse
        // tells VERIFY from FINISH.
        new PayUNetworkAsyncTask(callback, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, socketClientNetworkAsyncTaskData);
    }

    @Override
    public final void onPayuNetworkAsyncTaskResponse(final String response, final String type) {
        if (verifyListener != null) {
            switch (type) {
                case "VERIFY":
                    ifVerify(response);
                    break;
                case "FINISH":
                    // Restarting the count gives the verify cycle that follows a finish a fresh
                    // forced-poll window.
                    pollCount = 1;
                    boolean rescheduled = false;
                    PayuLogger.log("PAYU", "Finish response " + response);
                    try {
                        final JSONObject result = new JSONObject(response);
                        if (result.has("result")) {
                            final String status = result.getString("result").toLowerCase();
                            if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(status)) {
                                if (verifyTask != null && verifyHandler != null) {
                                    // The interval string is in seconds; for example "5" gives a
                                    // 5000 ms delay. A non-numeric value throws
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    verifyHandler.postDelayed(verifyTask, Long.parseLong(UpiStatusPoller.response.getUpiServicePollInterval()) * 1000);
                                    rescheduled = true;
                                }
                            } else {
                                if (verifyListener != null) {
                                    // A final status is parsed and delivered with a true flag,
                                    // then pending tasks are cleared.
                                    verifyListener.getVerifyResponse(true, ResultParser.parse(result.get("result").toString()));
                                    cancelPending();
                                }
                            }
                        }
                    } catch (final JSONException e) {
                        // A malformed FINISH body is reported as code 1003; the code below then
                        // cancels pending tasks and finishes the activity.
                        if (SocketSingleton.SINGLETON.callback != null) {
                            SocketSingleton.SINGLETON.callback.errorReceived(1003, "Server Error while finishing");
                        }
                        e.printStackTrace();
                    }
                    // Skipped when a pending status just rescheduled a verify. The handler
                    // and task are cleared and the activity is finished.
                    if (!rescheduled) {
                        cancelPending();
                    }
                    // This runs on every FINISH response, including one that has just rescheduled
                    // a verify.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                    break;
            }
        }
    }

    /**
     * Handles a VERIFY response. A pending status or a body without a result schedules another
     * verify after the poll interval, and a final status goes to the listener. Unparseable JSON is
     * reported with code 1003 and stops polling. A null response is ignored, which leaves no
     * verify scheduled and ends the loop.
     */
    private void ifVerify(String response) {
        if (response != null) {
            try {
                final JSONObject verifyResponse = new JSONObject(response);
                if (verifyResponse.has("result")) {
                    final String status = verifyResponse.getString("result").toLowerCase();
                    if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(status)) {
                        if (verifyTask != null && verifyHandler != null) {
                            verifyHandler.postDelayed(verifyTask, Long.parseLong(UpiStatusPoller.response.getUpiServicePollInterval()) * 1000);
                        }
                    } else {
                        if (verifyListener != null) {
                            verifyListener.getVerifyResponse(true, ResultParser.parse(verifyResponse.get("result").toString()));
                            cancelPending();
                        }
                    }
                } else {
                    if (verifyTask != null && verifyHandler != null) {
                        verifyHandler.postDelayed(verifyTask, Long.parseLong(UpiStatusPoller.response.getUpiServicePollInterval()) * 1000);
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (SocketSingleton.SINGLETON.callback != null) {
                    SocketSingleton.SINGLETON.callback.errorReceived(1003, e.getMessage());
                }
                PayuLogger.log("PayU", "Jsonexception " + e.getMessage());
                cancelPending();
            }
        }
    }

    /**
     * Removes queued finish and verify tasks and nulls the handlers and tasks. Because the
     * reschedule paths check for null, no further verify is posted afterwards, and a second call
     * does nothing.
     */
    public final void cancelPending() {
        if (finishHandler != null && finishTask != null) {
            finishHandler.removeCallbacks(finishTask);
            finishHandler = null;
            finishTask = null;
        }

        if (verifyHandler != null && verifyTask != null) {
            verifyHandler.removeCallbacks(verifyTask);
            verifyHandler = null;
            verifyTask = null;
        }
    }

    @Override
    public final void onTranscationCancelled() {
        // Tasks are cleared before the shared callback is told of the cancellation, so no verify
        // fires after it has been reported.
        cancelPending();
        if (SocketSingleton.SINGLETON.callback != null) {
            SocketSingleton.SINGLETON.callback.transactionCancelled();
        }
    }
}
