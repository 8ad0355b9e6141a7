/*
 * Shows a fixed-width dialog with a message and one confirm button, and passes the confirm tap to
 * a callback set by the caller. Text can be passed to a constructor or set through the setters.
 * init runs from onCreate: it inflates the layout, binds both text views and applies any stored
 * text that is not empty. A listener must be set with setClickListener before the confirm view is
 * tapped.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.util.DpUtil;

/**
 * 拼团 - 等待分享邀请
 */

public class WaitSendDialog extends Dialog{

    private View view;
    private TextView tvConfirm;
    private TextView tvContent;

    private Context context;
    /**
     * Both strings are kept so init can apply them when the dialog is first created; a null or
     * empty value leaves the text from the layout.
     */
    private String content,confirm;
    private ClickListenerInterface clickListenerInterface;

    public WaitSendDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    public WaitSendDialog(@NonNull Context context,String content) {
        super(context);
        this.context=context;
        this.content=content;
    }

    public WaitSendDialog(@NonNull Context context,String content,String confirm) {
        super(context);
        this.context=context;
        this.content=content;
        this.confirm=confirm;
    }

    public interface ClickListenerInterface {

        void doConfirm();
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Before onCreate has run, tvContent is null, so this inflates a separate copy of the layout
     * to hold the text; the stored content field is what init later applies to the view the dialog
     * shows.
     */
    public void setContent(String content){
        this.content=content;
        if(null!=tvContent){
            tvContent.setText(content);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
            tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
    }

    /**
     * Works like setContent: once the dialog is created it updates the button text that is shown,
     * otherwise init applies the stored confirm value.
     */
    public void setConfirmText(String text){
        this.confirm=text;
        if(null!=tvConfirm){
            tvConfirm.setText(text);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
            tvConfirm = view.findViewById(R.id.tv_Confirm);
            tvConfirm.setText(text);
        }
    }

    private void init(){
        view = LayoutInflater.from(context).inflate(R.layout.wait_send_dialog, null);
        setContentView(view);

        tvConfirm = view.findViewById(R.id.tv_Confirm);
        tvConfirm.setOnClickListener(new clickListener());

        tvContent = view.findViewById(R.id.tv_content);

        WindowManager.LayoutParams params;
        params = getWindow().getAttributes();
        // The width is 282 dp converted to pixels for the device density, e.g. 846 px at a density
        // of 3.0; the height keeps the window default.
        params.width = DpUtil.dp2px(context,282);
        getWindow().setAttributes(params);

        if(!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        if(!TextUtils.isEmpty(confirm)){
            tvConfirm.setText(confirm);
        }
    }

    /**
     * Only the confirm view is handled here, and it calls doConfirm with no null check, so tapping
     * confirm with no listener set throws a NullPointerException.
     */
    private class clickListener implements View.OnClickListener {

        String common;
        public clickListener() {
        }

        public clickListener(String common){
            this.common=common;
        }

        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_Confirm) {
                clickListenerInterface.doConfirm();
            }
        }
    }
}
