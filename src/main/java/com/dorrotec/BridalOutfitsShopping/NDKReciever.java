/*
 * Serves requests that each take a JSON parameter object: saving the game's exported image to
 * external storage, setting that image as wallpaper, and creating, showing and hiding an ad banner
 * on the activity. The banner is built at most once, guarded by adCalled, and hide and show do
 * nothing until then. They post their view changes to the UI thread. When the first ad loads, its
 * height goes back through sendInAppMsgToCpp as returnFromBanner. Interstitial requests pass
 * straight to the activity.
 */
package com.dorrotec.BridalOutfitsShopping;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {

    /**
     * Activity used for the window, toasts, the ad view, the wallpaper manager and the package
     * name.
     */
    AppActivity context;
    LinearLayout adLayout;
    AdView adMobAdView;
    /**
     * Set once in the constructor; folderPath is only assigned when this is true, and savePhoto
     * checks it before using the folder.
     */
    private boolean isSdCardAvailable;
    private String folderPath;
    /**
     * Written just before each showToast call, which reads it.
     */
    private String toastString;
    int height = 0;
    boolean loaded = false;
    /**
     * Set when the banner is built, before the view exists; hide and show check it before touching
     * adMobAdView.
     */
    boolean adCalled = false;

    public NDKReciever(AppActivity mainActivityRef) {

        this.context = mainActivityRef;
        // Storage state is read only here, so media mounted after construction is not seen.
        isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (isSdCardAvailable) {
            folderPath = "/mnt/sdcard/" + AppsConsts.PROJECT_NAME;
            Log.d("Paths","Folder Path: "+folderPath);
            File folder = new File(folderPath);
            // mkdirs creates missing parents; its result is ignored, so an existing folder is
            // fine.
            folder.mkdirs();
        }
    }

    public void loadAdMobBanner(JSONObject objParams) {
        loadAdMob();
    }

    public void loadAdMobInterstitial(JSONObject objParams) {
        context.displayInterstitial();
    }

    public void requestAdMobInterstitial(JSONObject objParams) {
        context.interAdLoader();
    }

    public void savePhoto(JSONObject prms){
        // Getting image from local path of game and saving to sd card

        if (isSdCardAvailable) {
            // Reads the PNG from the app's private files folder and re-encodes it as a JPEG at
            // quality 90 in the project folder.
            String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";

            Log.d("Paths","File Path = "+FILE_PATH);
            Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);

            // Quoted parts are literal, giving names like game_yyyyMMdd_HHmmss.jpg; two saves in
            // the same second share a name, and the older file is deleted first.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("'game_'yyyyMMdd_HHmmss'.jpg'");
            String fname = simpleFormat.format(new Date());

            File file = new File(folderPath, fname);
            if (file.exists())
                file.delete();
            // try-with-resources closes the stream before the catch block runs, so the partly
            // written file can be deleted there.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // If decodeFile returned null, compress throws; the catch removes the file and says so.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                toastString = "Image has been saved successfully in your device SD card.";
                showToast();
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                toastString = "Image could not be saved.";
                showToast();
            }
        } else {
            toastString = "SD Card not found.";
            showToast();
        }
    }

    public void setWallpaper(JSONObject prms){

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            // Getting image from project in android device

            String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
            Log.d("Paths","File Path2: "+FILE_PATH);
            // A missing or undecodable file gives null, and then the wallpaper is left unchanged
            // with no message.
            Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);

            if (imageBitmap != null)
                wallpaperManager.setBitmap(imageBitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Any exception from building or showing the toast is swallowed, so a failed toast never
     * interrupts the save.
     */
    private void showToast() {
        try {
            Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    private void loadAdMob() {
        try {
            // adCalled is set before the view is built, so later calls return without work even if
            // building throws.
            if (context.isConnectingToInternet(context) && !adCalled) {
                adCalled = true;
                Log.d("AdMob", "Inside Admob");

                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // Full display width with wrapped height, pinned to the top.
                LayoutParams adParams = new LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth(), LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.TOP;
                adMobAdView = new AdView(context);
                adMobAdView.setAdSize(AdSize.SMART_BANNER);
                adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
                // Requests from the emulator and the two listed devices are served test ads.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("42251F46955AD2F6BF6A5E52062DAD06")
                        .addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3").build();
                adMobAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        int visibility = adMobAdView.getVisibility();
                        // Hiding and then restoring the saved visibility leaves the view's
                        // visibility as it was.
                        adMobAdView.setVisibility(View.GONE);
                        adMobAdView.setVisibility(visibility);
                        adMobAdView.setBackgroundColor(Color.BLACK);
                        // getHeight is the laid-out height in pixels, which is 0 if layout has not
                        // happened yet.
                        height = adMobAdView.getHeight();
                        Log.d("Ad load Status", "Value: " + Integer.toString(height));
                        // Only the first load is reported; later refreshes may change the height
                        // but send nothing.
                        if (!loaded) {
                            loaded = true;
                            Log.d("Ad load Status", "loaded and returning");
                            sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // Opening and closing an ad share the focus handling below.
                        onAdLeftApplication();
                    }

                    @Override
                    public void onAdClosed() {
                        onAdLeftApplication();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Gives focus back to the game surface only when another view holds it.
                        if (context.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
                            Cocos2dxGLSurfaceView.getInstance().requestFocus();
                        }
                    }
                });
                adMobAdView.loadAd(adRequest);
                // Transparent until the first ad arrives, when onAdLoaded sets it black.
                adMobAdView.setBackgroundColor(Color.TRANSPARENT);
                context.addContentView(adMobAdView, adParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Ad load Status", "Failed");
        }
    }

    public void hideAd(JSONObject prms) {
        Log.d("Ad load Status", "Hidden");
        hideAdLocal();
    }

    public void showAd(JSONObject prms) {
        Log.d("Ad load Status", "Visible");
        showAdLocal();
    }


    /**
     * INVISIBLE keeps the banner's space in the layout; disabling the view also stops it taking
     * clicks.
     */
    private void hideAdLocal() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adCalled) {
                    if (adMobAdView.isEnabled()) {
                        adMobAdView.setEnabled(false);
                    }
                    if (adMobAdView.getVisibility() != View.INVISIBLE) {
                        adMobAdView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void showAdLocal() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adCalled) {
                    if (!adMobAdView.isEnabled()) {
                        adMobAdView.setEnabled(true);
                    }
                    // Only an INVISIBLE banner is made visible again; a GONE one stays gone.
                    if (adMobAdView.getVisibility() == View.INVISIBLE) {
                        adMobAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Wraps the string under the BUNDLE_ID key, so a height of 50 becomes {"bundleid":"50"}. A
     * JSONException is only logged, and the message is still sent with whatever the object holds.
     */
    public static void sendInAppMsgToCpp(String methodName, String paramsToCpp) {
        JSONObject params = new JSONObject();
        try {
            params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNDKHelper.SendMessageWithParameters(methodName, params);
    }
}
