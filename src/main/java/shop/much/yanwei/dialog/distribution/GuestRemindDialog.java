/*
 * Asks the user to become a pusher. Cancel only closes the dialog. Confirm closes it, notifies the
 * optional listener and then sends the becomePusher request, whose answer is ignored.
 */
package shop.much.yanwei.dialog.distribution;

import android.view.View;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BaseDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * Asks a customer to become a pusher (推客). Confirming tells the listener at once and sends the
 * request to the server.
 */
public class GuestRemindDialog extends BaseDialogFragment {

    /**
     * Optional. It is read only when confirm is clicked, so it must be set before then, and a null
     * value is skipped.
     */
    private BecomePushListener becomePushListener;

    public void setBecomePushListener(BecomePushListener listener) {
        this.becomePushListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_guest_remind;
    }

    @Override
    public int dialogStyle() {
        return DIALOG;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (becomePushListener != null) {
                becomePushListener.onBecomePush();
            }
            // The listener has already run, so the caller learns of the choice before the server
            // answers and whatever it answers. A failed request is only logged by
            // SimpleSubscriber.
            HttpUtil.getInstance().getApiService().becomePusher()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<ResponseBean<Object>>() {
                        @Override
                        public void onNext(ResponseBean<Object> bean) {
                        }
                    });
        });
    }

    public interface BecomePushListener {
        void onBecomePush();
    }
}
