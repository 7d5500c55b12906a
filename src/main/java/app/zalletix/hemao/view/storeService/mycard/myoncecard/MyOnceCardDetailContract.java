/*
 * View callbacks for the one-off card detail screen: showing the card detail, showing the payment
 * QR code, showing the settled payment result, and two separate error paths, one for detail
 * loading and one for the pay code.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardPay;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * @desception 一次性卡详情接口
 */
public class MyOnceCardDetailContract {
    public interface View2 extends MvpView{
        void showCardDetail(MyOnceCardDetailBean data);

        /**
         * pollRefresh is false for the first code request and true when the periodic refresh
         * supplied the code.
         */
        void showScanPayCode(ScanPayCodeBean data,boolean pollRefresh);

        /**
         * 扫码支付轮询支付成功，显示核销结果
         */
        void showPayResult(MyOnceCardPay data);

        /**
         * 数据加载错误
         */
        void showLoadError(String errorStr);

        /**
         * 扫码支付二维码错误
         */
        void showPayError(String errorStr);
    }
}
