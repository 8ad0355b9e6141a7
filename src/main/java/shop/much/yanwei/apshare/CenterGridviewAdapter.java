/*
 * Supplies the seven cells of a share grid, each pairing a label from a fixed array with an icon
 * chosen by position. getView inflates the item layout only when no recycled view is given and
 * stores its image and text views in a ViewHolder tag, so later calls reuse them.
 */
package shop.much.yanwei.apshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;

public class CenterGridviewAdapter extends BaseAdapter {

	/**
	 * Order matters: getView picks the icon by the same index, so entry i must line up with the
	 * icon branch for i.
	 */
	private String[] name = {"朋友圈", "微信", "新浪微博", "QQ", "QQ空间", "支付宝", "复制链接" };
	private Context con;

	public CenterGridviewAdapter(Context con) {
		this.con = con;
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int i) {
		// No data object is returned, so callers work from the position, which getItemId also
		// returns unchanged.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view==null){
			view = LayoutInflater.from(con).inflate(R.layout.center_gridview_item,null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.center_share);
			holder.name = (TextView) view.findViewById(R.id.center_share_text);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		if(i==0){
			holder.imageView.setImageResource(R.drawable.fx_icon_pyq);
		}else if(i == 1){
			holder.imageView.setImageResource(R.drawable.fx_icon_wechat);
		}else if(i == 2){
			holder.imageView.setImageResource(R.drawable.fx_icon_weibo);
		}else if(i == 3){
			holder.imageView.setImageResource(R.drawable.fx_icon_qq);
		}else if(i == 4){
			holder.imageView.setImageResource(R.drawable.fx_icon_qzone);
		}else if(i == 5){
			holder.imageView.setImageResource(R.drawable.fx_icon_alipay);
		}else{
			holder.imageView.setImageResource(R.drawable.fx_icon_fzlj);
		}
		holder.name.setText(name[i]);

		return view;
	}

	class ViewHolder {
		private ImageView imageView;
		private TextView name;
	}

}
