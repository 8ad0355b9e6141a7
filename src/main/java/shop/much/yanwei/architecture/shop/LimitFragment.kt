/*
 * Shows a product's limited-time sale panel from a LimitBuyInfo: price and discount, a want-to-buy
 * count or remaining stock, a start-time label, and an hour/minute/second countdown. The info goes
 * into the fragment arguments in newInstance, is read back in onCreate, and is drawn by initUi
 * once the view exists. update and updateSku replace or patch the info and redraw it. The parse
 * helpers write the shared countDown field, and startTimer then runs a single CountDownTimer from
 * it, calling onLimitListener when it runs out.
 */
package shop.much.yanwei.architecture.shop

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.text.SimpleDateFormat

import kotlin.jvm.JvmStatic

import shop.much.yanwei.R
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean
import shop.much.yanwei.base.BaseMainFragment
import shop.much.yanwei.util.BigDeUtil
import shop.much.yanwei.util.DateUtil
import shop.much.yanwei.util.TimeUtils

/**
 * Bundle key shared by newInstance, which writes the info, and onCreate, which reads it back.
 */
private const val KEY_LIMIT = "KEY_LIMIT"

class LimitFragment: BaseMainFragment() {

    /**
     * Null until onCreate reads the arguments; updateSku changes fields of this object in place.
     */
    private var limitInfo: LimitBuyInfo? = null

    override fun getLayout(): Int {
        return R.layout.fragment_limit
    }

    override fun initView() {
    }

    companion object {
        @JvmStatic
        fun newInstance(limitInfo: LimitBuyInfo) : LimitFragment{
            return LimitFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_LIMIT,limitInfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives null, which leaves the panel unrendered.
            limitInfo =  it.getSerializable(KEY_LIMIT) as LimitBuyInfo?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi runs here because every view lookup goes through requireView, which throws before
        // the view is created or after it is destroyed.
        initUi()
    }

    private fun initUi() {
        limitInfo?.let {
            // A null state or the WX show range skips all rendering, including the price.
            it.state?.let { it1 ->
                if(it.showRange != LimitBuyInfo.ShowRange.WX){
                    initPriceUI()
                    when(it1){
                        LimitBuyInfo.State.Advance,
                        LimitBuyInfo.State.Created ->{
                            requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).visibility = if (it.wantToBuy > 0) View.VISIBLE else View.GONE

                            // Counts above 10000 are shown in units of 10000 (万). The remainder
                            // mod 1000 picks the rounding helper: 12345 leaves 345, which is over
                            // 100, so div1Up is used; 12050 leaves 50, so div1Down is used.
                            if (it.wantToBuy > 10000) {
                                val wan = if (it.wantToBuy % 10000 % 1000 > 100) {
                                    BigDeUtil.div1Up(it.wantToBuy, 10000)
                                } else {
                                    BigDeUtil.div1Down(it.wantToBuy, 10000)
                                }
                                requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text = "$wan" + "万人想买"
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text = it.wantToBuy.toString() + "人想买"
                            }
                            // Besides returning the label, parseLimitTime may show the countdown
                            // row and start the timer.
                            requireView().findViewById<TextView>(R.id.tv_limit_time).text = parseLimitTime(it)
                        }
                        LimitBuyInfo.State.Process,
                        LimitBuyInfo.State.Closed,
                        LimitBuyInfo.State.Finished->{
                            requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_inventory_or_want_buy).text = "仅剩" + it.limitInventory + "件"
                            requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
                            // The interval from serverTime to endTime, treated as milliseconds; it
                            // is 0 when endTime is empty.
                            countDown = parseProcessTime(it)
                            requireView().findViewById<TextView>(R.id.tv_limit_time).text = "距结束仅剩" + countDown / (24 * 3600 * 1000) + "天"

                            // Whole days go into the label and the remainder drives the timer. For
                            // 90,000,000 ms the label shows 1 day and the timer counts down the
                            // remaining 3,600,000 ms, which is one hour.
                            countDown %= 24 * 3600 * 1000
                            startTimer()

                            // Zero remaining stock shows the finished overlay, even while time
                            // remains.
                            if(it.limitInventory == 0){
                                requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.VISIBLE
                            }else{
                                requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.GONE
                            }
                        }
                        else->{
                            requireView().findViewById<RelativeLayout>(R.id.layout_finish).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun initPriceUI() {
        requireView().findViewById<TextView>(R.id.tv_limit_price).text = limitInfo!!.limitPrice

        if (limitInfo!!.limitBuyingDiscount.isNullOrEmpty() || limitInfo!!.limitBuyingDiscount.toDouble() >= 10) {
            requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_discount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_discount).text = limitInfo!!.limitBuyingDiscount + "折"
        }
    }

    /**
     * Returns an empty string when startTime is empty. Otherwise the text ends with 开抢, and the
     * case that matches also decides whether the countdown row shows and whether the timer starts.
     */
    private fun parseLimitTime(limitBuy: LimitBuyInfo): String {
        var time = ""

        if (!TextUtils.isEmpty(limitBuy.startTime)) {
            val TimeMD = DateUtil.formatTimeMH(limitBuy!!.startTime)
            val TimeHm = DateUtil.formatTimeHM(limitBuy.startTime)
            val builder = StringBuilder()
            when {
                // Start times are measured in whole hours against 23:59:59 of the server's day. An
                // earlier start counts as today, 0–23 hours after that is tomorrow, 24–47 is the
                // day after, and 48 or more shows the date.
                TimeUtils.string2Milliseconds(formatTimeTodayLast(limitBuy.serverTime)) > TimeUtils.string2Milliseconds(limitBuy.startTime)
                -> {
                        requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
                    builder.append("今天")
                    builder.append(TimeHm)
                    countDown = parseStartTime(limitBuy)
                    startTimer()
                }
                // The same hour interval is worked out again in each later branch. Order matters:
                // the 48-or-more check must come before the ranges.
                TimeUtils.getIntervalTime(formatTimeTodayLast(limitBuy.serverTime),limitBuy.startTime,1000* 60 * 60,TimeUtils.DEFAULT_YMDHMS) >= 48-> {
                        requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.GONE
                    builder.append(TimeMD)
                    builder.append("\n")
                    builder.append(TimeHm)
                }
                TimeUtils.getIntervalTime(formatTimeTodayLast(limitBuy.serverTime),limitBuy.startTime,1000 * 60 * 60,TimeUtils.DEFAULT_YMDHMS) in 24..47->{
                    requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
                    builder.append("后天")
                    builder.append(TimeHm)
                    countDown = parseStartTime(limitBuy)
                    startTimer()
                }
                TimeUtils.getIntervalTime(formatTimeTodayLast(limitBuy.serverTime),limitBuy.startTime,1000* 60 * 60,TimeUtils.DEFAULT_YMDHMS) in 0..23-> {
                        requireView().findViewById<LinearLayout>(R.id.layout_count_down).visibility = View.VISIBLE
                    builder.append("明天")
                    builder.append(TimeHm)
                    countDown = parseStartTime(limitBuy)
                    startTimer()
                }
                else -> {
                    //如果不在预告态的那个时间段就不显示时间
                }
            }
            // In the else case the builder is empty, so the label is only the suffix.
            time = builder.append("开抢").toString()
        }
        return time
    }

    /**
     * Milliseconds when set by the parse helpers; the tick handler overwrites it with whole
     * seconds.
     */
    private var countDown: Long = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the host; if it is left null, the end of the countdown only stops the timer.
     */
    var onLimitListener : LimitListener? = null

    private fun startTimer() {
        // Cancelling first keeps only one timer ticking when initUi runs again after update or
        // updateSku.
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
        }

        countDownTimer = object : CountDownTimer(countDown, 1000) {

            // 固定间隔被调用
            override fun onTick(millisUntilFinished: Long) {

                // Whole seconds left. For 3725 the display shows hours 1, minutes 02 and seconds
                // 05; only minutes and seconds are padded to two digits.
                countDown = millisUntilFinished / 1000

                Log.i("gw", "" + countDown)

                if ((countDown / 3600) < 10) {
                    requireView().findViewById<TextView>(R.id.tv_time_hour).text = (countDown / 3600).toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_time_hour).text = (countDown / 3600).toString()
                }
                if ((countDown / 60) % 60 < 10) {
                    requireView().findViewById<TextView>(R.id.tv_time_minute).text = "0" + (countDown / 60)%60
                } else {
                    requireView().findViewById<TextView>(R.id.tv_time_minute).text = ((countDown / 60)%60).toString()
                }
                if (countDown % 60 < 10) {
                    requireView().findViewById<TextView>(R.id.tv_time_second).text = "0" + countDown % 60
                } else {
                    requireView().findViewById<TextView>(R.id.tv_time_second).text =( countDown % 60).toString()
                }
                // A tick that reaches zero asks the host to refresh and stops this timer.
                if(countDown == 0L){
                    onLimitListener?.onLimitRefresh()
                    cancel()
                }
            }

            // 倒计时完成时被调用
            override fun onFinish() {
                onLimitListener?.onLimitRefresh()
                cancel()
            }
        }.start()
    }

    /**
     * Clearing the reference means the next startTimer has no old timer to cancel.
     */
    fun cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onDestroyView() {
        // Stopping the timer before the view goes away keeps onTick from calling requireView on a
        // destroyed view.
        cancelTimer()
        super.onDestroyView()
    }



    /**
     * Copies the SKU's sale price, stock, discount, limit and selling price onto the current info.
     * A null SKU or a null info changes nothing, but the panel is still redrawn.
     */
    fun updateSku(skuBean: GoodsDetailSpecificationBean.DataBean.ItemSkuListBean?) {
        skuBean?.let {
            limitInfo?.limitPrice = it.limitSellingPrice
        }
        skuBean?.let {
            limitInfo?.limitInventory = it.limitInventoryCount
        }
        skuBean?.let {
            limitInfo?.limitBuyingDiscount = it.limitBuyingDiscount
        }
        skuBean?.let {
            limitInfo?.limitMax = it.limitMax
        }
        skuBean?.let {
            limitInfo?.areaPrice = it.sellingPrice
        }


        initUi()
    }

    /**
     * Passing null makes initUi do nothing, so the old views and any running timer stay as they
     * are.
     */
    fun update(limitInfo: LimitBuyInfo?) {
        this.limitInfo = limitInfo
        initUi()
    }

    /**
     * Called when the countdown reaches zero, so the host can reload the sale data.
     */
    interface LimitListener {
        fun onLimitRefresh()
    }

        fun parseProcessTime(limitBuy: LimitBuyInfo): Long {
            return if (!TextUtils.isEmpty(limitBuy!!.endTime)) {
                TimeUtils.getIntervalTime(limitBuy.endTime, limitBuy.serverTime, 1, TimeUtils.DEFAULT_YMDHMS)
            } else 0
        }

        /**
         * The pattern letters format the date part, and 23:59:59 is output as written, so the
         * result is the same day at its last second in the default time zone. Empty input returns
         * an empty string.
         */
        fun formatTimeTodayLast(time: String): String {
            if (!TextUtils.isEmpty(time)) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd 23:59:59")
                val s = TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(time), simpleDateFormat)
                return s
            }
            return ""
        }

        /**
         * Returns 0 when advanceTime is empty; otherwise the interval from serverTime to
         * startTime, used like parseProcessTime's result.
         */
        fun parseStartTime(limitBuy: LimitBuyInfo): Long {
            return if (!TextUtils.isEmpty(limitBuy!!.advanceTime)) {
                TimeUtils.getIntervalTime(limitBuy.startTime, limitBuy.serverTime, 1, TimeUtils.DEFAULT_YMDHMS)
            } else 0
        }
}
