/*
 * Keeps the items in mData, inflates attachLayoutRes for every row and hands each row's holder and
 * item to convert; setNewData swaps the whole list and redraws.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's own list adapter: one row layout (attachLayoutRes) bound by convert for each item,
 * and an optional click listener told the row position.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * May stay null until the first onCreateViewHolder fills it from the parent, which happens
     * before any convert call.
     */
    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter() {
        this(null, null);
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount never sees null; a list that is given
        // is kept as the same object, not copied.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract int attachLayoutRes();

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Inflates with the parent for layout params but does not attach; the RecyclerView adds
        // the row itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(attachLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each bind sets a new click listener. It reads getAdapterPosition when clicked, so a
        // moved row reports its current position.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        convert(holder, mData.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
