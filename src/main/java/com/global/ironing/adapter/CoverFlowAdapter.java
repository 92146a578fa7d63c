/*
 * Turns an array of drawable resource ids into rows that each show one image, loaded by Picasso
 * with rounded corners and the launcher icon as placeholder. The array length is the item count,
 * the item is the id at that position, and the position also serves as the item id. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.ironing.R;
import com.global.ironing.util.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

public class CoverFlowAdapter extends BaseAdapter {

    private Context mContext;
    int[] drawable;

    static class ViewHolder {
        public TextView text;
        public ImageView image;
    }

    public CoverFlowAdapter(Context context, int[] drawable) {
        mContext = context;
        this.drawable = drawable;
    }

    @Override
    public int getCount() {
        return drawable.length;
    }

    @Override
    public Object getItem(int position) {
        return drawable[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // renders the image
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A row is inflated only when there is no recycled view; the holder is made once and read
        // back from the tag afterwards.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_coverflow, null);

            viewHolder = new ViewHolder();
            viewHolder.image = convertView.findViewById(R.id.image);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CoverFlowAdapter.ViewHolder) convertView.getTag();
        }

        // Passes 50 to RoundedCornersTransform. Picasso cancels any earlier load into the same
        // ImageView, so a recycled row shows only its current image.
        Picasso.get().load(drawable[position]).placeholder(R.mipmap.ic_launcher).transform(new RoundedCornersTransform(50)).into(viewHolder.image);

        return convertView;
    }

}
