package com.vallenex.innerdriver.ui.presenter.driver;

import com.vallenex.innerdriver.ui.contract.home.UpdateContract;

import java.util.Map;

/**
 * 版本更新请求，参数直接交给数据层处理
 */
public class DriverCallbackAdapter extends UpdateContract.View2 {

    /**
     * Forwards the map as is; no keys are added here.
     */
    @Override
    public void getCityList(Map<String, Object> result) {
        presenter.getInterBanciCity(result);
    }
}
