package com.vallenex.innerdriver.ui.presenter.upload;

import com.vallenex.innerdriver.ui.upload.UploadContract;

import java.util.Map;

import okhttp3.MultipartBody;

public class UploadPresenter extends UploadContract.UploadPresenter{



    @Override
    public void loadUploadState(Map<String, Object> params) {
        presenter.loadUploadState(params);
    }

    @Override
    public void submitForm(Map<String, Object> params) {
        presenter.submitForm(params);
    }

    @Override
    public void uploadFile(Map<String, Object> params, MultipartBody.Part partBody) {
        presenter.uploadWithPart(params,partBody);
    }

    @Override
    public void deleteItem(Map<String, Object> params) {
        presenter.deleteItem(params);
    }

    @Override
    public void updateStatus(Map<String, Object> params) {
        presenter.updateStatus(params);
    }

    @Override
    public void loadDetail(Map<String, Object> params) {
        presenter.loadDetail(params);
    }

    @Override
    public void confirmOrder(Map<String, Object> params) {
        presenter.confirmOrder(params);
    }

    @Override
    public void cancelOrder(Map<String, Object> params) {
        presenter.cancelOrder(params);
    }

    @Override
    public void payOrder(Map<String, Object> params) {
        presenter.payOrder(params);
    }

    @Override
    public void rateOrder(Map<String, Object> params) {
        presenter.rateOrder(params);
    }

    @Override
    public void refreshList(Map<String, Object> params) {
        presenter.refreshList(params);
    }

    @Override
    public void loadMore(Map<String, Object> params) {
        presenter.loadMore(params);
    }

    @Override
    public void searchItems(Map<String, Object> params) {
        presenter.searchItems(params);
    }

    @Override
    public void saveDraft(Map<String, Object> params) {
        this.presenter.saveDraft(params);
    }

    @Override
    public void syncData(Map<String, Object> params) {
        this.presenter.syncData(params);
    }
}
