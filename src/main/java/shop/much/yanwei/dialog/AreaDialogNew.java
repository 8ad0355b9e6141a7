/*
 * Picks an area one level at a time: each level is one network request whose result is shown as a
 * plain list dialog. A tap appends the item's name, remembers its sid, and then either requests
 * that area's children or finishes. names and selectedSid carry the pick across levels. show()
 * resets them, so each new pick starts with show(). finish() writes the joined names into the
 * TextView and hands the last sid to the listener.
 */
package shop.much.yanwei.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.util.List;

import rx.Observable;

import shop.much.yanwei.bean.AreaBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * Picks province, city and district one list after another. The chosen names, separated by
 * spaces, are written into the given TextView and the sid of the last chosen area is passed to
 * the listener. A level without sub-areas ends the choice early.
 */
public class AreaDialogNew {

    public interface OnAreaSelectListener {
        void onSelect(Object areaSid);
    }

    private final FragmentActivity activity;
    private final TextView areaView;
    private final OnAreaSelectListener listener;
    /**
     * The number of lists the pick runs through: the public constructor passes 3, and a subclass
     * can pass fewer.
     */
    private final int levels;
    private final StringBuilder names = new StringBuilder();
    private String selectedSid;

    public AreaDialogNew(FragmentActivity activity, TextView areaView, OnAreaSelectListener listener) {
        this(activity, areaView, listener, 3);
    }

    protected AreaDialogNew(FragmentActivity activity, TextView areaView, OnAreaSelectListener listener, int levels) {
        this.activity = activity;
        this.areaView = areaView;
        this.listener = listener;
        this.levels = levels;
    }

    public void show() {
        // Clears a previous pick so that names from an earlier show() do not pile up in front of
        // the new ones.
        names.setLength(0);
        selectedSid = null;
        load(HttpUtil.getInstance().getApiService().getProvinces(), 1);
    }

    /**
     * One handler serves both the province request and the sub-area requests, since both responses
     * are AreaBean types; level counts from 1.
     */
    private <T extends AreaBean> void load(Observable<T> request, int level) {
        request.compose(RxUtils.<T>rxSchedulerHelper()).subscribe(new SimpleSubscriber<T>() {
            @Override
            public void onNext(T bean) {
                List<AreaBean.DataBean> areas = bean.getData();
                // An empty list after a pick ends the choice at the parent, e.g. a city without
                // districts reports the city's sid. At level 1 selectedSid is still null, so an
                // empty province list shows nothing and calls no listener.
                if (areas == null || areas.isEmpty()) {
                    if (selectedSid != null) finish();
                    return;
                }
                String[] items = new String[areas.size()];
                for (int i = 0; i < items.length; i++) items[i] = areas.get(i).getName();
                new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
                    AreaBean.DataBean area = areas.get(which);
                    // A space goes only between names: picks "A", "B", "C" give "A B C".
                    names.append(names.length() == 0 ? "" : " ").append(area.getName());
                    selectedSid = area.getSid();
                    // With levels 3, taps at levels 1 and 2 load children and the tap at level 3
                    // finishes.
                    if (level < levels) {
                        load(HttpUtil.getInstance().getApiService().getArea(area.getSid()), level + 1);
                    } else {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; no listener call is made and the names so
                // far stay until the next show().
                ToastUtil.showBottom("获取地区失败");
            }
        });
    }

    private void finish() {
        areaView.setText(names.toString());
        listener.onSelect(selectedSid);
    }
}
