/*
 * Compact minus / count / plus stepper that keeps the current count in nowNum between minNum and
 * maxNum and reports changes to an optional listener. Button clicks change nowNum and then rewrite
 * the count text; a text watcher on that text recomputes which buttons are enabled from nowNum, so
 * nowNum has to be updated before the text. Tapping the count either defers to an
 * onNumberClickListener or opens a ChangeGoodsNumDailog seeded with the current range, then writes
 * back the confirmed number.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.simplify.SimpleTextWatch;

public class GoodsCountView extends LinearLayout {
	private LinearLayout mLinearLayout;         //根布局
	private TextView tvMinus;            //减少数量
	TextView editCount;               //编辑商品数量
	private TextView tvAdd;              //添加商品数量
	int maxNum = Integer.MAX_VALUE;      //最大值，默认为int类型最大值
	int minNum = 1;                         //最小值，默认为1
	int nowNum = 1;							//现在值，默认为1
	Context context;
	ChangeGoodsNumDailog dialog;

	public GoodsCountView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and wires the views and listeners.
	 */
	public GoodsCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.goods_count_view, this, true);
		this.context = context;
		mLinearLayout = (LinearLayout) findViewById(R.id.goods_num_layout);
		tvMinus = (TextView) findViewById(R.id.tv_minus);
		editCount = (TextView) findViewById(R.id.edit_count);
		tvAdd = (TextView) findViewById(R.id.tv_add);

		tvMinus.setOnClickListener(onClickListener);
		tvAdd.setOnClickListener(onClickListener);
		editCount.setOnClickListener(onClickListener);

		// Enabled states come from nowNum, not from the text; e.g. with minNum 1, maxNum 3 and
		// nowNum 3, minus is enabled and plus disabled.
		editCount.addTextChangedListener(new SimpleTextWatch() {
			@Override
			public void onSimpleTextChanged(CharSequence s, int start, int before, int count) {
				if (nowNum <= minNum) {
					tvMinus.setEnabled(false);
				}else{
					tvMinus.setEnabled(true);
				}

				if (nowNum >= maxNum) {
					tvAdd.setEnabled(false);
				}else{
					tvAdd.setEnabled(true);
				}
			}
		});
	}

	public void setTextSize(int size){
		tvMinus.setTextSize(size);
		tvAdd.setTextSize(size);
		editCount.setTextSize(size);
	}


	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(editCount.hasFocus()){
				editCount.clearFocus();
			}
		switch (v.getId()) {
			case R.id.tv_minus:     //点击减少商品
				if (nowNum > minNum){
					nowNum--;
					editCount.setText("" + nowNum);
					if (goodsNumClickListener != null)
						goodsNumClickListener.numDataChanged(nowNum);
				}
				break;
			case R.id.tv_add:   //点击添加商品
				if (nowNum < maxNum) {
					nowNum++;
					editCount.setText("" + nowNum);
					if (goodsNumClickListener != null)
						goodsNumClickListener.numDataChanged(nowNum);
				}
				break;
			case R.id.edit_count:
				if(onNumberClickListener!=null) onNumberClickListener.clickChangeNum();
				else {
					// maxNum is passed as is; its default Integer.MAX_VALUE is not the dialog's -1
					// marker, so the dialog enforces it as a limit. The callback reads the dialog
					// field, which is assigned before the dialog is shown, and the dialog's chosen
					// number equals numCall since both come from its number view.
					dialog = new ChangeGoodsNumDailog(context, nowNum, minNum, maxNum, numCall -> {
						if (editCount != null) {
							nowNum = Integer.parseInt(dialog.getChooseNumb());
							editCount.setText(dialog.getChooseNumb());
						}
						if (goodsNumClickListener != null) goodsNumClickListener.numDataChanged(numCall);
						if (dialog != null) dialog.dismiss();
					});
					dialog.show();
				}
				break;
		}
		}
	};


	/**
	 * 设置最大值、最小值、当前值
	 */
	public void setRange(int min, int max, int nowNum) {
		// An inverted range, e.g. min 5 and max 3, collapses to min = max = 5.
		if (min > max) {        //最小值、最大值倒置，将数量设为不可用
			setMinNum(min);
			setMaxNum(min);
			tvMinus.setEnabled(false);
			tvAdd.setEnabled(false);
		} else {      //最小值、最大正常，则设置最大、最小及当前值
			tvMinus.setEnabled(true);
			tvAdd.setEnabled(true);
			setMinNum(min);
			setMaxNum(max);
		}
		// setNowNum fires the text watcher, which recomputes both enabled states from nowNum and
		// may override the ones set above.
		setNowNum(nowNum);   //设置当前值
	}

	public void setMinNum(int min) {        //设置最小值

		// 0 is stored as 1; other values, negatives included, are kept.
		this.minNum = min == 0 ? 1 : min;
	}

	public void setMaxNum(int max) {        //设置最大值
		this.maxNum = max;
	}

	public void setNowNum(int nowNum) {   //设置当前值
		this.nowNum = nowNum;
		editCount.setText("" + nowNum);
	}

	//数量变化监听
	GoodsNumClickListener goodsNumClickListener;

	public void setGoodsNumClickListener(GoodsNumClickListener goodsNumClickListener) {
		this.goodsNumClickListener = goodsNumClickListener;
	}

	public interface GoodsNumClickListener {
		void numDataChanged(int num);
	}

	onNumberClickListener onNumberClickListener;

	public void setOnNumberClickListener(GoodsCountView.onNumberClickListener clickListener) {
		this.onNumberClickListener = clickListener;
	}

	public interface onNumberClickListener {
		void clickChangeNum();
	}

	public int getMinNum() {
		return minNum;
	}

	public int getNowNum() {
		// A count of 0 is turned into 1 and stored before being returned.
		if (nowNum == 0) nowNum = 1;
		return nowNum;
	}

	public int getMaxNum() {
		return maxNum;
	}
}
