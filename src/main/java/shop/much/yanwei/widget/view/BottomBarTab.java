/*
 * Builds one bottom-navigation tab. The two icon constructors run init, which gives the frame the
 * theme's borderless selectable background and adds an inflated item layout whose icon and name
 * start in the unselected colour. setSelected then switches both the icon tint and the text colour
 * between the selected and unselected colours. setTabPosition records the index and selects the
 * tab at once when that index is 0. The attribute constructors never run init, so mIcon and
 * tvBtoName stay null for tabs built that way.
 */
package shop.much.yanwei.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;
    /**
     * Holds -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    private View mItemLayout;
    private TextView tvBtoName;

    /**
     * Goes through the three-argument constructor with iconResId as defStyleRes, which the
     * four-argument constructor does not pass on, so the icon is applied only in init; the name is
     * null here, so the text view shows no text.
     */
    public BottomBarTab(Context context, @DrawableRes int iconResId) {
        this(context, null, iconResId);
        init(context, iconResId, null);
    }

    public BottomBarTab(Context context, @DrawableRes int iconResId, String btoName) {
        this(context, null, iconResId);
        init(context, iconResId, btoName);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int defStyleRes) {
        this(context, attrs, 0, defStyleRes);
    }

    private void init(Context context, @DrawableRes int iconResId, String btoName) {
        mContext = context;

        // Reads a single theme attribute into a TypedArray, so the drawable is taken before
        // recycle hands the array back.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        // Inflated with no parent, so the root's XML layout params are dropped and addView applies
        // FrameLayout's defaults.
        mItemLayout = LayoutInflater.from(context).inflate(R.layout.item_main_layout, null);
        tvBtoName = mItemLayout.findViewById(R.id.tv_name);
        tvBtoName.setText(btoName);
        mIcon = mItemLayout.findViewById(R.id.iv);
        mIcon.setImageResource(iconResId);
        mIcon.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselect));
        addView(mItemLayout);
    }

    /**
     * Updates the view's own selected state first, then recolours icon and name; both views come
     * from init, so this expects an icon constructor.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_select));
            tvBtoName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_select));
        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
            tvBtoName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 selects itself; any other position leaves the selected state unchanged.
        if (position == 0)
            setSelected(true);
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
