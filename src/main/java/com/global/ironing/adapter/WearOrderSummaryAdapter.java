/*
 * Shows an order summary as one flat list, with main-category header rows followed by their item
 * rows. Each DAOWearOrderSummary carries its own section tag, and getItemViewType returns it as
 * the view type. onCreateViewHolder inflates a header or item layout for that type.
 * onBindViewHolder fills a header with an image and a bold name, or an item row with its name and
 * quantity. The grouping therefore comes entirely from the order and tags of the list passed in.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.model.DAOWearOrderSummary;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.CircleTransform;
import com.global.ironing.util.Constants;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;

import java.util.List;

public class WearOrderSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DAOWearOrderSummary> daoWearOrderSummaries;
    /**
     * The two view types; each item's section tag has to be one of these values, because they are
     * the only types onCreateViewHolder inflates a layout for.
     */
    private final int HEADER = 0, CONTENT = 1;
    private MainActivity mainActivity;

    public WearOrderSummaryAdapter(Context context, List<DAOWearOrderSummary> daoWearOrderSummaries, MainActivity mainActivity) {
        this.daoWearOrderSummaries = daoWearOrderSummaries;
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER: {
                itemView = inflater.inflate(R.layout.adapter_order_summary_main_category, parent, false);
                viewHolder = new HeaderViewHolder(itemView);
                break;
            }
            case CONTENT: {
                itemView = inflater.inflate(R.layout.adapter_order_summary_sub_category, parent, false);
                viewHolder = new ContentViewHolder(itemView);
                break;
            }
            default:
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the item rather than read from the holder, and it picks
        // the same branch as at creation, so the cast below matches the holder built for it.
        int viewtype = getItemViewType(position);
        DAOWearOrderSummary daoCartItem = daoWearOrderSummaries.get(position);

        switch (viewtype) {
            case HEADER: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // An empty image URL skips Picasso and sets the default icon directly; otherwise
                // Picasso loads the URL, crops it to a circle with CircleTransform, and shows the
                // same default icon until the image arrives.
                if (!daoCartItem.getCategoryImage().isEmpty()) {
                    Picasso.get().load(daoCartItem.getCategoryImage())
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.icon_main_category).into(headerViewHolder.imageView);
                } else {
                    headerViewHolder.imageView.setImageResource(R.drawable.icon_main_category);
                }

                // Bold is applied at every bind; the null typeface keeps the default font family.
                headerViewHolder.lblListHeader.setTypeface(null, Typeface.BOLD);
                headerViewHolder.lblListHeader.setText(daoCartItem.getWearName());
                break;
            }

            case CONTENT: {
                WearsData wearsData = daoCartItem.getWearsData();
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                contentViewHolder.txtListChild.setText(wearsData.getCatName());
                // The quantity is joined with the Constants.PIECE suffix, so a quantity of 3 shows
                // as 3 followed by that suffix.
                contentViewHolder.txtQty.setText(wearsData.getQty() + Constants.PIECE);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return daoWearOrderSummaries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null item is reported as a header type instead of being read.
        if (daoWearOrderSummaries == null) return HEADER;
        else {
            DAOWearOrderSummary currentItem = daoWearOrderSummaries.get(position);

            if (currentItem == null) return HEADER;
            // The model's section tag is returned as it is, so it must equal HEADER (0) or CONTENT
            // (1).
            return currentItem.getSectiontag();

        }


    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView lblListHeader;
        ImageView imageView;

        HeaderViewHolder(View convertView) {
            super(convertView);

            lblListHeader = convertView.findViewById(R.id.tvHeader);
            imageView = convertView.findViewById(R.id.iv_wear_img);
        }
    }

    Tooltip tooltip = null;

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutOptions, llChildView;
        RelativeLayout relativeLayoutOptions;
        TextView txtListChild, txtQty, txtOptCost, txtMainCost;
        ImageView imgAdd, imgMinus, imgInfo;

        ContentViewHolder(View convertView) {
            super(convertView);

            llChildView = convertView.findViewById(R.id.ll_parent);

            txtListChild = convertView.findViewById(R.id.tv_category_name);
            txtQty = convertView.findViewById(R.id.tv_qty);
            txtOptCost = convertView.findViewById(R.id.tv_llcost);
            txtMainCost = convertView.findViewById(R.id.tv_main_cost);
            linearLayoutOptions = convertView.findViewById(R.id.ll_options_panel);
            relativeLayoutOptions = convertView.findViewById(R.id.rl_options_panel);
            imgAdd = convertView.findViewById(R.id.tv_add);
            imgMinus = convertView.findViewById(R.id.tv_minus);
            imgInfo = convertView.findViewById(R.id.img_info);
        }
    }
}
