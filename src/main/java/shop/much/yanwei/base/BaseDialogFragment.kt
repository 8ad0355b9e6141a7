/*
 * Base dialog fragment that inflates a layout chosen by the subclass and passes its root to
 * initView once the activity is created. In onStart it sizes the dialog window from dialogStyle():
 * style 2 gives a full-width bottom sheet, any other value gives a centred dialog at 80% of screen
 * width. Every show overload funnels into the overridden show(manager, tag), which ignores the
 * call if the fragment is already added, visible or being removed. The loading indicator is
 * toggled only by posting LoadingDialogEvent on the default EventBus.
 */
package shop.much.yanwei.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils

import org.greenrobot.eventbus.EventBus

import shop.much.yanwei.R
import shop.much.yanwei.event.LoadingDialogEvent

abstract class BaseDialogFragment : BaseSupportDialogFragment() {

    /**
     * 弹窗的根布局
     */
    private var rootView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the app's Theme_dialog style and _mActivity, which comes from the base
        // class.
        return Dialog(_mActivity, R.style.Theme_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the view itself; the root is kept for
        // initView.
        rootView = inflater.inflate(getLayout(), container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already run by this point, so rootView is set.
        initView(this.rootView!!)
    }

    /**
     * @return 弹窗的布局
     */
    abstract fun getLayout(): Int

    /*************************************************  设置 DialogFragment 尺寸  ***********************************************************/

    abstract fun dialogStyle(): Int

    private var STYLE_DEFAULT: Int = 0

    /**
     * Sizing happens here because the dialog's window exists by onStart, and it is applied again
     * on every start.
     */
    override fun onStart() {
        super.onStart()
        STYLE_DEFAULT = dialogStyle()
        when (STYLE_DEFAULT) {
            DIALOG -> overSize(0.8f, Gravity.CENTER)
            POPUPWINDOW -> {
                overSize(1f, Gravity.BOTTOM)
            }
            else -> overSize(0.8f, Gravity.CENTER)
        }
    }

    private fun showGravity() {

    }

    private fun disMissGravity() {

    }

    override fun show(manager: FragmentManager?, tag: String?) {

        try {
            // This guard stops the same instance from being added twice; such calls do nothing.
            if (isAdded || isVisible || isRemoving) {
                return
            }

            manager?.apply {
                val ft = beginTransaction()
                // Any existing entry for this fragment is removed in its own transaction before
                // super.show adds it again.
                ft.remove(this@BaseDialogFragment)?.commit()
            }

            super.show(manager, tag)

        } catch (e: Exception) {
            // Failures are printed and swallowed, so the dialog simply stays hidden.
            e.printStackTrace()
        }

    }

    fun show(fragmentManager: FragmentManager) {
        if (isAdded || isVisible || isRemoving) {
            return
        }
        showGravity()
        // Every subclass shows under this same fixed tag.
        show(fragmentManager, "BaseDialogFragment")
    }

    /**
     * @param activity 展示弹窗
     */
    fun show(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        show(fm)
    }

    fun show(fragment: Fragment) {
        // The child manager ties the dialog to the host fragment rather than the activity.
        val fm = fragment.childFragmentManager
        show(fm)
    }


    override fun dismiss() {
        disMissGravity()
        super.dismiss()
    }

    /******************************************************* 调用load view start  ********************************************************/
    /**
     * 显示进度对话框
     */
    fun showDialogLoading() {

        // Nothing appears unless some component subscribes to LoadingDialogEvent.
        EventBus.getDefault().post(LoadingDialogEvent(true))
    }

    /**
     * 隐藏进度对话框
     */
    fun dismissDialogLoading() {
        EventBus.getDefault().post(LoadingDialogEvent(false))
    }


    /********************************************************************************************************************
     * 设置 Dialog 的 Size
     */
    var maxWidget = 0.toFloat()

    /**
     * @param ratio 占比，取值范围：
     *              ratio < 1 非全屏
     *              ratio >= 1 全屏
     */
    fun overSize(ratio: Float) {
        overSize(ratio, Gravity.CENTER)
    }

    fun overSize(ratio: Float, gravity: Int) {
        // Before the dialog exists this does nothing. Example on a 1080x1920 screen with ratio
        // 0.8: width is 864; height is WRAP_CONTENT when maxWidget is 0, or 960 when maxWidget is
        // 0.5, because maxWidget scales screen height.
        if (dialog != null) {
            val dm = ScreenUtils.getScreenWidth()
            val dh = ScreenUtils.getScreenHeight()
            val width: Int
            val height: Int
            //  高度
            height = if (maxWidget > 0) {
                (dh * maxWidget).toInt()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }

            if (ratio < 1) {
                //非全屏展示
                width = (dm * ratio).toInt()

            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Only the full-width branch clears the window background to transparent.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.window!!.setLayout(width, height)

            //设置到哪个方向
            dialog.window!!.setGravity(gravity)

        }
    }


    /**
     * 最终生成的View
     *
     * @param rootView
     */
    abstract fun initView(rootView: View)

    /**
     * These are the values dialogStyle() is expected to return.
     */
    companion object {
        // 模拟弹框由中间弹出
        const val DIALOG = 1
        // 模拟 popupWindow 由底部弹出
        const val POPUPWINDOW = 2
    }
}
