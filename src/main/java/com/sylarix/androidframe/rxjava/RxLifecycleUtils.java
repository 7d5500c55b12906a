/*
 * Builds RxJava 1 Observable transformers that subscribe upstream on the io scheduler and deliver
 * on the Android main thread. The lifecycle variants also cut the stream off at an RxLifecycle
 * event: DESTROY for the support activity and DESTROY_VIEW for both fragment types. The progress
 * variants add a doOnSubscribe step that shows or hides a ProgressView when the subscription
 * starts. The bindLifecycle, bindToLifecycle, apply and WithLoading methods only delegate to the
 * bindActivityLifecycle overloads, and every lifecycle variant goes through LifecycleBinder, which
 * uses the one owner it was given.
 */
package com.sylarix.androidframe.rxjava;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;
import com.sylarix.androidframe.base2.mvp.view.ProgressView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 管理RxJava生命周期的工具类,避免RxJava导致的内存泄漏
 */

public class RxLifecycleUtils
{
    //让订阅的生命周期绑定到Activity上
    public static <T> Observable.Transformer<T, T> bindActivityLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity activityLifecycle)
    {
        // A new LifecycleBinder is made each time the transformer is applied, so one transformer
        // can be composed onto several observables.
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // 结束时机为onDestory
                return new LifecycleBinder<T>(activityLifecycle).bind(observable);
            }
        };
    }

    //让订阅的生命周期绑定到Fragment上(这里有两个类型的Fragment)
    public static <T> Observable.Transformer<T, T> bindFragmentLifecycle(final RxFragment fragmentLifecycle)
    {
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // Framework RxFragment: the stream ends at DESTROY_VIEW, so values stop once the
                // fragment's view is destroyed, even if the fragment itself lives on.
                return new LifecycleBinder<T>(fragmentLifecycle).bind(observable);
            }
        };
    }

    /**
     * Support-library RxFragment overload; it also ends at DESTROY_VIEW rather than DESTROY.
     */
    public static <T> Observable.Transformer<T, T> bindSupportFragmentLifecycle(final com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle)
    {
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                return new LifecycleBinder<T>(supportFragmentLifecycle).bind(observable);
            }
        };
    }

    // 跟以上方法的区别：该方法已经加上了进度条（可自定义）
    public static <T> Observable.Transformer<T, T> bindActivityLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity activityLifecycle, final ProgressView progressView, final boolean show)
    {
        // Each time this is applied, the chain is the lifecycle binding and schedulers from
        // LifecycleBinder, with the doOnSubscribe progress step on top.
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // doOnSubscribe sits after subscribeOn, so its action runs on the calling thread
                // at subscribe time, not on the io scheduler.
                return new LifecycleBinder<T>(activityLifecycle)
                        .bind(observable)
                        .doOnSubscribe(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                // show=false calls hideLoading at subscribe time instead of
                                // leaving the view alone.
                                if (show)
                                {
                                    // progressView is used without a null check, so callers of the
                                    // progress variants must pass a non-null view.
                                    progressView.showLoading();
                                }
                                else
                                {
                                    progressView.hideLoading();
                                }
                            }
                        });
            }
        };
    }

    // 跟以上方法的区别：该方法已经加上了进度条（可自定义）
    public static <T> Observable.Transformer<T, T> bindActivityLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity activityLifecycle, final ProgressView progressView)
    {
        // Same as the three-argument form with show=true: the loader is always shown on subscribe.
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                return new LifecycleBinder<T>(activityLifecycle)
                        .bind(observable)
                        .doOnSubscribe(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                progressView.showLoading();
                            }
                        });
            }
        };
    }

    // 跟以上方法的区别：该方法已经加上了进度条（可自定义）
    public static <T> Observable.Transformer<T, T> bindSupportFragmentLifecycle(final com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle, final ProgressView progressView, final boolean show)
    {
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // Same progress step as the activity form, on top of the support fragment's
                // DESTROY_VIEW binding.
                return new LifecycleBinder<T>(supportFragmentLifecycle)
                        .bind(observable)
                        .doOnSubscribe(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                if (show)
                                {
                                    progressView.showLoading();
                                }
                                else
                                {
                                    progressView.hideLoading();
                                }
                            }
                        });
            }
        };
    }

    // 跟以上方法的区别：该方法已经加上了进度条（可自定义）
    public static <T> Observable.Transformer<T, T> bindFragmentLifecycle(final RxFragment fragmentLifecycle, final ProgressView progressView, final boolean show)
    {
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // Framework-fragment variant of the progress step; the binding ends at
                // DESTROY_VIEW.
                return new LifecycleBinder<T>(fragmentLifecycle)
                        .bind(observable)
                        .doOnSubscribe(new Action0()
                        {
                            @Override
                            public void call()
                            {
                                if (show)
                                {
                                    progressView.showLoading();
                                }
                                else
                                {
                                    progressView.hideLoading();
                                }
                            }
                        });
            }
        };
    }

    // 只切换线程，不绑定生命周期
    public static <T> Observable.Transformer<T, T> bindIoMainThread()
    {
        // No lifecycle is bound, so the subscription lasts until the stream terminates or the
        // caller unsubscribes.
        return new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> observable)
            {
                // subscribeOn moves subscription and upstream work to io; observeOn moves delivery
                // to the main thread, where views may be touched.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // 以下为同一绑定的其它调用形式：只传生命周期时同 bindActivityLifecycle(lifecycle)，
    // 带进度 View 时订阅即显示加载框，带 show 时 true 显示、false 隐藏
    public static <T> Observable.Transformer<T, T> bindLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle)
    {
        // These renamed forms add nothing to the call they forward.
        return bindActivityLifecycle(lifecycle);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView)
    {
        return bindActivityLifecycle(lifecycle, progressView);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle)
    {
        return bindActivityLifecycle(lifecycle);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView)
    {
        return bindActivityLifecycle(lifecycle, progressView);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    /**
     * Two-argument alias, so the loader is always shown on subscribe.
     */
    public static <T> Observable.Transformer<T, T> applyLifecycle(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView)
    {
        return bindActivityLifecycle(lifecycle, progressView);
    }

    public static <T> Observable.Transformer<T, T> bindWithLoading(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycleWithLoading(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycleWithView(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    /**
     * Like every alias here, it adds the DESTROY binding as well as the io and main-thread
     * schedulers.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers(final com.trello.rxlifecycle.components.support.RxAppCompatActivity lifecycle, final ProgressView progressView, final boolean show)
    {
        return bindActivityLifecycle(lifecycle, progressView, show);
    }

    /**
     * Holds a lifecycle owner of one of three kinds; each constructor sets exactly one field and
     * leaves the other two null.
     */
    private static class LifecycleBinder<T>
    {
        private com.trello.rxlifecycle.components.support.RxAppCompatActivity activityLifecycle;
        private RxFragment fragmentLifecycle;
        private com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle;

        public LifecycleBinder(com.trello.rxlifecycle.components.support.RxAppCompatActivity activityLifecycle)
        {
            this.activityLifecycle = activityLifecycle;
        }

        public LifecycleBinder(RxFragment fragmentLifecycle)
        {
            this.fragmentLifecycle = fragmentLifecycle;
        }

        public LifecycleBinder(com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle)
        {
            this.supportFragmentLifecycle = supportFragmentLifecycle;
        }

        /**
         * Checks the activity, then the framework fragment, then the support fragment; because
         * only one field is set, at most one branch runs.
         */
        private Observable<T> bind(Observable<T> observable)
        {
            Observable<T> bound = null;

            if (activityLifecycle != null)
            {
                // bindUntilEvent cuts the stream off when the activity emits DESTROY.
                bound = observable.compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY));
            }
            else if (fragmentLifecycle != null)
            {
                bound = observable.compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
            else if (supportFragmentLifecycle != null)
            {
                bound = observable.compose(supportFragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }

            // The lifecycle binding is composed first, and the scheduler calls then wrap the bound
            // stream.
            if (bound != null)
            {
                return bound.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }

            // Reached when a null owner was passed to a constructor, for example
            // bindActivityLifecycle(null): only the thread switch is applied, with no lifecycle
            // binding.
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
