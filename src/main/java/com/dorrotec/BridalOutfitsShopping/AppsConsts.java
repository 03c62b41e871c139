/*
 * Gathers app-wide constants: the key for parameters sent to native code, ad-loading keys, the
 * project folder name, both ad unit ids, and a static activity slot.
 */
package com.dorrotec.BridalOutfitsShopping;

public class AppsConsts {
    public static AppActivity contxt;
    public static final String BUNDLE_ID = "bundleid";
    public static final String LOAD_ADMOB = "loadADMob";
    public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
    public static final String PROJECT_NAME = "BridalOutfitsShopping";
    public static final String AD_MOB_BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
}
