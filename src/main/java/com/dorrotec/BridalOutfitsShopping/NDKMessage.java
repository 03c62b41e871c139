/*
 * Pairs a reflected method with the JSON parameters for it.
 */
package com.dorrotec.BridalOutfitsShopping;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
    public Method methodToCall;
    public JSONObject methodParams;
}
