/*
 * Sends text messages through the default SmsManager after checking for a SIM, airplane mode and a
 * non-empty address and text, returning one of the SMS_* codes. sendSms fires and forgets, while
 * sendSmsAndToast also registers a one-shot receiver for the sent broadcast that reports the
 * outcome through a toast and an optional ICallBack. sendBindSms and sendMultiSms build on
 * sendSms. SMS_SUCCESS means the messages were handed to SmsManager, not that the network accepted
 * them.
 */
package com.zalteno.unitpaysdk.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

public class SmsUtil {
    /**
     * The checks run in a fixed order, so with no SIM SMS_FAIL is returned even if the address is
     * also empty.
     */
    public static final int SMS_SUCCESS = 0;
    public static final int SMS_TEXT_IS_EMPTY = 1;
    public static final int SMS_DEST_ADDRESS_IS_EMPTY = 2;
    public static final int SMS_FAIL = 4;

    public static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    public static final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

    /**
     * Extra carrying a random per-send number, so a receiver can tell its own sent broadcast from
     * others with the same action.
     */
    private static final String EXTRA_SEND_TOKEN = "sms_send_token";

    public static int sendSms(Context context, String destinationAddress, String smsText)
    {
        if (!SimUtil.haveSimCard(context))
        {
            return SMS_FAIL;
        }

        if (SimUtil.getAirplaneMode(context))
        {
            return SMS_FAIL;
        }

        if (TextUtils.isEmpty(destinationAddress))
            return SMS_DEST_ADDRESS_IS_EMPTY;

        if (TextUtils.isEmpty(smsText))
            return SMS_TEXT_IS_EMPTY;

        SmsManager smsManager = SmsManager.getDefault();

        // Request code 0 and no flags, so repeated calls resolve to the same PendingIntent for
        // each action; no receiver is registered here.
        PendingIntent mSentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT_SMS_ACTION), 0);
        PendingIntent mDeliverPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED_SMS_ACTION), 0);

        // Text longer than 70 characters is split by divideMessage, and each part goes out as its
        // own message with the same sent and delivered intents, so one send can produce several
        // sent broadcasts.
        if (smsText.length() > 70) {
            List<String> smsTextList = smsManager.divideMessage(smsText);
            for (String text : smsTextList) {
                smsManager.sendTextMessage(destinationAddress, null, text, mSentPI, mDeliverPI);
            }

        } else {
            smsManager.sendTextMessage(destinationAddress, null, smsText, mSentPI, mDeliverPI);
        }

        return SMS_SUCCESS;
    }

    /**
     * Runs the same checks as sendSms, but each early return also shows the send-failed toast.
     */
    public static int sendSmsAndToast(final Context context, String destinationAddress, String smsText, final ICallBack callback, int... upId) {
        if (!SimUtil.haveSimCard(context)) {
            Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
            return SMS_FAIL;
        }

        if (SimUtil.getAirplaneMode(context)) {
            Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
            return SMS_FAIL;
        }

        if (TextUtils.isEmpty(destinationAddress)) {
            Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
            return SMS_DEST_ADDRESS_IS_EMPTY;
        }

        if (TextUtils.isEmpty(smsText)) {
            Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
            return SMS_TEXT_IS_EMPTY;
        }

        SmsManager smsManager = SmsManager.getDefault();

        // The random token is both the request code and an extra, so this send gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT writes the token into any existing one with the
        // same code.
        final int sendToken = new SecureRandom().nextInt();
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        // Setting the package limits the sent broadcast to this app's receivers.
        sentIntent.setPackage(context.getPackageName());
        sentIntent.putExtra(EXTRA_SEND_TOKEN, sendToken);
        PendingIntent mSentPI = PendingIntent.getBroadcast(context, sendToken, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent mDeliverPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED_SMS_ACTION), 0);

        if (smsText.length() > 70) {
            List<String> smsTextList = smsManager.divideMessage(smsText);
            for (String text : smsTextList) {
                smsManager.sendTextMessage(destinationAddress, null, text, mSentPI, mDeliverPI);
            }
        } else {
            smsManager.sendTextMessage(destinationAddress, null, smsText, mSentPI, mDeliverPI);
        }

        // Acts on the first broadcast that carries this send's token and then unregisters itself,
        // so for split text only the first reported part decides the callback and toast.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Broadcasts from other sends, or without a token, are ignored and leave the
                // receiver registered.
                if (arg1 == null || !arg1.hasExtra(EXTRA_SEND_TOKEN)
                        || arg1.getIntExtra(EXTRA_SEND_TOKEN, 0) != sendToken) {
                    return;
                }
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        if (callback != null)
                            callback.onSuccess(Activity.RESULT_OK);
                        Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_succ")), Toast.LENGTH_SHORT).show();
                        break;
                    // Known errors map to callback codes 1 to 3, and any other non-OK result code
                    // is passed to onFail unchanged.
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        if (callback != null)
                            callback.onFail(1);
                        Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        if (callback != null)
                            callback.onFail(2);
                        Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        if (callback != null)
                            callback.onFail(3);
                        Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (callback != null)
                            callback.onFail(getResultCode());
                        Toast.makeText(context, context.getString(RTools.getString(context, "sms_send_fail")), Toast.LENGTH_SHORT).show();
                        break;
                }
                context.unregisterReceiver(this);
            }
        }, new IntentFilter(SENT_SMS_ACTION));

        return SMS_SUCCESS;
    }

    /**
     * Passes a null callback, so only toasts report the result.
     */
    public static int sendSmsAndToast(Context context, String destinationAddress, String smsText) {

        return sendSmsAndToast(context, destinationAddress, smsText, null);

    }

    /**
     * At priority 333, the receiver only unregisters itself on the first sent broadcast from any
     * send; it does not inspect the result.
     */
    public static int sendBindSms(final Context context, String destinationAddress, String smsText) {
        IntentFilter smsfilter = new IntentFilter(SENT_SMS_ACTION);
        smsfilter.setPriority(333);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                context.unregisterReceiver(this);
            }
        };
        context.registerReceiver(receiver, smsfilter);
        int result = sendSms(context, destinationAddress, smsText);
        // Nothing was sent, so no sent broadcast will come to unregister the receiver.
        if (result != SMS_SUCCESS)
            context.unregisterReceiver(receiver);
        return result;
    }

    /**
     * Sends the same text to each map value in the key iteration order; the per-address result
     * codes are discarded.
     */
    public static void sendMultiSms(Context context, Map<Integer, String> destinationAddress, String smsText) {
        for (int i : destinationAddress.keySet()) {
            sendSms(context, destinationAddress.get(i), smsText);
        }
    }
}
