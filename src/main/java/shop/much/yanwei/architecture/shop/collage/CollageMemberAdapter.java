/*
 * Lists open groups with the leader's avatar and name, the places left, and a countdown taken from
 * each group's remaining time minus the time since the list was set. A handler tick redraws every
 * row each second. As soon as any group reaches zero, the tick stops and asks the listener to
 * reload, and setDatas starts the ticking again. cancelTimers removes the pending tick; without it
 * the handler keeps posting until a group expires.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * Open groups of a goods, each with its leader, the places left and a live countdown. When a
 * group's time runs out the listener is asked to reload the members.
 */
public class CollageMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<CollageMemberEntity.Member> datas = new ArrayList<>();
    private OnitemClickListener listener;
    /**
     * Elapsed-realtime instant of the last setDatas; every remaining time is measured from it.
     */
    private long loadedAt;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (CollageMemberEntity.Member m : datas) {
                if (remain(m) <= 0) {
                    if (listener != null) listener.updateMember();
                    // The tick is not posted again here, so the countdown stays stopped until
                    // setDatas runs.
                    return;
                }
            }
            notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    public interface OnitemClickListener {
        /** @param stamp milliseconds left in the group */
        void onItemClickListener(CollageMemberEntity.Member member, long stamp);

        void updateMember();
    }

    public CollageMemberAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnitemClickListener(OnitemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the groups (null clears them) and restarts the countdown from now. */
    public void setDatas(List<CollageMemberEntity.Member> list) {
        // Removing the pending tick first keeps two ticks from running at the same time.
        cancelTimers();
        datas = list == null ? new ArrayList<>() : list;
        loadedAt = SystemClock.elapsedRealtime();
        notifyDataSetChanged();
        if (!datas.isEmpty()) handler.postDelayed(tick, 1000);
    }

    public void cancelTimers() {
        handler.removeCallbacks(tick);
    }

    private long remain(CollageMemberEntity.Member m) {
        // For example, a remainTime of 60000 with 15000 ms passed since loading leaves 45000 ms.
        return m.getRemainTime() - (SystemClock.elapsedRealtime() - loadedAt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_collage_member, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollageMemberEntity.Member m = datas.get(position);
        View v = holder.itemView;
        List<CollageMemberEntity.User> users = m.getUsers();
        if (users != null && !users.isEmpty()) {
            GlideHelper.loadHeadPic(activity, users.get(0).getHeadImg(), (ImageView) v.findViewById(R.id.member_avatar));
            ((TextView) v.findViewById(R.id.member_name)).setText(users.get(0).getNickName());
        }
        ((TextView) v.findViewById(R.id.member_less)).setText("还差" + m.getLessPeople() + "人拼成");
        // Negative times show as zero; 3725 s formats as 01:02:05.
        long s = Math.max(remain(m), 0) / 1000;
        ((TextView) v.findViewById(R.id.member_time)).setText(
                String.format("剩余%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        v.findViewById(R.id.member_join).setOnClickListener(view -> {
            // Passes the milliseconds left at the moment of the tap, not the value shown when the
            // row was bound.
            if (listener != null) listener.onItemClickListener(m, remain(m));
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
