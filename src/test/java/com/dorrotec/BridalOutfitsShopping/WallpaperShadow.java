// Stands in for Robolectric 4.18.1's WallpaperManager shadow, which cannot load below SDK 36: keeps the bitmap set.
package com.dorrotec.BridalOutfitsShopping;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        // Keeps only the full image, ignoring the crop, backup and which arguments, and returns a
        // fixed 1 as the wallpaper id.
        bitmap = fullImage;
        return 1;
    }
}
