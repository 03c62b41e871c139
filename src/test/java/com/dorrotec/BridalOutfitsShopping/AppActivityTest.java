package com.dorrotec.BridalOutfitsShopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startJoinsEngineActivityAndReceiver() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppsConsts.contxt);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));

        AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"savePhoto\",\"calling_method_params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
    }
}
