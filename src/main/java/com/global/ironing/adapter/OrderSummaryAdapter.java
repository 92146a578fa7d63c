/*
 * Shows an order summary as one flat list in which header rows, each with a garment image and a
 * name, are mixed with the item rows listed under them. Every list entry carries its own section
 * tag. getItemViewType returns that tag, so onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the holder and fills it from the same entry. Holders are pinned as
 * non-recyclable while attached and released once detached.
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

import com.global.ironing.R;
import com.global.ironing.model.DAOMyOrders;
import com.global.ironing.model.DAOOrderSummary;
import com.global.ironing.util.CircleTransform;
import com.global.ironing.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list reference the caller passed in, so getItemCount and every bind read its current
     * size and entries.
     */
    private List<DAOOrderSummary> daoOrderSummaries;
    /**
     * Used to resolve the localized quantity label in item rows.
     */
    private Context context;

    /**
     * Holds the views of a group row inflated from order_summary_group.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImageView;
        TextView lblListHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);

            lblListHeader = itemView.findViewById(R.id.tvHeader);
            categoryImageView = itemView.findViewById(R.id.iv_wear_img);
        }
    }

    /**
     * Holds the views of an item row inflated from order_summary_child; binding fills only the
     * name, options, quantity and total cost views.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChildView;

        TextView txtListChild;
        TextView txtQty;
        TextView txtOptCost;
        TextView txtMainCost;
        ImageView categoryImageView;
        TextView txtOptions;
        LinearLayout linearLayoutOptions;
        RelativeLayout relativeLayoutOptions;
        ImageView imgAdd;
        ImageView imgMinus;


        ContentViewHolder(View itemView) {
            super(itemView);

            llChildView = itemView.findViewById(R.id.ll_parent);

            txtListChild = itemView.findViewById(R.id.tv_category_name);
            txtQty = itemView.findViewById(R.id.tv_qty);
            txtOptCost = itemView.findViewById(R.id.tv_llcost);
            txtMainCost = itemView.findViewById(R.id.tv_main_cost);

            txtOptions = itemView.findViewById(R.id.tv_options_name);
            linearLayoutOptions = itemView.findViewById(R.id.ll_options_panel);
            relativeLayoutOptions = itemView.findViewById(R.id.rl_options_panel);

            imgAdd = itemView.findViewById(R.id.tv_add);
            imgMinus = itemView.findViewById(R.id.tv_minus);

            categoryImageView = itemView.findViewById(R.id.iv_wear_img);
        }
    }


    public OrderSummaryAdapter(Context context, List<DAOOrderSummary> daoOrderSummaries) {
        this.context = context;
        this.daoOrderSummaries = daoOrderSummaries;
    }


    // This method called when the holder is recycled and attach again to recycler view.
    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A holder of either row type is blocked from recycling while it is on screen, so its
        // bound views stay with it until it is detached.
        if (holder instanceof ContentViewHolder) {
            holder.setIsRecyclable(false);
        }
        else if (holder instanceof HeaderViewHolder) {
            holder.setIsRecyclable(false);
        }
        super.onViewAttachedToWindow(holder);
    }

    // This method called when the holder is detach  from recycler view.
    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Mirrors the attach handler and returns the holder to the recycling pool once it leaves
        // the window.
        if (holder instanceof ContentViewHolder) {
            holder.setIsRecyclable(true);
        }
        else if (holder instanceof HeaderViewHolder) {
            holder.setIsRecyclable(true);
        }
        super.onViewDetachedFromWindow(holder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // The view type comes from getItemViewType, so the entry's section tag decides which
        // layout is inflated.
        switch (viewType) {
            case Constants.HEADER_TYPE:
                View headerView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.order_summary_group, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case Constants.CONTENT_TYPE:
                View childView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.order_summary_child, parent, false);
                holder = new ContentViewHolder(childView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-reads the section tag instead of checking the holder class, so the same tag that
        // chose the layout in onCreateViewHolder decides how the holder is cast and filled.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case Constants.HEADER_TYPE:
                DAOOrderSummary daoOrderSummary = daoOrderSummaries.get(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // getImageResource() must be non-null because isEmpty() is called on it. An empty
                // string means the local icon is used with no network load, and a load still pending
                // for this recycled view is cancelled.
                if (daoOrderSummary.getImageResource().isEmpty()) {
                    Picasso.get().cancelRequest(headerViewHolder.categoryImageView);
                    headerViewHolder.categoryImageView.setImageResource(R.drawable.icon_sub_category);
                } else {
                    Picasso.get()
                            .load(daoOrderSummary.getImageResource())
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.icon_sub_category).into(headerViewHolder.categoryImageView);
                }
                // Bold is set on every bind, so the header style does not depend on what the
                // reused view showed before.
                headerViewHolder.lblListHeader.setTypeface(null, Typeface.BOLD);
                headerViewHolder.lblListHeader.setText(daoOrderSummary.getWearName());
                break;
            case Constants.CONTENT_TYPE:
                // Item entries keep their data in the orders list field rather than in the image
                // and name fields that header entries use.
                DAOMyOrders.Item item = daoOrderSummaries.get(position).getOrders_list();
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                contentViewHolder.txtListChild.setText(item.getSub_category());
                // Wraps the selected option in spaced parentheses, e.g. an option "Starch" shows
                // as "( Starch )".
                contentViewHolder.txtOptions.setText("( " + item.getOption_selected() + " )");
                // Joins the localized quantity label and the count with a single space.
                contentViewHolder.txtQty.setText(context.getString(R.string.txt_qty) + " " + item.getItem_quantity());
                // Puts the currency symbol directly before the item's total price, with no space.
                contentViewHolder.txtMainCost.setText(Constants.CUR_SYM + item.getItem_total_price());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return daoOrderSummaries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's section tag is returned unchanged as the view type, so it must be one of
        // the two type constants handled in onCreateViewHolder.
        return daoOrderSummaries.get(position).getSectiontag();
    }
}
