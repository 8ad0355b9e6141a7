/*
 * Presents coupons as a single-choice picker, with an optional header row meaning "use no coupon".
 * The choice is held in each bean's isSelected and in the selected state of the header's check
 * view. Every tap clears all beans, marks one choice, rebinds all rows and passes the chosen bean,
 * or null for the header, to OnCheckListener. addHeader must run before the header row exists.
 * Until then tvHeaderCheck is null, so coupon taps skip deselecting it.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import shop.much.yanwei.R
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.widget.TextCollapsibleView

class CouponOrderAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * Check view inside the header; row clicks set it unselected so that only one choice appears
     * selected.
     */
    var tvHeaderCheck:TextView? = null

    var onCheckListener: OnCheckListener? = null

    constructor(data: List<CouponBean>?) : super(R.layout.item_coupon_order_layout, data)

    /**
     * Each call adds another header view and repoints tvHeaderCheck to the newest one; isSelect
     * gives its initial checked state.
     */
    fun addHeader(context: Context, isSelect:Boolean) {
        val headerView = LayoutInflater.from(context).inflate(R.layout.header_not_use_coupon, null)
        this.addHeaderView(headerView)

        tvHeaderCheck = headerView.findViewById(R.id.tv_check) as TextView
        tvHeaderCheck?.isSelected = isSelect

        val lyContent = headerView.findViewById(R.id.ly_content) as LinearLayout
        lyContent.setOnClickListener(View.OnClickListener {
            clearSelect()
            tvHeaderCheck?.isSelected = true
            notifyDataSetChanged()

            if (onCheckListener != null) {
                onCheckListener!!.onCouponSelect(null)
            }
        })
    }

    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        val tvBtn = helper?.getView<TextView>(R.id.tv_use_btn)
        val tvCheck = helper?.getView<TextView>(R.id.tv_check)
        // The checkmark is always taken from the bean, so recycled rows show the model's selection
        // rather than stale view state.
        tvCheck?.isSelected = item!!.isSelected
        helper?.setVisible(R.id.iv_past,false)
        // The action button is removed and the check view shown, so each row is selected by
        // tapping it.
        tvBtn?.visibility = View.GONE
        tvCheck?.visibility = View.VISIBLE

        if(!TextUtils.isEmpty(item?.subNum)){
            helper?.setText(R.id.tv_price,item?.subNum)
        }else{
            helper?.setText(R.id.tv_price,"")
        }
        helper?.setText(R.id.tv_name,item?.couName)
        helper?.setText(R.id.tv_sub_name,item?.coupContent)
        helper?.setText(R.id.tv_use_time, "有效期：${item?.startTime?.replace("-", ".")} - ${item?.endTime?.replace("-", ".")}")
        if (!TextUtils.isEmpty(item?.useExplain)) {
            val tvDec = helper?.getView<TextCollapsibleView>(R.id.tv_des)
            tvDec?.setTextInList(item)
            helper?.setGone(R.id.tv_des, true)
            helper?.setGone(R.id.tv_tag, true)
        } else {
            helper?.setGone(R.id.tv_des, false)
            helper?.setGone(R.id.tv_tag, false)
        }

        // A new listener is set on each bind, so it acts on the bean currently bound to this row.
        helper?.itemView?.setOnClickListener(View.OnClickListener {
            clearSelect()
            item!!.isSelected = true
            tvHeaderCheck?.isSelected = false
            notifyDataSetChanged()

            if (onCheckListener != null) {
                onCheckListener!!.onCouponSelect(item)
            }
        })
    }

    /**
     * Resets isSelected on every bean in the adapter's data so that at most one coupon stays
     * selected after the caller marks its choice.
     */
    private fun clearSelect() {
        if (data.size > 0) {
            for (i in data.indices) {
                data[i].isSelected = false
            }
        }
    }

    /**
     * The argument is the chosen bean, or null when the no-coupon header was chosen.
     */
    interface OnCheckListener {
        fun onCouponSelect(item: CouponBean?)
    }
}
