package com.vallenex.innerdriver.ui.presenter.upload;

import com.vallenex.innerdriver.ui.upload.UploadContract;

import java.util.Map;

import okhttp3.MultipartBody;

public class UploadPresenter extends UploadContract.UploadPresenter{



    @Override
    public void loadUploadState(Map<String, Object> params) {
        presenter.setDefaultCar(params);
    }

    @Override
    public void submitForm(Map<String, Object> params) {
        presenter.deleteCar(params);
    }

    @Override
    public void uploadFile(Map<String, Object> params, MultipartBody.Part partBody) {
        presenter.uploadWithPart(params,partBody);
    }

    @Override
    public void deleteItem(Map<String, Object> params) {
        presenter.insertXmDriver(params);
    }

    @Override
    public void updateStatus(Map<String, Object> params) {
        presenter.getCarBrand(params);
    }

    @Override
    public void loadDetail(Map<String, Object> params) {
        presenter.getHotCarBrand(params);
    }

    @Override
    public void confirmOrder(Map<String, Object> params) {
        presenter.getCarType(params);
    }

    @Override
    public void cancelOrder(Map<String, Object> params) {
        presenter.identifyDriver2(params);
    }

    @Override
    public void payOrder(Map<String, Object> params) {
        presenter.getXmDriverMessage(params);
    }

    @Override
    public void rateOrder(Map<String, Object> params) {
        presenter.getXmCarMessage(params);
    }

    @Override
    public void refreshList(Map<String, Object> params) {
        presenter.alterCarIdentify(params);
    }

    @Override
    public void loadMore(Map<String, Object> params) {
        presenter.getXmCarDriverMessage(params);
    }

    @Override
    public void searchItems(Map<String, Object> params) {
        presenter.insertXmCar(params);
    }

    @Override
    public void saveDraft(Map<String, Object> params) {
        this.presenter.alterDriverIdentify(params);
    }

    @Override
    public void syncData(Map<String, Object> params) {
        this.presenter.alterTaxiIdentify(params);
    }
}
