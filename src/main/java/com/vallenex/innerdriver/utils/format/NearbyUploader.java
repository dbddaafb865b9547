/*
 * Reports the driver's position to the AMap nearby service. One shared instance is created lazily.
 * startUpload registers a callback that the SDK calls at each interval; it reads the latest
 * coordinates from ApiConstants and tags them with the given user id. It also registers a listener
 * that only logs. stopNearbyService undoes this: it sets the user id, stops the automatic upload,
 * clears that user's record and destroys NearbySearch. Every method fetches
 * NearbySearch.getInstance again on each use.
 */
package com.vallenex.innerdriver.utils.format;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.utils.LocationNavigator;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;
import com.vallenex.innerdriver.utils.StringUtils;

public class NearbyUploader {
    private static NearbyUploader instance;
    private Context context;
    private NearbySearch nearbySearch;
    /**
     * Read from shared preferences once, when the instance is built, so later changes to the
     * stored id do not reach the singleton.
     */
    private String driverId;

    public NearbyUploader(Context context) {
        this.context = context;
        this.nearbySearch = NearbySearch.getInstance(MyApplication.getInstance());
        this.driverId = SharedPrefsUtils.getString(context, "driver_id");
    }

    /**
     * Lazy creation with a double null check. Only the Context from the first call is kept;
     * contexts passed later are ignored.
     */
    public static NearbyUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationNavigator.class) {
                if (instance == null) {
                    instance = new NearbyUploader(context);
                }
            }
        }

        return instance;
    }

    public void startUpload(final String userId, final int interval) {
        NearbySearch.getInstance(MyApplication.getInstance()).startUploadNearbyInfoAuto(new UploadInfoCallback() {
            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo info = new UploadInfo();
                info.setCoordType(1);
                info.setPoint(new LatLonPoint(StringUtils.toDouble(ApiConstants.latitude), StringUtils.toDouble(ApiConstants.longitude)));
                info.setUserID(userId);
                return info;
            }

        }, interval);
        // The listener only logs upload and clear codes; search results are ignored.
        NearbySearch.getInstance(MyApplication.getInstance()).addNearbyListener(new NearbySearch.NearbyListener() {
            @Override
            public void onUserInfoCleared(int infocode) {
                com.orhanobut.logger.Logger.d("onNearbyInfoUploaded", new Object[]{infocode + ""});
            }

            @Override
            public void onNearbyInfoUploaded(int infocode) {
                com.orhanobut.logger.Logger.d("onNearbyInfoUploaded", new Object[]{"附近派单上传: " + infocode});
            }

            @Override
            public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
            }
        });
    }

    /**
     * The user id is set before clearUserInfoAsyn so the clear targets that user. destroy runs
     * last, after every call that goes through getInstance. Any exception is printed and
     * swallowed.
     */
    public void stopNearbyService(String userId) {
        try {
            NearbySearch.getInstance(MyApplication.getInstance()).setUserID(userId);
            NearbySearch.getInstance(MyApplication.getInstance()).stopUploadNearbyInfoAuto();
            NearbySearch.getInstance(MyApplication.getInstance()).clearUserInfoAsyn();
            NearbySearch.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
