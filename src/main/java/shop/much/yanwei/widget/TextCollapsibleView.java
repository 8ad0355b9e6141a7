package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import shop.much.yanwei.architecture.shop.coupon.bean.CouponBean;

/**
 * Text shown on one line until tapped; a tap toggles between one line and the full text.
 */
public class TextCollapsibleView extends AppCompatTextView {

    private boolean expanded;

    public TextCollapsibleView(Context context) {
        this(context, null);
    }

    public TextCollapsibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : 1);
        });
    }

    /**
     * Shows a coupon's use explanation, collapsed.
     */
    public void setTextInList(CouponBean bean) {
        expanded = false;
        setMaxLines(1);
        setText(bean.getUseExplain());
    }
}
