/*
 * Main screen that, once its layout is set, starts app-wide services: a one-shot location fix
 * saved into AppConfig, a default Realm announced over EventBus, the customer-service SDK, a
 * customer-info fetch, the root MainFragment and a daily growth-value request. EventBus links it
 * to the rest of the app: MainEvent refetches user info, LoginEvent logs out to LoginActivity and
 * LoadingDialogEvent shows or hides the shared dialog. Registering in initView is paired with
 * unregistering and closing the Realm in onDestroy.
 */
package shop.much.yanwei;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.AppUtils;
import com.m7.imkfsdk.utils.SharedPreferenceUtil;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.mine.presenter.UserPresenter;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.event.LoadingDialogEvent;
import shop.much.yanwei.event.LoginEvent;
import shop.much.yanwei.event.MainEvent;
import shop.much.yanwei.event.RealmEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.system.location.LocationHelper;
import shop.much.yanwei.system.location.LocationListener;
import shop.much.yanwei.util.CustomerUtil;
import shop.much.yanwei.util.DeviceUtil;

public class MainActivity extends BaseMainActivity {

    private static final long WAIT_TIME = 2000L;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long TOUCH_TIME = 0;

    public Realm realm;

    private MainFragment mMainFragment;

    private UserPresenter userPresenter;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registering also delivers any sticky MainEvent to onMainEvent, which may create
        // userPresenter before the null check below.
        EventBus.getDefault().register(this);
        DeviceUtil.getInstance().setOnlySign(this);
        loadingDialog = new LoadingDialog(this);

        SharedPreferenceUtil.getInstance().init(this);

        initLocation();
        initSystem();
        initKfService();

        if (userPresenter == null) {
            userPresenter = new UserPresenter();
        }
        userPresenter.getCustomerInfo();

        // Loads MainFragment only when none is attached yet, such as after the activity is
        // recreated, so it is not added twice; in that case mMainFragment stays null.
        if (findFragment(MainFragment.class) == null) {
            mMainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_container, mMainFragment);
        }

        dailyGrowthValue();

    }


    private void initLocation() {
        LocationHelper helper = LocationHelper.getInstance(this);

        helper.setLocationListener(new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                AppConfig.getInstance().setLatitude(latitude);
                AppConfig.getInstance().setLongitude(longitude);
                AppConfig.getInstance().setProvince(location.getProvince());
                AppConfig.getInstance().setCity(location.getCity());
                AppConfig.getInstance().setDistrict(location.getDistrict());
                AppConfig.getInstance().setStreet(location.getStreet() + location.getStreetNumber());
                // Stops after the first fix, so each start yields one location update into
                // AppConfig.
                helper.stop();
            }
        });

        helper.start();

    }

    private void initKfService() {
        CustomerUtil.getInstance().initSdk(this);
    }


    private LoadingDialog loadingDialog;

    private void initSystem() {
        try {
            // The Realm opened here is handed to subscribers through RealmEvent and closed in
            // onDestroy; a failure is only logged and leaves realm null, which onDestroy checks.
            realm = Realm.getDefaultInstance();
            EventBus.getDefault().post(new RealmEvent(getClass().getName(), realm));
        } catch (Exception e) {
            Log.i("gw", "system：" + e.getMessage());
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Exits only when this press comes within WAIT_TIME of the last toast; e.g. toast at
            // 10,000 ms, a press at 11,500 ms exits, while one at 12,500 ms shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                AppUtils.exitApp();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Sticky, so a MainEvent posted before this activity registered is still received; only the
     * event_login key is handled, by refetching customer info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEvent(MainEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventKey() != null) {
            switch (event.getEventKey()) {
                case "event_login":
                    if (userPresenter == null) {
                        userPresenter = new UserPresenter();
                    }
                    userPresenter.getCustomerInfo();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event != null) {
            Intent intent = new Intent(MuchApplication.getAppContext(), LoginActivity.class);
            // Clears the login state before opening LoginActivity, then finishes so the main
            // screen is not left behind it.
            AppConfig.getInstance().loginOut();
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(LoadingDialogEvent event) {
        // A null event or one with isShow false falls into the dismiss branch; the isShowing
        // checks keep repeated events from showing or dismissing twice.
        if (event != null && event.isShow()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void dailyGrowthValue() {

        String commissionType = AppConfig.getInstance().getCommissionType();
        // Empty or CUSTOMER commission types never send the request.
        if (TextUtils.isEmpty(commissionType) || "CUSTOMER".equals(commissionType)) {
            return;
        }

        long time = new Date().getTime();
        long dailyGrouthTime = AppConfig.getInstance().getDailyGrouthTime();

        // The stored time is the next midnight after the last success, so a successful request is
        // not repeated until that midnight passes; an error or a non-200 code leaves the time
        // unchanged and the next launch tries again.
        if (time > dailyGrouthTime) {
            HttpUtil.getInstance().getApiService().dailyGrowthValue()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean<Object>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(ResponseBean<Object> bean) {
                            if (bean.getCode() == 200) {
                                saveBeforeDawn2Local();
                            }
                        }
                    });
        }


    }

    /**
     * 保存 第二天零点的时间 到本地
     */
    private void saveBeforeDawn2Local() {

        // Builds the next local midnight by adding one day, then zeroing AM_PM, HOUR, MINUTE and
        // SECOND; e.g. 15:30:20 on the 4th becomes 00:00:00 on the 5th, with month ends rolled
        // over by Calendar.
        Calendar verycalendar = Calendar.getInstance();
        verycalendar.setTime(new Date());
        verycalendar.add(Calendar.DAY_OF_MONTH, 1);
        verycalendar.set(Calendar.AM_PM, 0);
        verycalendar.set(Calendar.HOUR, 0);
        verycalendar.set(Calendar.MINUTE, 0);
        verycalendar.set(Calendar.SECOND, 0);
        Date tomorrowZero = verycalendar.getTime();
        AppConfig.getInstance().setDailyGrouthTime(tomorrowZero.getTime());
    }
}
