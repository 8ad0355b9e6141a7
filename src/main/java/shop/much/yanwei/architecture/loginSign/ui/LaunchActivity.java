/*
 * Shows the splash screen, waits about a second, then shows a start-up ad image cached by an
 * earlier launch while it fetches and caches the next one, and finally hands off to the main
 * screen or the login screen. A SwitchHandler drives the timing with three message codes: 293 runs
 * the delay and the ad setup, 291 advances the skip-circle countdown, and 292 ends at once. Ad
 * details persist between launches in the SharedPreferences keys start_ad_f, start_ad_type,
 * start_ad_sid and start_ad_url; initSharedPreference reads them and the download path writes
 * them. Deep links and ad taps are passed on as sticky LaunchEvents for the next screen to pick
 * up, and the exits shown all go through finishThis.
 */
package shop.much.yanwei.architecture.loginSign.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseMainActivity;
import shop.much.yanwei.base.ReadHelper;
import shop.much.yanwei.bean.AdCoopenBean;
import shop.much.yanwei.bean.RootStartAd;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.LaunchEvent;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.SkipAdCircle;

public class LaunchActivity extends BaseMainActivity {
    SharedPreferenceUtil sharedPreferenceUtil;
    @BindView(R.id.skip_circle)
    SkipAdCircle skipAdCircle;
    @BindView(R.id.im_start_ad)
    ImageView imStartAd;//启动页广告
    /**
     * fileName, type, sid and adUrl hold the ad saved on an earlier launch, as loaded by
     * initSharedPreference; type falls back to 3 when nothing is stored.
     */
    private String fileName;
    private int type;
    private String sid;
    String adUrl;
    /**
     * Countdown length in seconds; the skip circle counts quarter-second ticks, so its maximum is
     * adTime * 4, which is 16 here.
     */
    private int adTime = 4;
    /**
     * Response from this launch's own request; it stays null until getAdCoopen's onNext accepts a
     * response, so a tap before then skips adSetValue.
     */
    private AdCoopenBean adBean;


    @Override
    public void initView() {
        // Starts the 293 loop at once; the handler sets up the ad only on the second message,
        // about one second later.
        handler.sendEmptyMessage(293);
    }

    /**
     * Reads a deep link from the launching intent; when it has an id and a type it posts the
     * matching sticky LaunchEvent (9 article, 20 goods, 30 web page using activityUrl) and leaves
     * the screen. An unknown type also leaves the screen, but posts nothing.
     */
    public void onEventNotification() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            // This local type hides the ad-type field and only holds the link's query value.
            String type = uri.getQueryParameter("type");
            if (!"".equals(id) && type != null) {
                switch (type) {
                    case "9":
                        //文章
                        EventBus.getDefault().postSticky(new LaunchEvent("article", id));
                        break;
                    case "20":
                        //普通商品
                        EventBus.getDefault().postSticky(new LaunchEvent("goods", id));
                        break;
                    case "30":
                        //网页
                        String activityUrl = uri.getQueryParameter("activityUrl");//活动链接
                        EventBus.getDefault().postSticky(new LaunchEvent("web", activityUrl, ""));
                        break;
                }
                finishThis();
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_launch;
    }

    /**
     * Created together with the instance, so it exists before initView posts to it.
     */
    private SwitchHandler handler = new SwitchHandler(this);

    /**
     * Holds the activity through a WeakReference so queued delayed messages do not keep a
     * destroyed activity alive; handleMessage returns early once the activity has been collected.
     */
    public static class SwitchHandler extends Handler {
        private WeakReference<LaunchActivity> mWeakReference;

        SwitchHandler(LaunchActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        /**
         * Counts down on 293 messages: starting at 2, the second message reaches 0 and runs the ad
         * setup; later messages push it below zero, so the setup runs only once.
         */
        private long secondsBeforeAd = 2;

        @Override
        public void handleMessage(Message msg) {
            LaunchActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Each 291 tick adds one to the circle and schedules the next after 250 ms; with
            // adTime 4 it stops at progress 16, about four seconds in, and leaves the screen.
            if (msg.what == 291 && activity.skipAdCircle != null) {
                int progress = activity.skipAdCircle.getProgress() + 1;
                activity.skipAdCircle.setProgress(progress);
                if (progress < (activity.adTime * 4)) {
                    if (activity.handler != null)
                        activity.handler.sendEmptyMessageDelayed(291, 250);
                } else {
                    activity.finishThis();
                }
            }
            if (msg.what == 292) {
                activity.finishThis();
            }
            if (msg.what == 293) {
                secondsBeforeAd--;
                // The next 293 is posted before the check, so the loop keeps running until
                // finishThis clears the handler's queue.
                activity.handler.sendEmptyMessageDelayed(293, 1000);
                if (secondsBeforeAd == 0 && activity.skipAdCircle != null) {
                    activity.skipAdCircle.setMax(activity.adTime * 4);
                    // Order matters: initSharedPreference sets sharedPreferenceUtil and the stored
                    // ad fields that getAdCoopen's callback and loadStartAdPic read.
                    // onEventNotification runs last, so a deep link can still end the screen after
                    // the ad has started showing.
                    activity.initSharedPreference();
                    activity.getAdCoopen();
                    activity.loadStartAdPic();
                    activity.onEventNotification();
                }
            }
        }
    }

    /**
     * A tap on the ad first passes it to adSetValue, then forwards the stored link: type 3 as a
     * web event with adUrl, type 1 as a goods event with sid, and any other type with no event.
     * Both views then leave the screen.
     */
    @OnClick({R.id.im_start_ad, R.id.skip_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_start_ad:
                if (adBean != null) {
                    adSetValue(adBean, 1);
                }
                switch (type) {
                    case 3:
                        if (!"".equals(adUrl)) {
                            EventBus.getDefault().postSticky(new LaunchEvent("web", adUrl, ""));
                        }
                        break;
                    case 1:
                        if (!"".equals(sid)) {
                            EventBus.getDefault().postSticky(new LaunchEvent("goods", sid));
                        }
                        break;
                }
                finishThis();
                break;
            case R.id.skip_circle:
                finishThis();
                break;
        }
    }

    private void loadStartAdPic() {
        // Shows the image cached by an earlier launch and starts the 250 ms countdown; with no
        // stored name or no such file there is nothing to show, so the screen leaves at once.
        if (!"".equals(fileName) && FileUtil.isFileExists(fileName)) {
            File file = new File(AppConfig.getInstance().getCacheDir(), fileName);
            Log.e("gw", "文件目录:" + file.getParent());
            Log.e("gw", "文件大小:" + file.length());
            if (null != skipAdCircle)
                skipAdCircle.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(291, 250);
            // The override sizes the image to the screen width and to 50 pixels more than the
            // screen height, then center-crops it.
            Glide.with(this).load(new File(AppConfig.getInstance().getCacheDir(), fileName))
                    .centerCrop()
                    .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() + 50).into(imStartAd);
        } else {
            //启动页广告没有展示直接进入首页
            Log.e("gw", "文件不存在");
            finishThis();
        }
    }

    /**
     * Loads the ad that downLoadPic saved on an earlier launch; empty strings mean nothing was
     * stored.
     */
    private void initSharedPreference() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        fileName = SharedPreferenceUtil.getInstance().getString("start_ad_f", "");
        type = SharedPreferenceUtil.getInstance().getInt("start_ad_type", 3);
        sid = sharedPreferenceUtil.getString("start_ad_sid", "");
        adUrl = sharedPreferenceUtil.getString("start_ad_url", "");
        Log.e("gw", "initSharedPreference文件名：" + fileName);
    }


    /**
     * 获取启动页广告信息
     */
    private void getAdCoopen() {
        //创建service
        HttpUtil.getInstance().getReadInterface().getAdCoopen(ReadHelper.getHeaders(), AppConfig.getInstance().getChannel())
                //进行线程转换
                .compose(RxUtils.rxSchedulerHelper())
                //订阅完成
                .subscribe(new Subscriber<AdCoopenBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs, so the stored ad stays in place for the next
                        // launch.
                        Log.e("gw", "获取广告接口失败" + e.getMessage());

                    }

                    @Override
                    public void onNext(AdCoopenBean bean) {


                        // Accepts only a code-200 response with a non-empty image path; the last
                        // path segment becomes the cached file name, so ads/start/pic.jpg gives
                        // pic.jpg. A path made only of slashes splits to an empty array and, like
                        // any rejected response, clears start_ad_f, so the next launch shows no
                        // ad.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAdImage())) {
                            String[] strings = bean.getData().getAdImage().split("/");
                            Log.e("gw", "广告url：" + bean.getData().getAdImage());
                            if (strings.length == 0) {
                                sharedPreferenceUtil.putString("start_ad_f", "");
                            } else {
                                adBean = bean;
                                adSetValue(bean, 0);
                                String picName = strings[(strings.length - 1)];
                                RootStartAd.ColumnsBean columnsBean = new RootStartAd.ColumnsBean();
                                columnsBean.setPic(bean.getData().getAdImage());
                                columnsBean.setType(bean.getData().getLinkType());
                                columnsBean.setAd_id(bean.getData().getAdId());
                                // The link address goes into both sid and out_addr; downLoadPic
                                // keeps whichever one matches the link type.
                                columnsBean.setSid(bean.getData().getLinkAddress());
                                columnsBean.setOut_addr(bean.getData().getLinkAddress());
                                Log.e("gw", "获取广告成功文件名：" + picName);
                                downLoadPic(picName, columnsBean);
                            }

                        } else {
                            sharedPreferenceUtil.putString("start_ad_f", "");
                        }
                    }
                });
    }

    /**
     * Builds pv, uv and click keys from the date as yyyyMMdd, the event name, a mapped type, the
     * ad id, the ad channel, a fixed 1 and the device IP address; link type 7 maps to 2 and every
     * other link type maps to 1.
     */
    private void adSetValue(AdCoopenBean bean, int pvType) {
        if (bean != null) {
            String adType = bean.getData().getLinkType() + "";
            String type = "1";
            if (!TextUtils.isEmpty(adType)) {
                if (adType.equals("7")) {
                    type = "2";
                } else {
                    type = "1";
                }
            }
            Date mDate = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

            String pvStatistics = dateFormat.format(mDate) + "pv-" + type + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);
            String uvStatistics = dateFormat.format(mDate) + "uv-" + type + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);
            String clickStatistics = dateFormat.format(mDate) + "click-" + type + "-" + bean.getData().getAdId() + "-" + bean.getData().getAdChannel() + "-" + "1-" + NetworkUtils.getIPAddress(true);

        }

    }

    /**
     * 下载图片
     */
    private void downLoadPic(final String picFileName, RootStartAd.ColumnsBean columnsBean) {
        // A file that is already cached only needs its details stored; otherwise the image is
        // downloaded first.
        if (FileUtil.isFileExists(picFileName)) {
            sharedPreferenceUtil.putString("start_ad_f", picFileName);
            sharedPreferenceUtil.putInt("start_ad_type", columnsBean.getType());
            // Type 3 links are web addresses and go under start_ad_url; every other type keeps its
            // address under start_ad_sid, which matches how onClick reads them.
            if (columnsBean.getType() == 3) {
                sharedPreferenceUtil.putString("start_ad_url", columnsBean.getOut_addr());
            } else {
                sharedPreferenceUtil.putString("start_ad_sid", columnsBean.sid);
            }
        } else {
            String pic = columnsBean.getPic();
            // Relative image paths are resolved against a fixed base address.
            if (!pic.startsWith("http")) {
                pic = "http://www.app.example/cloud/" + columnsBean.getPic();
            }
            // Subscribes on the io scheduler and never switches back to the main thread, so the
            // file write stays off the UI thread.
            HttpUtil.getInstance().getReadInterface().fileDownland(pic)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            InputStream is = null;
                            byte[] buf = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            try {
                                is = body.byteStream();
                                File file = new File(AppConfig.getInstance().getCacheDir(), picFileName);
                                fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                // Copies the response body into the cache directory in 1024-byte
                                // chunks.
                                while ((len = bis.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                                // The preferences change only after the whole file has been
                                // written, so an IOException keeps the previous ad's name; the new
                                // ad appears on the next launch.
                                sharedPreferenceUtil.putString("start_ad_f", picFileName);
                                sharedPreferenceUtil.putInt("start_ad_type", columnsBean.getType());
                                if (columnsBean.getType() == 3) {
                                    sharedPreferenceUtil.putString("start_ad_url", columnsBean.getOut_addr());
                                } else {
                                    sharedPreferenceUtil.putString("start_ad_sid", columnsBean.sid);
                                }
                                Log.e("gw", "cacheDir" + AppConfig.getInstance().getCacheDir());
                                Log.e("gw", "type:" + columnsBean.getType());
                                Log.e("gw", "shopId:" + columnsBean.getSid());
                                Log.e("gw", "outUrl:" + columnsBean.getOut_addr());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("gw", "文件下载失败：" + e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到首页或者登录页
     */
    public void finishThis() {
        // Only once: without a stored ad, a link's id would hand on a second time.
        if (isFinishing()) {
            return;
        }
        // Goes to the main screen when logged in and to the login screen otherwise.
        if (AppConfig.getInstance().isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Clearing the queue stops both the 293 loop and any pending 291 ticks, which would
        // otherwise call back into a finishing activity.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

}
