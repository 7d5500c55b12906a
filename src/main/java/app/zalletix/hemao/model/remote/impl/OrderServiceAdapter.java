/*
 * Implements the service contract's Requester by passing each after-sale request straight to the
 * shared ApiClient instance, with results arriving through the given handler. The two methods
 * differ only in the extra string.
 */
package app.zalletix.hemao.model.remote.impl;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.drag.service.ServiceContract.Requester;

import com.sylarix.module.network.BaseApiRequest;

/**
 * Adapter 订单售后
 */
public class OrderServiceAdapter implements Requester {

    @Override
    public void requestServiceWithExtra(String orderId, String refundId, String type, String extra,
            BaseApiRequest handler) {
        ApiClient.getInstance().requestServiceWithExtra(orderId, refundId, type, extra, handler);
    }

    @Override
    public void requestService(String orderId, String refundId, String type, BaseApiRequest handler) {
        ApiClient.getInstance().requestService(orderId, refundId, type, handler);
    }
}
