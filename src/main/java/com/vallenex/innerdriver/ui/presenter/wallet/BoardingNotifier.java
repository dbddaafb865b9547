/*
 * Forwards pickup, rating, arrival, phone and order-detail maps to presenter requests. It also
 * speaks the arrival and boarding prompts through a speech engine. That engine comes from
 * TtsEngineFactory with the BAIDUTTS type and the inherited context.
 */
package com.vallenex.innerdriver.ui.presenter.wallet;

import com.vallenex.innerdriver.order.OrderDetail;
import com.vallenex.innerdriver.ui.contract.wallet.WalletContract;
import com.vallenex.innerdriver.utils.format.TrackManager;
import com.vallenex.innerdriver.utils.tts.TtsEngineFactory;

import java.util.Map;

/**
 * Order actions of the pickup and trip screens go to their ApiRequester requests; also speaks the
 * pickup and boarding prompts.
 */
public class BoardingNotifier extends WalletContract.View2 {

    /**
     * Each order action forwards its map to its ApiRequester request without change.
     */
    @Override
    public void submitScore(Map<String, Object> data) {
        presenter.evaluatePassenger(data);
    }

    @Override
    public void submitRating(Map<String, Object> data) {
        // submitScore and submitRating reach different requests, evaluatePassenger and
        // evaluateInterPassenger.
        presenter.evaluateInterPassenger(data);
    }

    @Override
    public void reportArrival(Map<String, Object> data) {
        // reportArrival and submitArrival both send the abnormal-order report, not an arrival
        // request. confirmArrival is the method that reaches arriveStart.
        presenter.reportAbnormalOrder(data);
    }

    @Override
    public void submitArrival(Map<String, Object> data) {
        presenter.reportAbnormalOrder(data);
    }

    @Override
    public void bookReceivePassenger(Map<String, Object> data) {
        presenter.bookReceivePassenger(data);
    }

    @Override
    public void confirmArrival(Map<String, Object> data) {
        presenter.arriveStart(data);
    }

    @Override
    public void submitPhone(Map<String, Object> data) {
        presenter.updatePhone(data);
    }

    @Override
    public void loadOrderDetail(Map<String, Object> data) {
        presenter.getInterOrderDetail(data);
    }

    /**
     * Asks the factory for an engine on every call and speaks a fixed prompt.
     */
    public void notifyArrival() {
        TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context)
                .speak("您已到达乘客起点，请尽快联系乘客上车，以免耽误行程");
    }
    public void announceDeparture(OrderDetail order, TrackManager mTrackManager) {
        // A null order means nothing is spoken.
        if (order != null) {
            // The prompt includes the destination from order.getArriveName(), joined into the
            // sentence as is.
            TtsEngineFactory.create(TtsEngineFactory.TtsEngineType.BAIDUTTS, context)
                    .speak("乘客已上车，现在出发送乘客去往"+order.getArriveName()+"，请后排乘客系好安全带");
        }
    }

}
