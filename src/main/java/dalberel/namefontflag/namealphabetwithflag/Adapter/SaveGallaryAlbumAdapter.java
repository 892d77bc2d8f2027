/*
 * Feeds a grid with one square cell per image path. Each cell's ImageView is filled by the shared
 * ImageLoader from a file URI built from that path. The item at each position is the path string
 * itself, and its id is simply the position.
 */
package dalberel.namefontflag.namealphabetwithflag.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.ArrayList;

/**
 * Grid of the saved images in MyCreation: one square cell per file path, loaded through the given
 * ImageLoader.
 */
public class SaveGallaryAlbumAdapter extends BaseAdapter
{
	int width;
	private LayoutInflater mInflater;
	ArrayList<String> imagePaths;
	ImageLoader imgLoader;

	public SaveGallaryAlbumAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader)
	{
		mInflater = LayoutInflater.from(context);
		// The list is kept by reference, so later changes the caller makes to it show up in
		// getCount and getView.
		imagePaths = paths;
		// Two square cells per row, as in HNYImageAdapter.
		width = context.getResources().getDisplayMetrics().widthPixels / 2;
		imgLoader = imageLoader;
	}

	public int getCount() {
		return imagePaths.size();
	}

	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only freshly inflated cells get the width-by-width layout params, and recycled cells
		// keep theirs; on a 1080-pixel-wide screen every cell is 540 by 540.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.img_grid_raw, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		}
		ImageView icon = convertView.findViewById(R.id.ivpip_tiny);
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		imgLoader.displayImage("file://" + imagePaths.get(position), icon);
		return convertView;
	}
}
