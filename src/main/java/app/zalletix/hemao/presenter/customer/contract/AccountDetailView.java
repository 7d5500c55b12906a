/*
 * Callbacks a screen implements to receive pages of account records, or to hear that loading them
 * failed.
 */
package app.zalletix.hemao.presenter.customer.contract;

import app.zalletix.hemao.model.javabean.customer.AccountRecordBean;

import java.util.List;

/**
 * The wallet's account detail: one page of balance records at a time.
 */
public interface AccountDetailView {
    void showRecords(boolean isAppend, List<AccountRecordBean> records, int total);

    void showRecordsFailed();
}
