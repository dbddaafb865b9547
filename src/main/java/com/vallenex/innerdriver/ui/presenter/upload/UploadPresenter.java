/*
 * Implements the upload contract for driver and car records by forwarding each parameter map,
 * unchanged, to an ApiRequester method. The requester is the one BasePresenter.attach creates and
 * detach clears, so every call must come between the two. Most methods map one-to-one by name;
 * uploadFile is the only one that also carries a multipart file part.
 */
package com.vallenex.innerdriver.ui.presenter.upload;

import com.vallenex.innerdriver.ui.upload.UploadContract;

import java.util.Map;

import okhttp3.MultipartBody;

public class UploadPresenter extends UploadContract.UploadPresenter{



    @Override
    public void setDefaultCar(Map<String, Object> params) {
        presenter.setDefaultCar(params);
    }

    @Override
    public void deleteCar(Map<String, Object> params) {
        presenter.deleteCar(params);
    }

    @Override
    public void uploadFile(Map<String, Object> params, MultipartBody.Part partBody) {
        // The map and the multipart part go together to uploadWithPart, the only call in this
        // class that sends a file body along with the parameter map.
        presenter.uploadWithPart(params,partBody);
    }

    @Override
    public void insertXmDriver(Map<String, Object> params) {
        presenter.insertXmDriver(params);
    }

    @Override
    public void getCarBrand(Map<String, Object> params) {
        presenter.getCarBrand(params);
    }

    @Override
    public void getHotCarBrand(Map<String, Object> params) {
        presenter.getHotCarBrand(params);
    }

    @Override
    public void getCarType(Map<String, Object> params) {
        presenter.getCarType(params);
    }

    @Override
    public void identifyDriver2(Map<String, Object> params) {
        presenter.identifyDriver2(params);
    }

    @Override
    public void getXmDriverMessage(Map<String, Object> params) {
        presenter.getXmDriverMessage(params);
    }

    @Override
    public void getXmCarMessage(Map<String, Object> params) {
        presenter.getXmCarMessage(params);
    }

    @Override
    public void alterCarIdentify(Map<String, Object> params) {
        presenter.alterCarIdentify(params);
    }

    @Override
    public void getXmCarDriverMessage(Map<String, Object> params) {
        presenter.getXmCarDriverMessage(params);
    }

    @Override
    public void insertXmCar(Map<String, Object> params) {
        presenter.insertXmCar(params);
    }

    @Override
    public void alterDriverIdentify(Map<String, Object> params) {
        // this.presenter refers to the same inherited requester field the other methods use
        // without the prefix.
        this.presenter.alterDriverIdentify(params);
    }

    @Override
    public void alterTaxiIdentify(Map<String, Object> params) {
        this.presenter.alterTaxiIdentify(params);
    }
}
