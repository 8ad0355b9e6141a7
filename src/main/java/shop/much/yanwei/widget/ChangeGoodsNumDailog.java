/*
 * Modal dialog for typing or stepping a goods quantity in an embedded GoodsNumViewBig and handing
 * the confirmed number to a callback. The constructors store the initial, minimum and maximum
 * counts before building the view, because setCustomDialog reads them. A maxNum of -1 means no
 * upper limit: the view is configured without a maximum and confirmation skips the limit check.
 * Confirm reports the value, hides the keyboard and cancels, while the cancel button only closes
 * the dialog.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import shop.much.yanwei.R;
import shop.much.yanwei.dialog.BaseDialog;
import shop.much.yanwei.util.toast.ToastUtil;

public class ChangeGoodsNumDailog extends BaseDialog implements View.OnClickListener {
    private TextView sureBtn,cancleBtn;
    Context context;
    private GoodsNumViewBig goodsNumViewBig;
    /**
     * maxNum == -1 is the no-limit marker checked in setCustomDialog and onClick.
     */
    private int chuanNum= 1,minNum = 1,maxNum = 1;
    GoosdsNumCallback callback;
    public interface GoosdsNumCallback{
        void numCall(int num);
    }

    public ChangeGoodsNumDailog(Context context, int chuanNum, int minNum,
                                int maxNum, GoosdsNumCallback callback){
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.context=context;
        this.minNum=minNum;
        this.maxNum=maxNum;
        this.chuanNum=chuanNum;
        setCustomDialog();
    }


    public ChangeGoodsNumDailog(Context context, int chuanNum, int minNum,
                                int maxNum, GoosdsNumCallback callback,boolean isLimitBuying){
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.context=context;
        this.minNum=minNum;
        this.maxNum=maxNum;
        this.chuanNum=chuanNum;
        this.isLimitBuying = isLimitBuying;
        setCustomDialog();
    }

    private boolean isLimitBuying;

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chang_goods_num, null);
        sureBtn = (TextView)mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = (TextView)mView.findViewById(R.id.dialog_confirm_cancle);
        goodsNumViewBig = (GoodsNumViewBig)mView.findViewById(R.id.goods_num);
        // Both branches focus the number field and select its text, so typing replaces the initial
        // value.
        if(maxNum != -1){
            goodsNumViewBig.setNum(chuanNum,maxNum,minNum,true);
        }else {
            goodsNumViewBig.setNum(chuanNum,minNum,true);
        }
        goodsNumViewBig.setGoodsNumClickListener(new GoodsNumViewBig.GoodsNumClickListener() {
            @Override
            public void numDataChanged(int num) {

            }
        });
        // Toggles the soft keyboard so the field can be typed into at once; any failure getting or
        // using the input service is ignored.
        try{
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception ignored){}

        sureBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        super.setContentView(mView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_confirm_cancle:
                cancel();
                break;
            case R.id.dialog_confirm_sure:
                // With a limit, e.g. maxNum 5 and a typed 8, a toast shows and the dialog stays
                // open; a value of 5 or less is reported to the callback.
                if(maxNum != -1 ){
                    if(goodsNumViewBig.getNum() > maxNum){
                        ToastUtil.showBottom("购买数量不能超过限购数量");
                        return;
                    }else {
                        callback.numCall(goodsNumViewBig.getNum());
                    }
                }else {
                    callback.numCall(goodsNumViewBig.getNum());
                }
                // getCurrentFocus may return null; the catch also absorbs that case, and the
                // dialog still cancels.
                try{
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }catch (Exception ignored){}
                cancel();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Size is applied after super.show; the width is four fifths of the screen, e.g. 1080 px
        // gives 864.
        setSize((ScreenUtils.getScreenWidth()*4)/5,0);
    }

    /**
     * Returns the quantity as a string, or "1" when the number view is null; GoodsCountView parses
     * this value back to an int.
     */
    public String getChooseNumb(){
        if(goodsNumViewBig != null) {
            return "" + goodsNumViewBig.getNum();
        }else {
            return "1";
        }
    }


}
