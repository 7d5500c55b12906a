/*
 * Subscriber that hides a ProgressView's loading indicator when a value or an error arrives and
 * hands the outcome to the abstract onSuccess and onFailure.
 */
package com.sylarix.androidframe.rxjava;

import com.sylarix.androidframe.base2.mvp.view.ProgressView;

import rx.Subscriber;

/**
 * 可撤销的subscriber  - 进度条
 */

public abstract class ProgressSubscriber<T> extends Subscriber<T>
{
    private ProgressView progressView;
    // 是否显示进度条
    private boolean showProgress = true;

    public ProgressSubscriber(ProgressView pd)
    {
        progressView = pd;
    }

    public ProgressSubscriber(ProgressView pd, boolean isShow)
    {
        progressView = pd;
        showProgress = isShow;
    }

    @Override
    public void onError(Throwable e)
    {
        if (showProgress)
        {
            if (progressView != null)
            {
                progressView.hideLoading();
            }
        }

        // A null throwable hides the loader but reaches neither onRequestError nor onFailure.
        if (e != null)
        {
            if (progressView != null)
            {
                progressView.onRequestError(e.getMessage());
            }

            onFailure(e);
        }
    }

    @Override
    public void onNext(T t)
    {
        // hideLoading runs for every value, so a stream with several values calls it again each
        // time.
        if (showProgress)
        {
            if (progressView != null)
            {
                progressView.hideLoading();
            }
        }

        onSuccess(t);
    }

    /**
     * Completion does nothing, so a stream that finishes without any value leaves the loader as it
     * was.
     */
    @Override
    public void onCompleted()
    {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
