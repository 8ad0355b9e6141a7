/*
 * Popup that lets the user pick one of seven environment names, saves the pick in MMKV and
 * restarts the app. show() dims the top activity and centres the popup over it. In initView, an
 * item click stores the name under the key domain, dismisses the popup (which undims the activity)
 * and calls restartApp. The restart logs out, schedules the launch intent one second ahead and
 * kills the current process, so singletons such as HttpUtil are built again in the new process.
 */
package shop.much.yanwei.domain;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import shop.much.yanwei.R;
import shop.much.yanwei.base.BasePopupWindow;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.widget.divider.SpacesItemDecoration;

public class DomainPopu extends BasePopupWindow {

    private Context mContext;

    public DomainPopu(@NotNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayout() {
        return R.layout.domian_list_layout;
    }

    @Override
    public void initView(@NotNull View contentView) {
        // The click handler indexes this array by adapter position, so its order must match the
        // list handed to DomainAdapter. Seven names in three columns give rows of 3, 3 and 1.
        String[] datas = {"release", "sim", "beta", "develop", "sit1", "sit2", "sit3"};
        RecyclerView recyclerView = (RecyclerView) contentView;
        DomainAdapter adapter = new DomainAdapter(Arrays.asList(datas));
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MMKV.defaultMMKV().encode("domain", datas[position]);
            dismiss();
            restartApp();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(6, 6));
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        Activity activity = MuchApplication.getInstanse().getStackTopActivity();
        // With no activity on the stack there is nothing to anchor or dim, so the popup is not
        // shown.
        if (null == activity) {
            return;
        }
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Restores full alpha on every dismiss, including the one inside the item click.
        setOnDismissListener(() -> {
            final WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params1);
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void restartApp() {
        AppConfig.getInstance().loginOut();
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.putExtra("REBOOT", "reboot");
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent restartIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        //退出程序
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Must be set before killProcess below, since nothing in this process runs after it dies.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent); // 1秒钟后重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
