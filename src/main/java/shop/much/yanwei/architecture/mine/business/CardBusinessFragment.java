/*
 * Shows the user's business card and links to its editor and its floating-layer screen. Each time
 * the fragment becomes visible it asks the server for the card, stores the answer in card and
 * redraws the text views, so edits made on the pushed screens appear on return. A null card means
 * no card exists, and both the placeholder text and the editor's create flag follow from that.
 */
package shop.much.yanwei.architecture.mine.business;

import android.view.View;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.CardBeanRoot;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * 营销名片: the user's business card, with links to edit it and its floating layer. Reloaded
 * each time it is shown, so edits appear on return.
 */
public class CardBusinessFragment extends BaseMainFragment {

    /**
     * Null until the first 200 answer, and null again whenever the server reports no card.
     */
    private CardBeanRoot.DataBean card;

    public static CardBusinessFragment newInstance() {
        return new CardBusinessFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_card_business;
    }

    @Override
    public void initView() {
        setTitle("营销名片");
        // The null check runs at click time, so a tap before the load finishes opens the editor in
        // create mode.
        getRootView().findViewById(R.id.tv_edit).setOnClickListener(v -> start(CardEditFragment.newInstance(card == null)));
        getRootView().findViewById(R.id.tv_fuceng).setOnClickListener(v ->
                start(FucengManagerFragment.newInstance(card == null ? "" : card.getFloatContent())));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        HttpUtil.getInstance().getApiService().getUserCardInfo()
                .compose(RxUtils.<CardBeanRoot>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<CardBeanRoot>() {
                    @Override
                    public void onNext(CardBeanRoot bean) {
                        // A non-200 answer leaves the last shown card untouched.
                        if (bean.getCode() == 200) {
                            card = bean.getData();
                            showCard();
                        }
                    }
                });
    }

    private void showCard() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tv_name)).setText(card == null ? "还没有名片，去创建吧" : card.getName());
        ((TextView) root.findViewById(R.id.tv_mobile)).setText(card == null ? "" : card.getMobile());
        ((TextView) root.findViewById(R.id.tv_wechat)).setText(card == null ? "" : card.getWechat());
        ((TextView) root.findViewById(R.id.tv_company)).setText(card == null ? "" : card.getCompany() + " " + card.getPosition());
    }
}
