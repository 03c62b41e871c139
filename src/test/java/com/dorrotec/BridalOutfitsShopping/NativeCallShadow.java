// Stands in for the game's native library in tests: keeps each JSON text sent to native code.
package com.dorrotec.BridalOutfitsShopping;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class NativeCallShadow {
    /**
     * Static, so entries pile up across tests until cleared; each is the exact JSON text handed to
     * the native method.
     */
    static final List<String> sent = new ArrayList<>();

    @Implementation
    protected static void CPPNativeCallHandler(String json) {
        sent.add(json);
    }
}
