/*
 * Larger quantity stepper with an editable number field, whose value nowNum is kept in step with
 * the field text by a text watcher. Minus and plus clicks change nowNum, write it to the field and
 * restyle both buttons through numChanged; the watcher then reparses the text and reports the
 * value to the listener. The setNum overloads seed the value and limits, write the text (which
 * runs the watcher again) and restyle the buttons, and some also focus the field with its text
 * selected. Buttons are only restyled, never disabled; the limits are enforced in the click
 * handler and the watcher.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.util.toast.ToastUtil;

public class GoodsNumViewBig extends LinearLayout{

    private TextView tvJian,tvJia;
    private EditText tvNum;

    private int maxNum = Integer.MAX_VALUE;      //最大值，默认为int类型最大值
    private int minNum = 1;                         //最小值，默认为1
    private int nowNum = 1;							//现在值，默认为1

    /**
     * Text colours for a button at its limit (grey) or usable (black).
     */
    private int colorGrey,colorBlack;

    public GoodsNumViewBig(Context context){
        super(context);
    }

    /**
     * Only this constructor inflates the layout and installs the listeners.
     */
    public GoodsNumViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.goods_num_view_big, this, true);
        tvJian = (TextView)findViewById(R.id.jian);
        tvNum = (EditText)findViewById(R.id.num);
        tvJia= (TextView)findViewById(R.id.jia);

        colorGrey = ContextCompat.getColor(context, R.color.mall_grey_3);
        colorBlack = ContextCompat.getColor(context, R.color.mall_grey_1);

        tvJian.setOnClickListener(onClickListener);
        tvJia.setOnClickListener(onClickListener);

        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change parses the field into nowNum, so every setText here, in the
                // click handler or in setNum also updates nowNum and notifies the listener.
                if(!"".equals(tvNum.getText().toString())) {
                    nowNum = Integer.parseInt(tvNum.getText().toString());
                    if(maxNum >= minNum){
                        tvNum.setEnabled(true);
                        // Raising a too-small value re-enters this watcher: typing 0 with minNum 1
                        // sets the text to 1, the inner call sets nowNum to 1 and reports 1, and
                        // the outer call then reports 1 again.
                        if(nowNum < minNum){//输入的数量小于最低购买数量
                            tvNum.setText(String.valueOf(minNum));
                        }
                    }else {
                        // An inverted range (maxNum below minNum) locks the field against editing.
                        tvNum.setEnabled(false);
                    }
                    if(goodsNumClickListener != null)
                        goodsNumClickListener.numDataChanged(nowNum);
                }else {
                    if(goodsNumClickListener != null)
                        goodsNumClickListener.numDataChanged(minNum);
                }
            }
        });

    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(tvNum.hasFocus()){
                tvNum.clearFocus();
            }
            switch (v.getId()) {
                case R.id.jian:     //点击减少商品
                    if (nowNum > minNum){
                        nowNum--;
                        tvNum.setText(String.valueOf(nowNum));
                    }
                    break;
                case R.id.jia:   //点击添加商品
                    // With a real range and the count already at max, e.g. min 1, max 3, now 3, a
                    // stock toast shows instead of incrementing; when min equals or exceeds max no
                    // toast appears and only the increment guard applies.
                    if (minNum < maxNum && nowNum >= maxNum) {
                            ToastUtil.showBottom("商品库存不足");

                    }else{
                        if (nowNum < maxNum) {
                            nowNum++;
                            tvNum.setText(String.valueOf(nowNum));
                        }
                    }

                    break;
            }
            // Runs after every click, even when the count did not change.
            numChanged();
        }
    };


    private GoodsNumClickListener goodsNumClickListener;
    public void setGoodsNumClickListener(GoodsNumClickListener goodsNumClickListener) {
        this.goodsNumClickListener = goodsNumClickListener;
    }

    public interface GoodsNumClickListener {
        void numDataChanged(int num);

        /**
         * Default no-op, so implementers only need numDataChanged.
         */
        default void clickChangeNum() {
        }
    }

    /**
     * nowNum takes the raw value but the text shows at least min, and the watcher parses it back;
     * e.g. now 0 with min 1 displays 1 and leaves nowNum at 1. Only the minus button is restyled.
     */
    public void setNum(int now,int min){
        nowNum = now;
        minNum = min;
        if(minNum > nowNum)
            now = minNum;

        tvNum.setText(String.valueOf(now));
        if(now > minNum){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else{
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }
    }

    public void setNum(int now,int max,int min){
        nowNum = now;
        maxNum = max;
        minNum = min;
        // An inverted range shows max and greys both buttons; e.g. now 5, max 2, min 3 displays 2,
        // after which the watcher sets nowNum to 2 and disables the field.
        if(max < min){
            tvNum.setText(String.valueOf(max));
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }else {

            tvNum.setText(String.valueOf(now));
            if (now > min) {
                tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
                tvJian.setTextColor(colorBlack);
            } else {
                tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
                tvJian.setTextColor(colorGrey);
            }
            // Plus is only greyed here, never restored to black; numChanged does that on the next
            // click.
            if (now >= max) {
                tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
                tvJia.setTextColor(colorGrey);
            }
        }
    }

    public void setNum(int now,int max,int min,boolean isSelectNum){
        nowNum = now;
        maxNum = max;
        minNum = min;
        if(minNum > nowNum)
            now = minNum;

        tvNum.setText(String.valueOf(now));
        if(now > min){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else{
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }
        // Plus is greyed only when the value exactly equals max.
        if(now == max){
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }

        // Focusing with all text selected lets the first keystroke replace the value.
        if(isSelectNum){
            tvNum.requestFocus();
            tvNum.selectAll();
        }
    }

    public void setNum(int now,int min,boolean isSelectNum){
        nowNum = now;
        minNum = min;
        if(minNum > nowNum)
            now = minNum;

        tvNum.setText(String.valueOf(now));
        if(now > min){
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }else{
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }

        if(isSelectNum){
            tvNum.requestFocus();
            tvNum.selectAll();
        }
    }

    public int getNum(){
        return nowNum;
    }

    /**
     * Both buttons are restyled for every value: minus is grey at or below min and black above
     * it, plus is grey at or above max and black below it.
     */
    private void numChanged(){
        if (nowNum <= minNum){//最小
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg);
            tvJian.setTextColor(colorGrey);
        }else{//比最小多
            tvJian.setBackgroundResource(R.drawable.mall_jian_bg_1);
            tvJian.setTextColor(colorBlack);
        }
        if(nowNum >= maxNum){//最大
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg);
            tvJia.setTextColor(colorGrey);
        }else{//比最大少
            tvJia.setBackgroundResource(R.drawable.mall_jia_bg_1);
            tvJia.setTextColor(colorBlack);
        }
    }

    /**
     * Writes raw text, which the watcher parses into nowNum and reports.
     */
    public void setTvNum(String num){
        tvNum.setText(num);
    }


}
