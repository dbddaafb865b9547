// Stand-in for the AMap maps SDK's BitmapDescriptor: an icon given as a bitmap or a resource id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap it was made from; null for one made from a resource id (nothing decodes it here). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
