/*
 * Binds coupon rows for one of two screens, picked once by headerStatus: a "use" list whose button
 * opens the coupon's link, and a "claim" list whose button requests the coupon from the server.
 * convert fills the mode-specific button and validity text first, then the price, name, content
 * and optional description. Tapping claim calls getCoupon, which tells CouponGetListener the
 * request has started, then reports failure or completion. On a 200 response it marks the bean as
 * received and rebinds every row, so the button turns into the "已领取" state.
 */
package shop.much.yanwei.architecture.shop.coupon.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import rx.Subscriber

import shop.much.yanwei.R
import shop.much.yanwei.architecture.WebViewFragment
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment
import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean
import shop.much.yanwei.architecture.shop.coupon.fragment.CouponDetailFragment
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.http.HttpUtil
import shop.much.yanwei.http.ResponseBean
import shop.much.yanwei.http.RxUtils
import shop.much.yanwei.widget.TextCollapsibleView
import shop.much.yanwei.widget.toast.ToastUtils

class CouponAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * Host fragment that couponOnClick uses to open the next screen; when it is null, taps on the
     * use button do nothing.
     */
    var fragment: BaseMainFragment? = null
    var datas: List<CouponBean>? = null
    /**
     * Set once in the constructor and read by every bind to choose the button mode; it is compared
     * against the companion constants.
     */
    var headerStatus:Int = 0

    /**
     * Optional observer of claim requests; each notification is skipped when it is null.
     */
    var onCouponListener: CouponGetListener? = null

    constructor(fragment: BaseMainFragment?, data: List<CouponBean>?, headerStatus: Int) : super(R.layout.item_coupon_layout, data) {
        this.fragment = fragment
        this.datas = data
        this.headerStatus = headerStatus
    }

    /**
     * Only HEADERNONULL and HEADERGET have branches, so for any other headerStatus this bind
     * leaves tv_use_btn, iv_past and tv_use_time as the layout or a recycled row had them.
     */
    override fun convert(helper: BaseViewHolder?, item: CouponBean?) {
        val tvBtn = helper?.getView<TextView>(R.id.tv_use_btn)
        when(headerStatus){
            HEADERNONULL ->{
                tvBtn?.visibility = View.VISIBLE
                if (item!!.isCoupNotYet) {
                    tvBtn?.text = "商品预览"
                } else {
                    tvBtn?.text = "立即使用"
                }
                tvBtn?.setOnClickListener(View.OnClickListener {
                    couponOnClick(item)
                })
                // setGone shows iv_past only when isCoupPreState is true, so the marker follows
                // the bean on every rebind.
                helper?.setGone(R.id.iv_past, item.isCoupPreState)
                // Each hyphen in the start and end strings becomes a dot; a null end prints as the
                // text "null" through the string template.
                helper?.setText(R.id.tv_use_time, "有效期：${item.startTime?.replace("-", ".")} - ${item.endTime?.replace("-", ".")}")
            }
            HEADERGET -> {
                // The claim list never shows the iv_past marker, so it is hidden even on recycled
                // rows.
                helper?.setGone(R.id.iv_past, false)
                tvBtn?.visibility = View.VISIBLE
                if (item!!.isReceiveCoup) {
                    // The claimed state uses a pink background with red text, and the unclaimed
                    // state below uses a red background with white text.
                    val drawable: Drawable = mContext.resources.getDrawable(R.drawable.bg_pink_corner_15)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                    tvBtn?.background = drawable
                    tvBtn?.text = "已领取"
                    tvBtn?.setTextColor(Color.parseColor("#E50E0E"))
                    // The empty listener replaces any claim listener left from an earlier bind of
                    // this recycled view, so a claimed row cannot send the request again.
                    tvBtn?.setOnClickListener(View.OnClickListener { })
                } else {
                    val drawable: Drawable = mContext.resources.getDrawable(R.drawable.bg_red_corner_15)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

                    tvBtn?.background = drawable
                    tvBtn?.setTextColor(Color.parseColor("#FFFFFF"))
                    tvBtn?.text = "领取"
                    tvBtn?.setOnClickListener(View.OnClickListener {
                      getCoupon(item)
                    })
                }
                //判断是领取日后生效还是 具体日期生效
                if(item.validDay>0){
                    // With validDay 7 the text reads "有效期：领取后7天内有效"; otherwise the fixed start–end
                    // range below is shown.
                    helper?.setText(R.id.tv_use_time, "有效期：领取后" +item.getValidDay()+"天内有效")
                }else{
                    helper?.setText(R.id.tv_use_time, "有效期：${item.startTime?.replace("-", ".")} - ${item.endTime?.replace("-", ".")}")
                }
            }
        }

        // When subNum is empty, tv_price is cleared for this bind.
        if(!TextUtils.isEmpty(item?.subNum)){
            helper?.setText(R.id.tv_price,item?.subNum)
        }else{
            // Writing an empty string keeps a recycled row from showing the previous coupon's
            // price.
            helper?.setText(R.id.tv_price,"")
        }
        helper?.setText(R.id.tv_name,item?.couName)
        helper?.setText(R.id.tv_sub_name,item?.coupContent)
        // A description makes tv_des and tv_tag visible together, and the collapsible view
        // receives the whole bean. With no description, both are hidden.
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

    /**
     * 点击优惠券跳转
     */
    private fun couponOnClick(item: CouponBean?) {
        // linkType 0 opens the coupon detail by couponSid, 1 opens goods detail and 2 opens a web
        // page, both using linkValue; any other value opens nothing.
        when (item?.linkType) {
            0// 跳转优惠券详情
            -> fragment?.start(CouponDetailFragment.newInstance(item.couponSid))
            1 // 跳转商品详情
            -> fragment?.start(GoodsDetailMainFragment.newInstance(item!!.linkValue))
            2 // 跳转商品链接
            -> fragment?.start(WebViewFragment.newInstance(item!!.linkValue))
        }
    }

    /**
     * 领取优惠券
     */
    private fun getCoupon(item: CouponBean?) {
        val couponSid = item?.coupSid
        // With a null or empty coupSid, no request is sent and no listener callback fires.
        if (!TextUtils.isEmpty(couponSid)) {
            if (onCouponListener != null) {
                // Fires before the request, so the listener receives start first, then either
                // onCouponGetFailed or onCouponGet.
                onCouponListener!!.onCouponGetStart()
            }
            val instance = HttpUtil.getInstance()
            instance.getMallInterface()
                    .getCoupon(couponSid)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(object : Subscriber<ResponseBean<String>>() {
                        override fun onCompleted() {}
                        // The bean keeps isReceiveCoup unchanged, so the row still offers "领取" and
                        // can be tapped again.
                        override fun onError(e: Throwable?) {
                            ToastUtils.showCouponToast2("领取失败")
                            if (onCouponListener != null) {
                                onCouponListener!!.onCouponGetFailed()
                            }
                        }

                        override fun onNext(t: ResponseBean<String>?) {
                            // The row flips to claimed only when the response code is 200.
                            // The rebind then shows "已领取".
                            if (t?.code == 200) {
                                item?.isReceiveCoup = true
                                // Rebinds all rows, not only the claimed one.
                                notifyDataSetChanged()
                            }

                            if (t?.code == 200) {
                                // On success, the toast shows the server's data string rather than
                                // fixed text.
                                ToastUtils.showCouponToast2(t.data)
                            } else {
                                ToastUtils.showCouponToast2("领取失败")
                            }

                            // Runs for every response that reaches onNext, including non-200 codes
                            // that already showed "领取失败".
                            if (onCouponListener != null) {
                                onCouponListener!!.onCouponGet()
                            }
                        }
                    })
        }
    }


    /**
     * Callbacks for one claim request: onCouponGetStart comes first, then onCouponGetFailed for a
     * transport error or onCouponGet for any received response.
     */
    interface CouponGetListener {
        /**
         * 优惠券领取
         */
        fun onCouponGet()

        /**
         * 优惠券正在领取
         */
        fun onCouponGetStart()

        /**
         * 优惠券领取失败
         */
        fun onCouponGetFailed()
    }

    /**
     * Values accepted for headerStatus; convert branches only on HEADERNONULL and HEADERGET.
     */
    companion object {
        val HEADERNONULL = 0
        val HEADERCHOOSE = 1
        val HEADERGET = 2
    }
}
