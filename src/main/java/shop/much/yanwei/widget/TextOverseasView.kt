package shop.much.yanwei.widget

import android.content.Context
import android.util.AttributeSet
import shop.much.yanwei.R

class TextOverseasView : TextLabelView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun showText(text: String?, isOverseas: Boolean) {
        // Labels from an earlier call are cleared first, as in the three-argument overload.
        removeLabel()
        if(isOverseas){
            addLabelView("跨境", R.drawable.bg_goods_border,"#AF001E")
        }
        super.showText(text)
    }

    override fun showText(text: String?, isOverseas: Boolean, shipFree: Boolean) {
        // Always cleared first; the overseas label is then added before the ship-free one.
        removeLabel()
        if(isOverseas){
            addLabelView("跨境", R.drawable.bg_goods_border,"#AF001E")
        }

        if(shipFree){
            addLabelView("包邮", R.drawable.bg_goods_border,"#AF001E")
        }
        super.showText(text)
    }
}
