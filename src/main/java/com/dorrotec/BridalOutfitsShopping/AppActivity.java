/*
 * Starts the engine activity, then stores itself in AppsConsts.contxt and gives AndroidNDKHelper a
 * new NDKReciever, so native messages reach handlers only after onCreate. The interstitial runs in
 * two steps: interAdLoader replaces the field with a freshly loaded ad, and displayInterstitial
 * later shows it on the UI thread.
 */
package com.dorrotec.BridalOutfitsShopping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: joins the cocos2d-x engine to NDKReciever and serves its ad calls.
 */
public class AppActivity extends Cocos2dxActivity {

    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsConsts.contxt = this;
        AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
    }

    public boolean isConnectingToInternet(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    public void interAdLoader() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guards against a show before any load, or of an ad that is not yet ready.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }
}
