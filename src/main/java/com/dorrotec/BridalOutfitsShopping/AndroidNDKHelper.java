/*
 * Moves calls both ways between native code and one receiver as JSON text with a method name and a
 * params object. Incoming text names a public receiver method taking one JSONObject. That method
 * is looked up by reflection and posted to the main looper, so handlers run on the UI thread in
 * arrival order. Outgoing calls are wrapped the same way for the native method. SetNDKReciever
 * must run before any incoming message, as the receiver and handler are set only there.
 */
package com.dorrotec.BridalOutfitsShopping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries calls between the game's native code and the receiver's public handlers.
 */
public class AndroidNDKHelper {
    private static final String CALLING_METHOD_NAME = "calling_method_name";
    private static final String CALLING_METHOD_PARAMS = "calling_method_params";
    private static Object callHandler;
    private static Handler NDKHelperHandler;

    private static native void CPPNativeCallHandler(String json);

    public static void SetNDKReciever(Object reciever) {
        callHandler = reciever;
        // Invokes each NDKMessage on the main looper.
        NDKHelperHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                NDKMessage message = (NDKMessage) msg.obj;
                try {
                    // Handler failures, wrapped by invoke, are logged and not rethrown.
                    message.methodToCall.invoke(callHandler, message.methodParams);
                } catch (Exception e) {
                    Log.e("AndroidNDKHelper", "Call failed: " + message.methodToCall.getName(), e);
                }
            }
        };
    }

    public static void RecieveCppMessage(String json) {
        try {
            JSONObject call = new JSONObject(json);
            NDKMessage message = new NDKMessage();
            message.methodToCall = callHandler.getClass().getMethod(call.getString(CALLING_METHOD_NAME), JSONObject.class);
            // A missing or non-object params value gives null, which the handler then receives.
            message.methodParams = call.optJSONObject(CALLING_METHOD_PARAMS);
            NDKHelperHandler.sendMessage(NDKHelperHandler.obtainMessage(0, message));
        } catch (JSONException | NoSuchMethodException e) {
            Log.e("AndroidNDKHelper", "Dropped message: " + json, e);
        }
    }

    public static void SendMessageWithParameters(String methodName, JSONObject params) {
        JSONObject call = new JSONObject();
        try {
            call.put(CALLING_METHOD_NAME, methodName);
            call.put(CALLING_METHOD_PARAMS, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CPPNativeCallHandler(call.toString());
    }
}
