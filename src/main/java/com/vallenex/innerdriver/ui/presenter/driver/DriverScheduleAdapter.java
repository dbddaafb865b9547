package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.ReportContract;

import java.util.Map;

/**
 * 上报相关请求，参数直接交给数据层处理
 */
public class DriverScheduleAdapter extends ReportContract.View2 {

    /**
     * Report data is forwarded untouched; the key names are whatever the caller supplies.
     */
    @Override
    public void loadSettings(Map<String, Object> reportData) {
        presenter.getPatternSetting(reportData);
    }

    @Override
    public void submitSettings(Map<String, Object> resultData) {
        presenter.updatePatternSetting(resultData);
    }
}
