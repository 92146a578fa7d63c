/*
 * Renders a flat list of cart orders as a RecyclerView that mixes header rows, showing a category
 * name and round image, with content rows showing an item's name, quantity, price and selectable
 * options. Each DAOCartOrder's section tag picks the row type through getItemViewType, and
 * onCreateViewHolder and onBindViewHolder switch on that same value. Content rows edit the shared
 * WearsData in place. The plus, minus and option taps change its quantity, selected option and
 * price, call calculatePrice on the OrderCollections passed in, and then rebind the row. Holders
 * are kept from being recycled while they are attached to the window.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.ironing.OrderCollections;
import com.global.ironing.R;
import com.global.ironing.model.DAOCartOrder;
import com.global.ironing.model.DAOOptions;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.CircleTransform;
import com.global.ironing.util.Constants;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;

import java.util.List;

public class OrderCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // region Variables
    private final int HEADER = 0;
    /**
     * Together with HEADER, these are the view-type codes that getItemViewType returns straight
     * from each item's section tag. Any other tag makes onCreateViewHolder return null.
     */
    private final int CONTENT = 1;
    /**
     * Kept by reference, so the click handlers change the WearsData inside the caller's own
     * entries, and the row count and positions always come from this list.
     */
    private List<DAOCartOrder> daoCartOrderList;
    private Context context;

    Tooltip tooltip = null;
    // endregion

    // region Order Collections
    OrderCollections orderCollections;
    // endregion

    // region Constructor
    public OrderCollectionAdapter(Context context, List<DAOCartOrder> daoCartOrderList, OrderCollections orderCollections) {
        this.daoCartOrderList = daoCartOrderList;
        this.context = context;
        this.orderCollections = orderCollections;
    }
    // endregion

    // region Window View Holder Override
    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        // Both holder types are marked not recyclable while on screen, and the detach method below
        // turns recycling back on, so a holder's views are only reused after it has left the
        // window.
        if (holder instanceof ContentViewHolder) {
            holder.setIsRecyclable(false);
        } else if (holder instanceof HeaderViewHolder) {
            holder.setIsRecyclable(false);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ContentViewHolder) {
            holder.setIsRecyclable(true);
        } else if (holder instanceof HeaderViewHolder) {
            holder.setIsRecyclable(true);
        }
        super.onViewDetachedFromWindow(holder);

    }
    // endregion

    // region Adapter Override Methods
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_all_group_layout, parent, false);
                return new HeaderViewHolder(view);
            case CONTENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_all_child_layout, parent, false);
                return new ContentViewHolder(view);
            default:
                // Reached only for a section tag other than 0 or 1.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The row type is read from the item itself, so header and content items can be
        // interleaved in any order in the list.
        int type = getItemViewType(position);
        final DAOCartOrder daoCartOrder = daoCartOrderList.get(position);
        switch (type) {
            case HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.lblListHeader.setTypeface(null, Typeface.BOLD);
                headerViewHolder.lblListHeader.setText(daoCartOrder.getWearName());
                try {
                    // An empty URL skips loading and leaves the image as it was. A null URL throws
                    // here, is caught below and is only logged.
                    if(!daoCartOrder.getImageCategory().isEmpty()) {
                        Picasso.get().load(daoCartOrder.getImageCategory())
                                .transform(new CircleTransform())
                                .placeholder(R.drawable.icon_main_category)
                                .into(headerViewHolder.imageView);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case CONTENT:
                final WearsData wearsData = daoCartOrder.getWearsData();
                final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                contentViewHolder.txtListChild.setText(wearsData.getCatName());
                // Quantity is shown as the number followed by Constants.PIECE. The plus and minus
                // handlers parse this text back, so it must stay a plain number plus that suffix.
                contentViewHolder.txtQty.setText(wearsData.getQty() + Constants.PIECE);
                // catPrice is shown as stored. After a tap it holds a float written as text, such
                // as "7.5".
                contentViewHolder.txtMainCost.setText(Constants.CUR_SYM + wearsData.getCatPrice());

                try {
                    if(!wearsData.getImageSubCategory().isEmpty()) {
                        Picasso.get().load(wearsData.getImageSubCategory())
                                .transform(new CircleTransform())
                                .placeholder(R.drawable.icon_sub_category)
                                .into(contentViewHolder.imgInfo);
                    } else {
                        contentViewHolder.imgInfo.setImageResource(R.drawable.icon_sub_category);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }


                // Option chips are added again on every bind, so the old ones are cleared first.
                // Without this, each rebind after a tap would add a second copy of every option.
                contentViewHolder.linearLayoutOptions.removeAllViews();

                if (wearsData.getOptionsList() != null && wearsData.getOptionsList().size() > 0){
                    contentViewHolder.relativeLayoutOptions.setVisibility(View.VISIBLE);
                    for (int i = 0; i < wearsData.getOptionsList().size(); i++){
                        final int finalI = i;
                        final DAOOptions daoOptions = wearsData.getOptionsList().get(i);
                        // Inflated without a parent and then added to the panel; the wrap-content
                        // layout params with 10 px margins are set on the chip just below.
                        View view = LayoutInflater.from(context).inflate(R.layout.include_options, null);
                        contentViewHolder.linearLayoutOptions.addView(view);
                        TextView tv_options = view.findViewById(R.id.tv_options);
                        tv_options.setText(wearsData.getOptionsList().get(i).getOptionsName());
                        // The chip's view id becomes the option's numeric id. parseInt throws if
                        // getOptionsId is not an integer string, which stops the bind.
                        tv_options.setId(Integer.parseInt(wearsData.getOptionsList().get(i).getOptionsId()));
                        tv_options.setTag(position);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 10, 10, 10);
                        tv_options.setLayoutParams(params);
                        // The chip style follows the stored selection flag: a blue background,
                        // white text and a checked icon when selected, and gray with an unchecked
                        // icon otherwise.
                        if (daoOptions.isOptionSelected()){

                            tv_options.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_opt_blue));
                            tv_options.setTextColor(Color.WHITE);
                            tv_options.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.option_checked),
                                    null,
                                    null,
                                    null);
                            tv_options.setCompoundDrawablePadding(10);
                        } else {
                            tv_options.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rectangle_gray));
                            tv_options.setTextColor(ContextCompat.getColor(context, R.color.colorOptionsGray));
                            tv_options.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.option_unchecked),
                                    null,
                                    null,
                                    null);
                            tv_options.setCompoundDrawablePadding(10);
                        }

                        tv_options.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping option finalI clears every other option, so at most one
                                // stays selected. It sets the price to quantity times that
                                // option's cost; for example, quantity 3 and cost "2.5" give 7.5,
                                // stored as "7.5". calculatePrice runs once per option in this
                                // loop.
                                for (int j=0; j<wearsData.getOptionsList().size(); j++) {
                                    if (finalI == j) {
                                        float updatedOptionsCost = wearsData.getQty() * Float.valueOf(wearsData.getOptionsList().get(j).getOptionsCost());

                                        wearsData.setCatPrice(String.valueOf(updatedOptionsCost));
                                        wearsData.getOptionsList().get(j).setOptionSelected(true);
                                        orderCollections.calculatePrice();
                                    } else {
                                        wearsData.getOptionsList().get(j).setOptionSelected(false);
                                        orderCollections.calculatePrice();
                                    }
                                }
                                // Rebinds this row so the chip styles and price are redrawn. The
                                // list size is passed as a payload, which the two-argument
                                // onBindViewHolder here never receives.
                                notifyItemChanged(position, daoCartOrderList.size());
                            }
                        });
                    }
                } else {
                    contentViewHolder.relativeLayoutOptions.setVisibility(View.GONE);
                }

                contentViewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The current quantity is read from the displayed text rather than from
                        // wearsData. For example, "3" plus PIECE parses to 3 and becomes 4. A
                        // display without a parseable number throws NumberFormatException.
                        int qty = Integer.parseInt(contentViewHolder.txtQty.getText().toString().replace(Constants.PIECE, ""));
                        qty = qty + 1;
                        contentViewHolder.txtQty.setText(qty + Constants.PIECE);
                        wearsData.setQty(qty);

                        // If an option is selected, the price becomes the new quantity times that
                        // option's cost. With no options, or none selected, catPrice stays as it
                        // was.
                        if (wearsData.getOptionsList() != null && wearsData.getOptionsList().size() > 0){
                            for (int i = 0; i<wearsData.getOptionsList().size(); i++) {
                                if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                    float updatedOptionsCost = qty * Float.valueOf(wearsData.getOptionsList().get(i).getOptionsCost());
                                    wearsData.setCatPrice(updatedOptionsCost + "");
                                    orderCollections.calculatePrice();
                                }
                            }
                        }

                        notifyItemChanged(position, daoCartOrderList.size());
                    }
                });

                contentViewHolder.imgMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int qty = Integer.parseInt(contentViewHolder.txtQty.getText().toString().replace(Constants.PIECE, ""));
                        // The guard checks the stored quantity, so a tap at 0 does nothing and the
                        // quantity never drops below 0. Going from 1 to 0 with a selected option
                        // sets the price to "0.0".
                        if (wearsData.getQty() > 0){
                            qty = qty - 1;
                            contentViewHolder.txtQty.setText(qty + Constants.PIECE);
                            wearsData.setQty(qty);

                            if (wearsData.getOptionsList() != null && wearsData.getOptionsList().size() > 0) {
                                for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                                    if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                        float updatedOptionsCost = qty * Float.valueOf(wearsData.getOptionsList().get(i).getOptionsCost());
                                        wearsData.setCatPrice(updatedOptionsCost + "");
                                        orderCollections.calculatePrice();
                                    }
                                }
                            }
                            notifyItemChanged(position, daoCartOrderList.size());
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return daoCartOrderList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null list or a null entry falls back to HEADER. Otherwise the stored section tag is
        // returned unchecked.
        if (daoCartOrderList != null) {
            DAOCartOrder daoCartOrder = daoCartOrderList.get(i);
            if (daoCartOrder != null) {
                return daoCartOrder.getSectiontag();
            }
        }
        return HEADER;
    }
    // endregion

    // region ViewHolders
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once per header view by the constructor below, so binding only sets the text and
         * image.
         */
        TextView lblListHeader;
        ImageView imageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            lblListHeader = itemView.findViewById(R.id.tvHeader);
            imageView = itemView.findViewById(R.id.iv_wear_img);
        }
    }

    /**
     * Looks up a content row's views once so each bind only sets their contents. The option chips
     * go into linearLayoutOptions, and relativeLayoutOptions is what the bind hides when an item
     * has no options.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChildView;
        TextView txtListChild,txtQty,txtOptCost,txtMainCost;
        LinearLayout linearLayoutOptions;
        RelativeLayout relativeLayoutOptions;
        ImageView imgAdd,imgMinus, imgInfo;

        public ContentViewHolder(View itemview) {
            super(itemview);

            // itemView is the field set by super, so it is the same view as the itemview parameter
            // used on the following lines.
            llChildView = itemView.findViewById(R.id.ll_parent);
            txtListChild = itemview.findViewById(R.id.tv_category_name);
            txtQty = itemview.findViewById(R.id.tv_qty);
            txtOptCost = itemview.findViewById(R.id.tv_llcost);
            txtMainCost = itemview.findViewById(R.id.tv_main_cost);
            linearLayoutOptions = itemview.findViewById(R.id.ll_options_panel);
            relativeLayoutOptions = itemview.findViewById(R.id.rl_options_panel);

            // The plus and minus images get fresh click listeners on every bind, each capturing
            // that bind's WearsData and position.
            imgAdd = itemview.findViewById(R.id.tv_add);
            imgMinus = itemview.findViewById(R.id.tv_minus);
            imgInfo = itemview.findViewById(R.id.img_info);
        }
    }
    // endregion

}
