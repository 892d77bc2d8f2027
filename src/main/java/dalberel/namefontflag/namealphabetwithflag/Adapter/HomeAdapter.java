/*
 * RecyclerView adapter whose row count is the size of the list it was given, while each row's
 * image comes from Utils.iThumb or Utils.pThumb at the row's position, chosen by Utils.data being
 * "i" or "p". The chosen thumb array therefore has to be at least as long as that list. A tap on a
 * row passes the view and its position to the OnItemClickListener supplied at construction.
 */
package dalberel.namefontflag.namealphabetwithflag.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    Context mContext;
    private OnItemClickListener mOnItemClickListener;

    List<Integer[]> al_commons = new ArrayList<Integer[]>();


    /**
     * The raw list is kept as-is rather than copied, and only its size is read.
     */
    public HomeAdapter(Context context, ArrayList al_commons, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.al_commons = al_commons;
        this.mOnItemClickListener = onItemClickListener;



    }

    // click handler for each row
    class ItemClick implements View.OnClickListener {
        /**
         * Captured at bind time, so the reported position is the one the row had when it was
         * bound.
         */
        final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Log.e("position","position"+position);
            mOnItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With recycling turned off, and with getItemViewType giving each position its own type,
        // no holder is reused for a different row.
        holder.setIsRecyclable(false);
        final MenuItemViewHolder vHolder = (MenuItemViewHolder) holder;

        // Two separate ifs: if Utils.data is neither "i" nor "p", the image is left unset.
        if(Utils.data.equalsIgnoreCase("i")){
        vHolder.iv_full_img.setImageDrawable(mContext.getResources().getDrawable(Utils.iThumb[position]));
        }
        if(Utils.data.equalsIgnoreCase("p")){
            vHolder.iv_full_img.setImageDrawable(mContext.getResources().getDrawable(Utils.pThumb[position]));
        }
        vHolder.itemView.setOnClickListener(new ItemClick(position));
    }


    @Override
    public int getItemCount() {
        return al_commons.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position makes each row a distinct view type, so the pool never matches a
        // holder to another row.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_full_img;

        public MenuItemViewHolder(View view) {
            super(view);

            iv_full_img = view.findViewById(R.id.iv_full_image);

        }
    }
}
