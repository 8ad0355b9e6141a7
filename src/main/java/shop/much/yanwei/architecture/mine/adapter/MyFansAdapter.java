/*
 * Shows each fan's name, loseEffectTime formatted as yyyy-MM-dd followed by an expiry suffix, and
 * a type tab. It is built on the project's goodClassify BaseQuickAdapter, which takes its row
 * layout from attachLayoutRes rather than from the constructor.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.mine.bean.FansBean;
import shop.much.yanwei.util.TimeUtils;

public class MyFansAdapter extends BaseQuickAdapter<FansBean> {

    public MyFansAdapter(Context context, List<FansBean> data) {
        super(context,data);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_my_fans;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        helper.setText(R.id.tv_fans_name,item.userName);
        String desc = TimeUtils.formatBySimpleDate(item.loseEffectTime,"yyyy-MM-dd") + " 失效";
        helper.setText(R.id.tv_time,desc);
        // userType 1 hides the tab, and 2 and 3 show it with employee or member text. Any other
        // value sets neither visibility nor text, so the tab keeps whatever a reused view last
        // had.
        switch (item.userType){
            case 1:
                helper.setVisible(R.id.tv_tab,false);
                break;
            case 2:
                helper.setVisible(R.id.tv_tab,true);
                helper.setText(R.id.tv_tab,"员工");
                break;
            case 3:
                helper.setVisible(R.id.tv_tab,true);
                helper.setText(R.id.tv_tab,"会员");
                break;
        }
    }
}
