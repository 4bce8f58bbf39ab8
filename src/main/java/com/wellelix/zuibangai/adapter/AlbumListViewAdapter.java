/*
 * ListView adapter over a list of Album values; each row shows the cover, the name and the photo
 * count in brackets. setAlbumsList swaps the backing list and tells the view to redraw. getView
 * reuses rows through a ViewHolder stored as the row's tag and hands the cover path to
 * AlbumUtil.loader as a local file URI.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.vo.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表的适配器：每行显示相册封面、名字和照片数
 */
public class AlbumListViewAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Starts empty, so getCount returns 0 before setAlbumsList is called; setAlbumsList stores the
	 * list it is given by reference.
	 */
	private List<Album> albumsList = new ArrayList<Album>();

	public AlbumListViewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setAlbumsList(List<Album> albumsList) {
		this.albumsList = albumsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return albumsList.size();
	}

	@Override
	public Object getItem(int position) {
		return albumsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only once for each inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_album_list_view, parent, false);
			holder = new ViewHolder();
			holder.coverImageView = (ImageView) convertView.findViewById(R.id.album_list_item_cover);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.album_list_item_name);
			holder.numTextView = (TextView) convertView.findViewById(R.id.album_list_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Album album = albumsList.get(position);
		holder.nameTextView.setText(album.mName);
		// mNum is already text (AlbumUtil stores the count as a String), so "12" is shown as
		// "(12)".
		holder.numTextView.setText("(" + album.mNum + ")");
		AlbumUtil.loader.displayImage("file://" + album.mCoverUrl, holder.coverImageView,
				AlbumUtil.getDisplayImageOptions(context));
		return convertView;
	}

	private class ViewHolder {
		ImageView coverImageView;
		TextView nameTextView;
		TextView numTextView;
	}
}
