package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.FileContract;

import java.io.File;
import java.util.Map;

/**
 * 文件相关请求，直接交给数据层处理
 */
public class DriverFileAdapter extends FileContract.View2 {

    /**
     * Each method hands its argument straight to its ApiRequester request; null files or maps are
     * not checked here.
     */
    @Override
    public void uploadFaceCompare(File file) {
        presenter.uploadFaceCompare(file);
    }

    @Override
    public void uploadFaceBase(File file) {
        presenter.uploadFaceBase(file);
    }

    @Override
    public void checkFaceBase(Map<String, Object> fileInfo) {
        presenter.checkFaceBase(fileInfo);
    }
}
