/*
 * Binds read-only coupon rows from item_coupon_lost_layout, showing price, name, content, validity
 * range and an optional collapsible description, with no buttons or click handling.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.widget.TextCollapsibleView

class CouponLostAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder> {
    constructor(data: List<CouponBean>?) : super(R.layout.item_coupon_lost_layout, data)

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        if(!TextUtils.isEmpty(item?.subNum)){
            helper?.setText(R.id.tv_price,item?.subNum)
        }
        helper?.setText(R.id.tv_name,item?.couName)
        helper?.setText(R.id.tv_sub_name,item?.coupContent)
        // The hyphens in both dates become dots, and a missing date prints as "null".
        helper?.setText(R.id.tv_use_time, "有效期：${item?.startTime?.replace("-", ".")} - ${item?.endTime?.replace("-", ".")}")
        // tv_des and tv_tag are shown or hidden together, depending on whether useExplain is
        // present.
        if (!TextUtils.isEmpty(item?.useExplain)) {
            val tvDec = helper?.getView<TextCollapsibleView>(R.id.tv_des)
            tvDec?.setTextInList(item)
            helper?.setGone(R.id.tv_des, true)
            helper?.setGone(R.id.tv_tag, true)
        } else {
            helper?.setGone(R.id.tv_des, false)
            helper?.setGone(R.id.tv_tag, false)
        }
    }
}
