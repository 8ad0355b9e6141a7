package shop.much.yanwei.util;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.CardInfo;
import com.moor.imkf.utils.MoorUtils;

import java.net.URLEncoder;
import java.util.Map;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.base.PermissionDispose;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.util.encode.BASE64Encoder;
import shop.much.yanwei.util.toast.ToastUtil;
import shop.much.yanwei.widget.RedPointView;

/**
 * 在线客服
 */

public class CustomerUtil implements PermissionDispose.OnPermissionListener {

    public static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    public static class CoustomerHelper {
        private static CustomerUtil instance = new CustomerUtil();
    }

    public static CustomerUtil getInstance() {
        return CoustomerHelper.instance;
    }

    private String userName;
    private String userSid;

    public void initSdk(FragmentActivity activity) {
        Application application = activity.getApplication();
        MoorUtils.init(application);
    }

    private void configUserInfo() {
        if (TextUtils.isEmpty(userName)) {
            // 用户昵称
            userName = AppConfig.getInstance().getNickName();
        }
        if (TextUtils.isEmpty(userName)) {
            userName = AppConfig.getInstance().getChannelName() + AppConfig.getInstance().getPhone();
        }
        // 用户id
        String id = AppConfig.getInstance().getUserSid();
        String channel = AppConfig.getInstance().getChannel();
        userSid = new BASE64Encoder().encode((id + "/" + channel).getBytes());
    }

    private FragmentActivity activity;
    private String orderId;
    private GoodsDetailBean.DataBean good;
    private View tvRead;

    @Override
    public void onSuccess(int requestCode, Map<String, Integer> results) {
        switch (requestCode) {
            case 18:
                startChat(activity);
                break;
            case 19:
                startChatGoods(activity, good, tvRead);
                break;
            case 20:

                break;
            case 21:
                startChatOrder(activity, orderId);
                break;
            default:
                startChat(activity);
                break;
        }
    }

    @Override
    public void onFinal(int requestCode, Map<String, Integer> results) {
        ToastUtil.showBottom("请开启SDCard权限");
    }

    public void openService(FragmentActivity activity) {
        KfStartHelper helper = new KfStartHelper(activity);
        helper.initSdkChat(userName, userSid);
    }

    public void openChat(FragmentActivity activity) {
        this.activity = activity;
        PermissionDispose.init(activity, this).requestPermission(18, permissions);
    }

    public void openChatGoods(FragmentActivity activity, GoodsDetailBean.DataBean good, View tvRead) {
        this.activity = activity;
        this.good = good;
        this.tvRead = tvRead;
        PermissionDispose.init(activity, this).requestPermission(19, permissions);
    }

    public void openChatOrder(FragmentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
        PermissionDispose.init(activity, this).requestPermission(21, permissions);
    }

    private void startChat(FragmentActivity activity) {
        if (activity != null) {
            configUserInfo();
            KfStartHelper helper = new KfStartHelper(activity);
            helper.setAccessId("YOUR_ACCESS_ID");
            // 应用名称及版本
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.0.0");
            helper.initSdkAndStartChat(userName, userSid);
        }
    }

    private void startChatGoods(FragmentActivity activity, GoodsDetailBean.DataBean good, View tvRead) {
        if (activity != null && good != null && tvRead != null) {
            configUserInfo();
            KfStartHelper helper = new KfStartHelper(activity);
            String product_link_url = MuchApplication.getInstanse().getDomainStragety().getHtmlHost() + "mall/goods-details?spuSid=" + good.getSid() + "&channelSid=" + AppConfig.getInstance().getChannel();
            CardInfo cardInfo = new CardInfo(
                    good.getMainImagePath(), // 商品的图片地址
                    good.getTitle(),      // 商品名称
                    good.getSubTitle(),   // 商品描述
                    "价格 " + good.getSellingPrice(),   // 价格
                    product_link_url // 商品详情页面链接
            );
            try {
                cardInfo = new CardInfo(
                        good.getMainImagePath(), // 商品的图片地址
                        good.getTitle(),      // 商品名称
                        good.getSubTitle(),   // 商品描述
                        "价格 " + good.getSellingPrice(),   // 价格
                        URLEncoder.encode(product_link_url, "utf-8") // 商品详情页面链接
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            helper.setCard(cardInfo);
            helper.setSaveMsgType(0);
            helper.setAccessId("YOUR_ACCESS_ID");
            // 应用名称及版本
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.0.0");
            helper.initSdkAndStartChat(userName, userSid);
            tvRead.setVisibility(View.GONE);
        }
    }

    private void startChatOrder(FragmentActivity activity, String orderId) {
        if (activity != null && !TextUtils.isEmpty(orderId)) {
            configUserInfo();
            KfStartHelper helper = new KfStartHelper(activity);
            helper.setAccessId("YOUR_ACCESS_ID");
            // 应用名称及版本
            helper.setAppInfo(activity.getResources().getString(R.string.app_name) + "v1.0.0");
            helper.setOrderId(orderId);
            helper.initSdkAndStartChat(userName, userSid);
        }
    }

    public void getUnReadCount(FragmentActivity activity, OnUnRedMessage onUnRedMessage) {
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                onUnRedMessage.onUnRed(count);
            });
        } else {
            onUnRedMessage.onUnRed(0);
        }
    }

    public void getUnReadView(FragmentActivity activity, View view) {
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                showVisibleView(count, view);
            });
        } else {
            showVisibleView(0, view);
        }
    }

    private void showVisibleView(int count, View view) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void getUnReadCountView(FragmentActivity activity, RedPointView view) {
        if (MoorUtils.isInitForUnread(activity)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(count -> {
                showCountView(count, view);
            });
        } else {
            showCountView(0, view);
        }
    }

    private void showCountView(int count, RedPointView view) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.show(count);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public interface OnUnRedMessage {
        void onUnRed(int count);
    }
}
