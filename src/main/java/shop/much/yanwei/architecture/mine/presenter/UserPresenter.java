/*
 * Sends user-profile requests through HttpUtil's API service, each composed with
 * RxUtils.rxSchedulerHelper, and routes the results to one of three listener interfaces. A
 * response code of 200 counts as success. Any other code passes the server message to the failure
 * callback. A thrown error passes an empty string and shows the error message as a toast.
 * getCustomerInfo also caches profile fields in AppConfig before notifying its listener. Every
 * callback checks its listener for null first, so a request started without a listener still runs
 * but its result is dropped.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.support.v4.app.FragmentActivity;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.MineInfoBean;
import shop.much.yanwei.architecture.mine.bean.RealNameBean;
import shop.much.yanwei.architecture.mine.bean.UserInfoBean;
import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.bean.BaseResponseBean;
import shop.much.yanwei.bean.PusherBean;
import shop.much.yanwei.bean.UpImageBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class UserPresenter {
    /**
     * Package-private rather than private so MessageCountSubscriber can reach it.
     */
    OnUserInfoListener onUserInfoListener;
    private OnChangeUserInfoListener onChangeInfoListener;
    private OnRealNameListener onRealNameListener;

    public UserPresenter() {
    }

    /**
     * Each constructor sets a single listener and leaves the others null; the real-name listener
     * can only be supplied here, because no setter exists for it.
     */
    public UserPresenter(OnRealNameListener listener) {
        this.onRealNameListener = listener;
    }

    public UserPresenter(OnUserInfoListener listener) {
        this.onUserInfoListener = listener;
    }

    public void getCustomerInfo() {
        HttpUtil.getInstance().getApiService().getUserInfo().compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<MineInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast is inside the listener check, so without a listener an error is
                // silent.
                if (null != onUserInfoListener) {
                    onUserInfoListener.onUserInfoFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(MineInfoBean data) {
                // The AppConfig cache is written before the listener check, so profile data is
                // stored even when no listener is set.
                if (200 == data.getCode()) {
                    saveUserInfo(data.getData());
                    if (null != onUserInfoListener) {
                        onUserInfoListener.onUserInfoSucceed(data.getData());
                    }
                } else {
                    if (null != onUserInfoListener)
                        onUserInfoListener.onUserInfoFailed(data.getMessage());
                }

            }
        });
    }

    /**
     * The activity is passed on to MessageCountSubscriber, which needs it for the CustomerUtil
     * count it adds to the server count.
     */
    public void getMessageCount(FragmentActivity activity){

        HttpUtil.getInstance().getApiService().messageCount().compose(RxUtils.rxSchedulerHelper()).subscribe(new MessageCountSubscriber(this,activity));

    }

    /**
     * Version name and code are written as fixed values on every profile load. User identity is
     * true only for UserType.EMPLOYEE, and a null user type counts as false.
     */
    private void saveUserInfo(MineInfoBean.DataBean dataBeans) {
        AppConfig.getInstance().setVersionName("1.0.0");
        AppConfig.getInstance().setVersionCode("1");
        AppConfig.getInstance().setPhone(dataBeans.getMobile());
        AppConfig.getInstance().setUserIdentity(dataBeans.getUserType() != null && dataBeans.getUserType() == UserType.EMPLOYEE);
        AppConfig.getInstance().setUserSid(dataBeans.getSid());
        AppConfig.getInstance().setNickName(dataBeans.getNickname());
        AppConfig.getInstance().setName(dataBeans.getName());
        AppConfig.getInstance().setUserAvatar(dataBeans.getAvatarImagePath());
        AppConfig.getInstance().setChannelName(dataBeans.getChannelName());
        AppConfig.getInstance().setCommissionType(dataBeans.getCommissionType());
    }

    /**
     * Sends the image at path as a multipart part named "file" under the "UserAvatar" category.
     * The result goes to onChangeInfoListener, with onUploadSucceed on code 200.
     */
    public void uploadUserImage(String path) {
        HttpUtil.getInstance().getCommonInterface().uploadImagePic("UserAvatar", HttpUtil.prepareFilePart("file", path)).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<UpImageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (onChangeInfoListener != null) {
                    onChangeInfoListener.onFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(UpImageBean data) {
                // The listener is checked before the code, so with no change listener the response
                // is ignored entirely.
                if (onChangeInfoListener != null) {
                    if (data.getCode() == 200) {
                        onChangeInfoListener.onUploadSucceed(data);
                    } else {
                        onChangeInfoListener.onFailed(data.getMessage());
                    }
                }
            }
        });
    }

    //修改用户资料
    public void changeCustomerInfo(UserInfoBean bean) {
        // The bean is turned into a request body by HttpUtil.createBody. Success is reported
        // through onChangeSucceed, while failures share onFailed with the avatar upload.
        HttpUtil.getInstance().getApiService().changeUserInfo(HttpUtil.createBody(bean)).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (onChangeInfoListener != null) {
                    onChangeInfoListener.onFailed("");
                    ToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponseBean data) {
                if (onChangeInfoListener != null) {
                    if (data.getCode() == 200) {
                        onChangeInfoListener.onChangeSucceed(data);
                    } else {
                        onChangeInfoListener.onFailed(data.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Results go to onRealNameListener, which is set only through the OnRealNameListener
     * constructor.
     */
    public void getRealNameData() {
        HttpUtil.getInstance().getApiService().getRealNameList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<RealNameBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onRealNameListener != null) {
                            onRealNameListener.onRealInfoFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RealNameBean data) {
                        if (onRealNameListener != null) {
                            if (data.getCode() == 200) {
                                onRealNameListener.onRealInfoSucceed(data.getData());
                            } else {
                                onRealNameListener.onRealInfoFailed(data.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Three outcomes call onPushInfoFailed with no message: a thrown error, a non-200 code, and a
     * 200 response whose data is null.
     */
    public void getPusherInfo(){
        HttpUtil.getInstance().getApiService().getPusherInfo().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<PusherBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onUserInfoListener != null){
                            onUserInfoListener.onPushInfoFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<PusherBean> data) {
                        // A code of 200 alone is not enough; the payload must also be non-null
                        // before onPushInfoSuccee fires.
                        if (data.getCode() == 200){
                            PusherBean pusherBean = data.getData();
                            if (null != pusherBean){
                                if (onUserInfoListener != null){
                                    onUserInfoListener.onPushInfoSuccee(pusherBean);
                                }

                            }else{
                                if (onUserInfoListener != null){
                                    onUserInfoListener.onPushInfoFailed();
                                }
                            }

                        }else{
                            if (onUserInfoListener != null){
                                onUserInfoListener.onPushInfoFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Has an empty body and sends no request.
     */
    public void addRealName() {

    }

    public void setOnUserInfoListener(OnUserInfoListener onUserInfoListener) {
        this.onUserInfoListener = onUserInfoListener;
    }

    public OnChangeUserInfoListener getOnChangeInfoListener() {
        return onChangeInfoListener;
    }

    public void setOnChangeInfoListener(OnChangeUserInfoListener onChangeInfoListener) {
        this.onChangeInfoListener = onChangeInfoListener;
    }

    /**
     * Receives the results of getCustomerInfo, getMessageCount and getPusherInfo.
     */
    public interface OnUserInfoListener {

        void onUserInfoFailed(String error);

        void onUserInfoSucceed(MineInfoBean.DataBean dataBean);

        void onMessageCallBack(int count);

        void onPushInfoSuccee(PusherBean pusherBean);
        void onPushInfoFailed();
    }

    /**
     * A single onFailed serves both the avatar upload and the profile change, so the receiver
     * cannot tell from the call which one failed.
     */
    public interface OnChangeUserInfoListener {

        void onFailed(String error);

        void onChangeSucceed(BaseResponseBean baseResponseBean);

        void onUploadSucceed(UpImageBean upImageBean);
    }

    /**
     * Receives the results of getRealNameData; on success it gets the list from the response's
     * data.
     */
    public interface OnRealNameListener {

        void onRealInfoFailed(String error);

        void onRealInfoSucceed(List<RealNameBean.DataBean> bean);
    }

}
