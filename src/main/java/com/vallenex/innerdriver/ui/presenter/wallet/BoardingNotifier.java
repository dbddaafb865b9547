package com.vallenex.innerdriver.ui.presenter.wallet;

import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.ui.a.j.WalletContract;
import com.vallenex.innerdriver.utils.format.TrackManager;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;

import java.util.Map;

/**
 * 账户相关请求交给数据层处理，并负责接送乘客的语音播报
 */
public class BoardingNotifier extends WalletContract.View2 {

    /**
     * Each wallet method forwards its map to the model without change.
     */
    @Override
    public void showBalance(Map<String, Object> data) {
        model.requestBalance(data);
    }

    @Override
    public void showWithdraw(Map<String, Object> data) {
        model.requestWithdraw(data);
    }

    @Override
    public void showBankCards(Map<String, Object> data) {
        model.requestTripStatus(data);
    }

    @Override
    public void showIncome(Map<String, Object> data) {
        model.requestIncome(data);
    }

    @Override
    public void showBills(Map<String, Object> data) {
        model.requestTripStart(data);
    }

    @Override
    public void showRecharge(Map<String, Object> data) {
        model.requestRecharge(data);
    }

    @Override
    public void showCoupons(Map<String, Object> data) {
        model.requestWalletCoupons(data);
    }

    @Override
    public void showDeposit(Map<String, Object> data) {
        model.requestDeposit(data);
    }

    /**
     * Creates a new BAIDUTTS engine on every call and speaks a fixed arrival prompt.
     */
    public void notifyArrival() {
        TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context)
                .speak("您已到达乘客起点，请尽快联系乘客上车，以免耽误行程");
    }
    /**
     * Nothing is spoken when order is null; the destination in the prompt comes from
     * getArriveName.
     */
    public void announceDeparture(OrderDetail order, TrackManager mTrackManager) {
        if (order != null) {
            TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context)
                    .speak("乘客已上车，现在出发送乘客去往"+order.getArriveName()+"，请后排乘客系好安全带");
        }
    }

}
