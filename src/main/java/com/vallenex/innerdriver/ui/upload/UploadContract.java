/*
 * Declares the presenter contract for driver and car registration. A concrete UploadPresenter must
 * implement fifteen abstract operations covering car selection and deletion, brand and type
 * lookups, driver and car records, identity changes and a file upload. Each takes an untyped
 * request map whose keys the implementation defines.
 */
package com.vallenex.innerdriver.ui.upload;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface UploadContract {
    abstract class UploadPresenter extends BasePresenter<BaseView> {
        public abstract void setDefaultCar(Map<String, Object> request);
        /**
         * The only operation with a second argument: an OkHttp multipart part named portrait,
         * passed alongside the map.
         */
        public abstract void uploadFile(Map<String, Object> request, MultipartBody.Part portrait);
        public abstract void deleteCar(Map<String, Object> request);
        public abstract void insertXmDriver(Map<String, Object> request);
        public abstract void getCarBrand(Map<String, Object> request);
        public abstract void getHotCarBrand(Map<String, Object> request);
        public abstract void getCarType(Map<String, Object> request);
        public abstract void identifyDriver2(Map<String, Object> request);
        public abstract void getXmDriverMessage(Map<String, Object> request);
        public abstract void getXmCarMessage(Map<String, Object> request);
        public abstract void alterCarIdentify(Map<String, Object> request);
        public abstract void getXmCarDriverMessage(Map<String, Object> request);
        public abstract void insertXmCar(Map<String, Object> request);
        public abstract void alterDriverIdentify(Map<String, Object> request);
        public abstract void alterTaxiIdentify(Map<String, Object> request);
    }
}
