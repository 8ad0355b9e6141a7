package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.util.Util;

/**
 * Group-buy strip over the goods banner: group price and size, the countdown to the group's
 * start and the remind state. It hides while the banner video plays.
 */
public class CollageRemandView {

    private View root;
    private TextView tvPrice;
    private TextView tvCountDown;
    private TextView tvRemand;

    public CollageRemandView(FragmentActivity activity, FrameLayout container, GoodsDetailFragment fragment) {
        root = LayoutInflater.from(activity).inflate(R.layout.collage_remand_layout, container, false);
        container.addView(root);
        tvPrice = root.findViewById(R.id.remand_price);
        tvCountDown = root.findViewById(R.id.remand_count_down);
        tvRemand = root.findViewById(R.id.remand_state);
    }

    /**
     * isRemind 1 means no reminder is set yet.
     */
    public void updateData(GoodsDetailBean.DataBean bean) {
        tvPrice.setText(bean.getGroupPeopleNumber() + "人团 " + Util.getSymbol() + bean.getGroupPrice());
        tvRemand.setText(bean.getIsRemind() == 1 ? "开团提醒" : "已设提醒");
    }

    /**
     * @param seconds left before the group opens, shown as HH:MM:SS
     */
    public void updateCountDown(long seconds) {
        tvCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText(String.format("距开团 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * -1: the group has opened, so the countdown and the remind state give way to a plain label.
     */
    public void updateSubView(int state) {
        if (state == -1) {
            tvCountDown.setVisibility(View.GONE);
            tvRemand.setText("火热拼团中");
        }
    }

    public void visibleRemandView(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
