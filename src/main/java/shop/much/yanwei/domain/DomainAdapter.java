/*
 * Lists environment names as simple rows, binding each string in the data list to the tv_domain
 * text of one item_domain row.
 */
package shop.much.yanwei.domain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;

/**
 * The environment names of the switcher, one label each.
 */
public class DomainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DomainAdapter(List<String> data) {
        super(R.layout.item_domain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_domain, item);
    }
}
