/*
 * Reuses the paging, grid and state handling of CollageListFragment and swaps only the title and
 * the request. The request filters by the status and type given to newInstance.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;

/**
 * The groups the user started or joined, filtered by status (0 all) and order type ("pt").
 */
public class MyCollageFragment extends CollageListFragment {

    public static MyCollageFragment newInstance(int status, String type) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("type", type);
        MyCollageFragment fragment = new MyCollageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "我的拼团";
    }

    @Override
    protected Observable<ResponseBean<List<MallGroupBean>>> load(int page) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("pageIndex", page);
        params.put("pageSize", PAGE_SIZE);
        // status and type are read from the arguments, so the fragment has to be created through
        // newInstance for them to exist.
        params.put("status", getArguments().getInt("status"));
        params.put("type", getArguments().getString("type"));
        return HttpUtil.getInstance().getMallInterface().getMyCollage(params);
    }
}
