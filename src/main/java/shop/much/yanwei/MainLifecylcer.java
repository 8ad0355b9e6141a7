/*
 * Notifies the server each time the app comes back to the foreground. Constructing it adds it as
 * an observer of the given lifecycle. On ON_CREATE it registers an app-status listener whose
 * onForeground sends the userAwaken request on the IO scheduler, and the response is ignored.
 */
package shop.much.yanwei;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class MainLifecylcer implements LifecycleObserver {

    public MainLifecylcer(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The listener is registered under this observer as key, once per ON_CREATE; onBackground
        // does nothing.
        AppUtils.registerAppStatusChangedListener(this, new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground() {
                userAwaken();
            }

            @Override
            public void onBackground() {

            }
        });
    }

    private void userAwaken() {
        HttpUtil.getInstance().getApiService().userAwaken()
                .compose(RxUtils.<BaseResponseBean>ioSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseResponseBean>() {
                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {

                    }

                });
    }

}
