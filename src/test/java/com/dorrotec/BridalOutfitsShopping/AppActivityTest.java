/*
 * Builds the activity and checks what onCreate wires up: itself in AppsConsts.contxt, the engine's
 * GL view as the first content child, and a receiver that answers native messages.
 */
package com.dorrotec.BridalOutfitsShopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

        // This test mounts no external storage, unlike NDKRecieverTest, and expects savePhoto to
        // report the card missing.
        NDKRecieverTest.play("savePhoto");
        assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
    }
}
