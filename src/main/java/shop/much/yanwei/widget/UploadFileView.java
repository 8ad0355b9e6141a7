/*
 * Shows the chosen pictures as 72 dp tiles in a row, each with a "×" in its corner, followed by an
 * add tile while there is room. listUrls is the only state: addImage and the delete taps change
 * it, then refresh rebuilds every child view from it. Tapping the add tile closes the fragment's
 * keyboard and calls the callback. The caller is expected to pick a picture and pass its path back
 * through addImage.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.Callback;

/**
 * Row of up to MAX_COUNT picked images (local paths) followed by an add tile. Tapping the add tile
 * asks the callback for a picture, which comes back through addImage; the "×" on a thumbnail
 * removes it.
 */
public class UploadFileView extends LinearLayout {

    /**
     * Once this many paths are held, addImage ignores new ones and refresh leaves out the add
     * tile.
     */
    public static final int MAX_COUNT = 3;

    private final List<String> listUrls = new ArrayList<>();
    private Callback callback;
    private BaseFragment fragment;
    /**
     * Converted to pixels once, when the view is constructed, and used for both width and height.
     */
    private final int tileSize = ConvertUtils.dp2px(72);

    public UploadFileView(Context context) {
        super(context);
        // Builds the add tile straight away, so an empty view still offers it.
        refresh();
    }

    public UploadFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The hosting screen; its keyboard is closed before a picture is asked for. */
    public void setBaseFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void addImage(String path) {
        if (listUrls.size() < MAX_COUNT) {
            // Paths are not checked for duplicates; the same path can be added twice.
            listUrls.add(path);
            refresh();
        }
    }

    public List<String> getListUrls() {
        // Returns the backing list itself, not a copy.
        return listUrls;
    }

    private void refresh() {
        // Every call throws away all tiles and builds them again from listUrls.
        removeAllViews();
        for (String path : listUrls) {
            FrameLayout tile = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each path is decoded into a full bitmap on every refresh.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            tile.addView(image, new FrameLayout.LayoutParams(tileSize, tileSize));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x80000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                // Removes the first entry equal to this path, so with a duplicate path only one
                // copy goes.
                listUrls.remove(path);
                refresh();
            });
            int deleteSize = ConvertUtils.dp2px(20);
            // A FrameLayout stacks its children, so this 20 dp square lies over the image's
            // top-right corner.
            tile.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.RIGHT));
            addTile(tile);
        }
        if (listUrls.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+\n上传凭证");
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFF5F5F5);
            add.setOnClickListener(this::onAddClick);
            addTile(add);
        }
    }

    private void addTile(View tile) {
        LayoutParams lp = new LayoutParams(tileSize, tileSize);
        lp.rightMargin = ConvertUtils.dp2px(10);
        addView(tile, lp);
    }

    /**
     * Either hook may be unset. The keyboard is hidden before the callback runs.
     */
    private void onAddClick(View v) {
        if (fragment != null) {
            fragment.hideSoftInput();
        }
        if (callback != null) {
            callback.callback();
        }
    }
}
