/*
 * Combines the server's unread message count with the unread count from CustomerUtil and reports
 * the result through the presenter's OnUserInfoListener. UserPresenter.getMessageCount subscribes
 * it to the message-count request. When the response carries a number, the two counts are added.
 * On an error or an empty response, only the CustomerUtil count is reported. The listener is read
 * from the presenter when each callback runs, so the listener current at that moment is the one
 * notified.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import rx.Subscriber;

import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.util.CustomerUtil;

class MessageCountSubscriber extends Subscriber<ResponseBean<Integer>> {
    /**
     * Read for its package-visible onUserInfoListener field, which is why this class shares
     * UserPresenter's package.
     */
    final UserPresenter presenter;
    final FragmentActivity activity;

    MessageCountSubscriber(UserPresenter presenter, FragmentActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A failed request still reports the CustomerUtil count alone, so the message badge gets a
        // value either way.
        CustomerUtil.getInstance().getUnReadCount(activity, count -> {
            if (presenter.onUserInfoListener != null) {
                presenter.onUserInfoListener.onMessageCallBack(count);
            }
        });
    }

    @Override
    public void onNext(ResponseBean<Integer> data) {
        if (data != null && data.getData() != null) {
            int count = data.getData();
            Log.i("gw", "countService:" + count);
            // The server count is captured before the callback; for example, a server count of 3
            // and a CustomerUtil count of 2 report 5.
            CustomerUtil.getInstance().getUnReadCount(activity, countC -> {
                int countAll = countC + count;
                if (presenter.onUserInfoListener != null) {
                    presenter.onUserInfoListener.onMessageCallBack(countAll);

                }
            });
        } else {
            CustomerUtil.getInstance().getUnReadCount(activity, count -> {
                if (presenter.onUserInfoListener != null) {
                    presenter.onUserInfoListener.onMessageCallBack(count);
                }
            });
        }
    }
}
