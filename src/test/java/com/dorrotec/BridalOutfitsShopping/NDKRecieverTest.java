/*
 * Each test feeds a JSON call to AndroidNDKHelper.RecieveCppMessage and runs the main looper
 * before asserting, so the handler and anything it posts have finished. Replies to native code are
 * read from NativeCallShadow.sent, wallpapers from WallpaperShadow, and toasts and logs from
 * Robolectric. Every test gets a freshly built AppActivity, which registers a new receiver, with
 * external storage mounted and the sent list empty.
 */
package com.dorrotec.BridalOutfitsShopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game starts it: a message from native code, then the main looper runs. */
@RunWith(RobolectricTestRunner.class)
public class NDKRecieverTest {
    /**
     * savePhoto and setWallpaper read the game image from this fixed path, so tests write one
     * there first.
     */
    private static final String PNG = "/data/data/com.dorrotec.BridalOutfitsShopping/files/GalleryImageName.png";
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The list is static and outlives each test, so it is emptied before the activity is
        // built.
        NativeCallShadow.sent.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    static void play(String name) {
        // Params are always an empty object, so only handlers that need no arguments are exercised
        // this way.
        AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + name + "\",\"calling_method_params\":{}}");
        // Idling also runs tasks the handler posts, such as the stub banner's load callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeGamePng() throws Exception {
        new File(PNG).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PNG)) {
            // The 30 by 20 size is checked later to show that the same image reached the output.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void bannerIsAddedOnceAtTopReportsItsHeightOnceAndGivesFocusBack() {
        play("loadAdMobBanner");
        // A second load must neither add a view nor report the height again.
        play("loadAdMobBanner");
        assertEquals(2, content.getChildCount());
        AdView banner = (AdView) content.getChildAt(1);
        assertEquals(AppsConsts.AD_MOB_BANNER_ID, banner.getAdUnitId());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), banner.getWidth());
        assertEquals(0, banner.getTop());
        // 50 matches the stub's banner height, and a single entry shows that only the first load
        // reported.
        assertEquals(List.of("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\"50\"}}"),
                NativeCallShadow.sent);

        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        banner.performClick();
        // Clicking fires the stub's onAdOpened, after which focus must be back on the GL view.
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
    }

    @Test
    public void bannerOfflineIsLeftForALaterCall() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the load is skipped, not queued: only the next online call adds
        // the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play("loadAdMobBanner");
        assertEquals(1, content.getChildCount());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        play("loadAdMobBanner");
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void hideAndShowAdToggleTheBannerAndWaitForOne() {
        play("hideAd");
        play("showAd");
        // Toggling with no banner must not fail, since a failed handler would leave an
        // AndroidNDKHelper log entry.
        assertTrue(ShadowLog.getLogsForTag("AndroidNDKHelper").isEmpty());
        assertEquals(1, content.getChildCount());
        play("loadAdMobBanner");
        View banner = content.getChildAt(1);
        play("hideAd");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(banner.isEnabled());
        play("showAd");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());
    }

    @Test
    public void interstitialIsShownOnlyOnceRequested() {
        play("loadAdMobInterstitial");
        // loadAdMobInterstitial only shows an existing ad, so none is created here.
        assertNull(activity.interstitial);
        play("requestAdMobInterstitial");
        assertEquals(AppsConsts.AD_MOB_INTERSTITIAL_ID, activity.interstitial.getAdUnitId());
        assertTrue(activity.interstitial.isLoaded());
        play("loadAdMobInterstitial");
        // The stub clears loaded when the ad is shown, so this proves the ad was displayed.
        assertFalse(activity.interstitial.isLoaded());
    }

    @Test
    public void savePhotoWritesAJpegOfTheGamePng() throws Exception {
        File folder = new File("/mnt/sdcard/" + AppsConsts.PROJECT_NAME);
        // Clearing old files lets a count of one prove that this call wrote exactly one file.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        writeGamePng();
        play("savePhoto");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name must be game_, then eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName(), saved[0].getName().matches("game_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(30, jpeg.getWidth());
        assertEquals(20, jpeg.getHeight());
        assertEquals("Image has been saved successfully in your device SD card.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperSetsTheGamePng() throws Exception {
        writeGamePng();
        play("setWallpaper");
        assertEquals(30, WallpaperShadow.bitmap.getWidth());
        assertEquals(20, WallpaperShadow.bitmap.getHeight());
    }

    @Test
    public void sendInAppMsgToCppWrapsTheTextUnderBundleId() {
        // Called directly, since it goes from Java to native code and needs no looper.
        NDKReciever.sendInAppMsgToCpp("purchased", "gold");
        assertEquals(List.of("{\"calling_method_name\":\"purchased\",\"calling_method_params\":{\"bundleid\":\"gold\"}}"),
                NativeCallShadow.sent);
    }

    @Test
    public void unknownHandlerOrBadJsonIsDroppedAndTheAppGoesOn() {
        play("showToast");
        play("noSuchHandler");
        AndroidNDKHelper.RecieveCppMessage("not json");
        play("requestAdMobInterstitial");
        assertNotNull(activity.interstitial);
    }
}
