/*
 * Asks the server for the latest version, compares it with the installed one and, for a logged-in
 * user, shows an update dialog. The dialog either installs an already finished download or starts
 * one. The download runs on an IO thread and hands the file to the system installer when done. A
 * shared-preference flag, is_downland_apk_finished, together with the file's existence, decides
 * whether a download can be reused. The flag is set on completion and cleared on error or install.
 * A single instance is held by the nested holder class.
 */
package shop.much.yanwei.system.update;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.dialog.UpdateDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.system.update.bean.CheckUpdateBean;
import shop.much.yanwei.util.FileDownLoader;
import shop.much.yanwei.util.FileUtil;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.util.StringUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 升级助手
 */
public class UpgradeUtil {

    /**
     * Holds the latest download subscription; each new download overwrites it.
     */
    private Subscription subscription;

    public static UpgradeUtil instance;

    /**
     * The instance is created when UpgradeHelper is first initialized, which happens on the first
     * call here.
     */
    public static UpgradeUtil getInstance () {
        return UpgradeHelper.INSTANCE;
    }

    /**
     * 检测版本
     */
    public boolean checkUpgrade(CheckUpdateBean data) {
        // Versions are compared by deleting dots and reading the digits as an integer, e.g. server
        // 1.2.1 becomes 121 and installed 1.2.0 becomes 120, so 121 > 120 returns true; a server
        // version without a dot leaves 0.
        int version = 0;
        try {
            if (TextUtils.isEmpty(data.getVersion())) {
                return false;
            }

            if (data.getVersion().contains(".")) {
                String versionStr = data.getVersion().replace(".", "");
                version = Integer.parseInt(versionStr);
            }

            if (version > Integer.parseInt(AppConfig.getInstance().getVersionName().replace(".", ""))) {
                return true;
            }
        } catch (Exception e) {

        }
        // Any parse failure, such as letters in either version, is swallowed and reported as no
        // upgrade.
        return false;
    }


    public void updateVersion(Fragment fragment, CheckResult checkResult) {
        // Login state is read once when the request starts, not when the reply arrives.
        boolean isLogin = AppConfig.getInstance().isLogin();
        HttpUtil.getInstance().getCommonInterface().checkUpdateApp()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<CheckUpdateBean>>() {
                    @Override
                    public void onNext(ResponseBean<CheckUpdateBean> data) {
                        // checkResult is optional; with code 200 but no login, nothing is shown or
                        // reported.
                        if (data.getCode() == 200){
                            if (isLogin) { // 登录状态才做检测，否则不做相关弹框
                                if (checkUpgrade(data.getData())) {
                                    // The same fileName is later used for the existence check, the
                                    // download and the install path.
                                    String fileName = "much_read" + StringUtils.stringNumber(data.getData().getVersion())+ ".apk";
                                    showUpdateDialog(fragment, data.getData(), fileName);
                                } else if (checkResult != null) {
                                    checkResult.onResult("已是新最新版本");
                                }
                            }
                        } else if (checkResult != null) {
                            checkResult.onResult("暂无新版本");
                        }
                    }
                });
    }

    /**
     * Shows the dialog at once if a finished download exists; otherwise it downloads first and
     * shows the dialog when done.
     */
    private void downlandApkFile(Fragment fragment, CheckUpdateBean bean, String fileName) {
        boolean isDownloadFile = SharedPreferenceUtil.getInstance().getBoolean("is_downland_apk_finished",false);
        if (FileUtil.isFileExists(fileName) && isDownloadFile) {
            showUpdateDialog(fragment, bean, fileName);
        } else {
            subscription = downloadFile(bean.getAndroidDownloadAddr(), fileName, new Subscriber<FileInfo>() {
                @Override
                public void onCompleted() {
                    SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished",true);
                    if (fragment != null) {
                        // Completion arrives on the download thread (subscribeOn io with no
                        // observeOn), so the dialog is posted to the UI thread.
                        fragment.getActivity().runOnUiThread(()->{
                            showUpdateDialog(fragment, bean, fileName);
                        });
                    }
                }
                @Override
                public void onError(Throwable e) {
                    SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished", false);
                }
                @Override
                public void onNext(FileInfo fileInfo) {
                }
            });
        }
    }

    /**
     * An upgrade value of 1 makes cancel exit the app.
     */
    final void showUpdateDialog(Fragment fragment, CheckUpdateBean checkUpdateBean, String fileName) {
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(checkUpdateBean.getContent(), checkUpdateBean.getUpgrade());
        dialog.setCallback(new UpdateDialogFragment.UpdateCallback() {
            @Override
            public void doComfirm() {
                // Re-checked at confirm time because a download may have finished or failed since
                // the dialog opened.
                boolean isDownloadFile = SharedPreferenceUtil.getInstance().getBoolean("is_downland_apk_finished",false);
                if (FileUtil.isFileExists(fileName) && isDownloadFile) {
                    installApk(fileName);
                } else {
                    ToastUtil.showBottom("正在为你下载，请稍后...");
                    startDownload(fragment, checkUpdateBean, fileName);
                }
            }

            @Override
            public void doCancel() {
                if (checkUpdateBean.getUpgrade() == 1) {
                    AppUtils.exitApp();
                }
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "update");
    }

    /**
     * Same flag handling as the dialog-first download, but completion installs directly.
     */
    private void startDownload(Fragment fragment, CheckUpdateBean bean, String fileName) {
        subscription = downloadFile(bean.getAndroidDownloadAddr(), fileName, new Subscriber<FileInfo>() {
            @Override
            public void onCompleted() {
                SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished",true);
                if (fragment != null) {
                    fragment.getActivity().runOnUiThread(() -> {
                        installApk(fileName);
                    });
                }

            }
            @Override
            public void onError(Throwable e) {
                SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished",false);
            }
            @Override
            public void onNext(FileInfo fileInfo) {
            }
        });
    }


    /**
     * Runs the downloader on the IO scheduler and passes it the subscriber directly. An
     * IOException is turned into onError, and onBackpressureBuffer queues FileInfo emissions if
     * the subscriber lags.
     */
    private Subscription downloadFile(final String url,final String filePath, final Subscriber<FileInfo> fileSubscriber){
        Observable observable = Observable.create((subscriber) -> {
            if (!subscriber.isUnsubscribed()){
                try {
                    FileDownLoader fileDownLoader = new FileDownLoader();
                    fileDownLoader.download(url, filePath, subscriber);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

        return observable.subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(fileSubscriber);
    }

    /**
     * 安装新版app
     */
    public void installApk(String fileName) {
        ToastUtil.showBottom("正在安装，请点击确定");
        // Clearing the flag before installing means a later confirm will download again rather
        // than reuse this file.
        SharedPreferenceUtil.getInstance().putBoolean("is_downland_apk_finished",false);
        // The package path is the app cache directory joined with fileName.
        AppUtils.installApp(new File(AppConfig.getInstance().getCacheDir() + "/" + fileName));

    }


    /**
     * Receives a short status message when no dialog is shown.
     */
    public interface CheckResult {
        void onResult(String result);
    }

    /**
     * INSTANCE is built when this class is first initialized, which the JVM does once.
     */
    public static class UpgradeHelper {

        private static final UpgradeUtil INSTANCE = new UpgradeUtil();

    }
}
