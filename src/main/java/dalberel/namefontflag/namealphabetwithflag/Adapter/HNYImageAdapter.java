/*
 * Grid adapter that shows square cells, each half the screen width, from its own copy of a
 * FrameModel list. Each FramePath is loaded through the given Universal Image Loader instance, and
 * a download icon appears on entries not marked available. A tap calls
 * FontActivity.itemClickOnGrid with the cell position, so the context passed in must be a
 * FontActivity. notifyData replaces the copy's contents and refreshes the grid.
 */
package dalberel.namefontflag.namealphabetwithflag.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import dalberel.namefontflag.namealphabetwithflag.Activity.FontActivity;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.ArrayList;

public class HNYImageAdapter extends BaseAdapter
{
	int width,height;
	private Context mContext;
	private LayoutInflater mInflater;
	ArrayList<FrameModel> frameList;
	ImageLoader imgLoader;




	public HNYImageAdapter(Context context, ArrayList<FrameModel> list, ImageLoader imageLoader)
	{
		// The caller's list is copied, so later changes to it show up only through notifyData.
		frameList = new ArrayList<FrameModel>();
		mInflater = LayoutInflater.from(context);
		frameList.addAll(list);
		this.mContext = context;
		// For example, a 1080-pixel-wide screen gives 540×540 cells.
		width = context.getResources().getDisplayMetrics().widthPixels / 2;
		height = width;
		imgLoader = imageLoader;
		
	}
	
	public int getCount() {
		return frameList.size();
	}

	public Object getItem(int position) {
		return frameList.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder
	{
		LinearLayout mylin;
		ImageView icon, iv_download;
		TextView title;
	}


	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;

		// Newly inflated cells store their holder in the tag, and recycled cells get it back,
		// which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.img_grid_raw, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));

			holder = new ViewHolder();
			holder.icon = convertView.findViewById(R.id.ivpip_tiny);
			holder.mylin = convertView.findViewById(R.id.mylin);
			holder.iv_download = convertView.findViewById(R.id.iv_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.icon.setAdjustViewBounds(true);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);


		// Rebuilt on every bind: it caches in memory and on disk, resets recycled cells so a
		// previous image does not linger, and shows the launcher icon while loading or for an
		// empty path. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, power-of-two
		// sampling reduces decode size, and each load waits 100 ms before starting.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).showImageOnLoading(R.drawable.ic_launcher)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer()).build();
		imgLoader.displayImage(frameList.get(position).FramePath, holder.icon, options);

		// IsAvailable is a boxed Boolean and is unboxed here, so it must not be null.
		if(frameList.get(position).IsAvailable)
		{
			holder.iv_download.setVisibility(View.GONE);
		}
		else
		{
			holder.iv_download.setVisibility(View.VISIBLE);
		}

		// A new listener is attached on each bind, so a recycled cell reports its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((FontActivity)mContext).itemClickOnGrid(position);
			}

		});

		return convertView;
	}
	
	
	public void notifyData(ArrayList<FrameModel> list)
	{
		// Clearing before addAll makes the grid show exactly the new list, with no entries carried
		// over.
		frameList.clear();
		frameList.addAll(list);		
		notifyDataSetChanged();
	}
}
