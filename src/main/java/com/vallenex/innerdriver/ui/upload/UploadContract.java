package com.vallenex.innerdriver.ui.upload;

import com.vallenex.innerdriver.ui.presenter.BasePresenter;
import com.vallenex.innerdriver.ui.presenter.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Every call takes an untyped key-value map, so key names and value types are not checked at
 * compile time. Callers and the implementation must agree on them.
 */
public interface UploadContract {
    abstract class UploadPresenter extends BasePresenter<BaseView> {
        public abstract void loadUploadState(Map<String, Object> request);
        /**
         * The only call that carries a file; the multipart part is passed beside the map, not
         * inside it.
         */
        public abstract void uploadFile(Map<String, Object> request, MultipartBody.Part portrait);
        public abstract void submitForm(Map<String, Object> request);
        public abstract void deleteItem(Map<String, Object> request);
        public abstract void updateStatus(Map<String, Object> request);
        public abstract void loadDetail(Map<String, Object> request);
        public abstract void confirmOrder(Map<String, Object> request);
        public abstract void cancelOrder(Map<String, Object> request);
        public abstract void payOrder(Map<String, Object> request);
        public abstract void rateOrder(Map<String, Object> request);
        public abstract void refreshList(Map<String, Object> request);
        public abstract void loadMore(Map<String, Object> request);
        public abstract void searchItems(Map<String, Object> request);
        public abstract void saveDraft(Map<String, Object> request);
        public abstract void syncData(Map<String, Object> request);
    }
}
