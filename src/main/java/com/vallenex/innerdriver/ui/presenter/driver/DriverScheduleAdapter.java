package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.ReportContract;

import java.util.Map;

/**
 * Dispatch-pattern settings requests; each map goes to its ApiRequester request unchanged.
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
