/*
 * Binds wear collections and their WearsData items to an expandable list where quantities are
 * picked, and filters that list by item name. It keeps two lists: daoWearCollectionsArrayList,
 * which the list view shows, and duplicateArrayList, the full set copied at construction, from
 * which filterData rebuilds the first. Filtered groups are new objects, but they hold the same
 * WearsData items, so quantities changed while filtering stay on the full set. The plus and minus
 * handlers read the quantity back from the row label and update the item's qty and flags. For each
 * selected option they also update the price and the shared Constants.totalCount, then rebind.
 * Rows are recycled through ViewHolder tags.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.model.DAOOptions;
import com.global.ironing.model.DAOWearCollections;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.CircleTransform;
import com.global.ironing.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    private HashMap<String, List<String>> _listDataChild;
    private TextView ivCount;

    /**
     * Public and mutable; filterData clears and refills it, and every group and child position
     * refers to its current contents.
     */
    public List<DAOWearCollections> daoWearCollectionsArrayList = new ArrayList<>();
    /**
     * The full unfiltered set. filterData reads it and may set its selected flags, but never
     * clears it.
     */
    private List<DAOWearCollections> duplicateArrayList = new ArrayList<>();

    public ExpandableListAdapter(Context context, List<DAOWearCollections> daoWearCollectionsArrayList,
                                 TextView ivCount) {
        // addAll copies the element references into a new list, so later adds or removals on the
        // caller's list do not change what this adapter shows.
        this.daoWearCollectionsArrayList.addAll(daoWearCollectionsArrayList);
        this._context = context;
        this.ivCount = ivCount;
        this.duplicateArrayList.addAll(daoWearCollectionsArrayList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // After a filter, positions index the filtered copies, whose item lists hold only the
        // matching items.
        return this.daoWearCollectionsArrayList.get(groupPosition).getWearsDataList().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final WearsData wearsData = (WearsData) getChild(groupPosition, childPosition);

        ViewHolder viewHolder = null;
        // A fresh row creates its holder and stores it as the tag; a recycled row gets its views
        // back from that tag without further lookups.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_child_layout, null);
            viewHolder = new ViewHolder();

            viewHolder.llChildView = convertView.findViewById(R.id.ll_parent);
            viewHolder.imageView = convertView.findViewById(R.id.iv_sub_category);
            viewHolder.txtListChild = convertView.findViewById(R.id.tv_category_name);
            viewHolder.txtQty = convertView.findViewById(R.id.tv_qty);
            viewHolder.imgAdd = convertView.findViewById(R.id.tv_add);
            viewHolder.imgMinus = convertView.findViewById(R.id.tv_minus);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The handlers parse this label back, so it must hold only the digits followed by
        // Constants.PIECE.
        viewHolder.txtQty.setText(wearsData.getQty() + Constants.PIECE);

        try {
            // A null image path throws from isEmpty. The catch below then falls back to the
            // default icon, as an empty path does.
            if (!wearsData.getImageSubCategory().isEmpty()) {
                Picasso.get()
                        .load(wearsData.getImageSubCategory())
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.icon_sub_category)
                        .into(viewHolder.imageView);
            } else {
                // The image is cleared before the default icon is set, so a recycled row never
                // keeps another item's image.
                viewHolder.imageView.setImageResource(0);
                viewHolder.imageView.setImageResource(R.drawable.icon_sub_category);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.imageView.setImageResource(0);
            viewHolder.imageView.setImageResource(R.drawable.icon_sub_category);
        }

        // A final copy is needed so the anonymous click listeners can use the holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = Integer.parseInt(finalViewHolder.txtQty.getText().toString().replace(Constants.PIECE, ""));
                finalViewHolder.txtQty.setText(qty + 1 + Constants.PIECE);
                wearsData.setItemSelected(true);
                // Sets the flag on the group object currently at this position, which during a
                // filter is the copy rather than the full-set group.
                daoWearCollectionsArrayList.get(groupPosition).setSelected(true);

                wearsData.setQty(qty + 1);

                // Price and count change only for selected options; an item with none only gets
                // its quantity raised. Example: 1 to 2 pieces with one selected option costing
                // "3.0" gives catPrice "6.0" and totalCount +1. With two selected options the
                // count rises by 2, and catPrice is the last option's product.
                if (null != wearsData.getOptionsList() && wearsData.getOptionsList().size() > 0) {
                    for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                        if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                            Float multiply = Float.valueOf((qty + 1) * Float.valueOf(wearsData.getOptionsList().get(i).getOptionsCost()));
                            wearsData.setCatPrice("" + multiply);
                            Constants.totalCount = Constants.totalCount + 1;
                            wearsData.setTotalQty(Constants.totalCount);
                            // The shared piece count is written into MainActivity's totalPrice
                            // view, and only while it is at least 1.
                            if (Constants.totalCount >= 1) {
                                ((MainActivity) _context).totalPrice.setText("" + wearsData.getTotalQty());
                            }
                        }
                    }
                }

                notifyDataSetChanged();
            }
        });

        viewHolder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Above one piece the quantity drops by one; at exactly one it is reset to zero;
                // at zero nothing happens.
                if (Integer.parseInt(finalViewHolder.txtQty.getText().toString().replace(Constants.PIECE, "")) > 1) {
                    int qty = Integer.parseInt(finalViewHolder.txtQty.getText().toString().replace(Constants.PIECE, ""));

                    finalViewHolder.txtQty.setText((qty - 1) + Constants.PIECE);
                    wearsData.setQty(qty - 1);

                    if (null != wearsData.getOptionsList() && wearsData.getOptionsList().size() > 0) {
                        for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                            if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                // Uses the lowered quantity: 3 to 2 pieces with a selected option
                                // costing "3.0" gives catPrice "6.0".
                                Float multiply = Float.valueOf((qty - 1) * Float.valueOf(wearsData.getOptionsList().get(i).getOptionsCost()));
                                wearsData.setCatPrice("" + multiply);
                                Constants.totalCount = Constants.totalCount - 1;
                                wearsData.setTotalQty(Constants.totalCount);
                                if (Constants.totalCount >= 1) {
                                    ((MainActivity) _context).totalPrice.setText("" + wearsData.getTotalQty());
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();

                } else if (Integer.parseInt(finalViewHolder.txtQty.getText().toString().replace(Constants.PIECE, "")) != 0) {
                    // As adding raised it, the shared count is lowered once per selected option,
                    // and it is kept from going below 0.
                    if (null != wearsData.getOptionsList() && wearsData.getOptionsList().size() > 0) {
                        for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                            if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                if (Constants.totalCount == 0 || Constants.totalCount == -1) {
                                    Constants.totalCount = 0;
                                    wearsData.setTotalQty(Constants.totalCount);
                                    ((MainActivity) _context).totalPrice.setText("" + wearsData.getTotalQty());
                                } else {
                                    Constants.totalCount = Constants.totalCount - 1;
                                    wearsData.setTotalQty(Constants.totalCount);
                                    ((MainActivity) _context).totalPrice.setText("" + wearsData.getTotalQty());
                                }
                            }
                        }
                    }

                    // Set to zero after the count loop, so the loop above still sees the item's
                    // selected options.
                    finalViewHolder.txtQty.setText(0 + Constants.PIECE);
                    wearsData.setQty(0);

                    if (null != wearsData.getOptionsList() && wearsData.getOptionsList().size() > 0) {
                        for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                            if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                // Each selected option writes a zero price, so catPrice ends as
                                // "0.0" when any option is selected and is left as it was when
                                // none is.
                                Float multiply = Float.valueOf(0 * Float.valueOf(wearsData.getOptionsList().get(i).getOptionsCost()));
                                wearsData.setCatPrice("" + multiply);
                            }
                        }
                    }

                    // Only the item is deselected; the group's selected flag stays as it is.
                    wearsData.setItemSelected(false);
                    finalViewHolder.llChildView.setBackgroundColor(Color.WHITE);

                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.txtListChild.setText(wearsData.getCatName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All items are counted whatever their selection state, so every item of a group is listed
        // when it is expanded.
        return this.daoWearCollectionsArrayList.get(groupPosition).getWearsDataList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.daoWearCollectionsArrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.daoWearCollectionsArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DAOWearCollections daoWearCollections = (DAOWearCollections) getGroup(groupPosition);

        ViewHolderHeader viewHolderHeader = null;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_group_layout, null);
            viewHolderHeader = new ViewHolderHeader();

            viewHolderHeader.lblListHeader = convertView.findViewById(R.id.tvHeader);
            viewHolderHeader.cardView = convertView.findViewById(R.id.cv_header_item);
            viewHolderHeader.indicatorIcon = convertView.findViewById(R.id.ivGroupIndicator);
            viewHolderHeader.bgHeader = convertView.findViewById(R.id.iv_wear_imges);

            convertView.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }

        // The indicator's selected state follows expansion, so a state-based drawable can show
        // expanded or collapsed.
        viewHolderHeader.indicatorIcon.setSelected(isExpanded);

        viewHolderHeader.lblListHeader.setTypeface(null, Typeface.BOLD);
        viewHolderHeader.lblListHeader.setText(daoWearCollections.getWearName());

        try {
            if (isExpanded) {
                // A colour string that is null or not parseable throws from Color.parseColor. The
                // catch below then leaves the card with whatever background it already had.
                viewHolderHeader.cardView.setBackgroundColor(Color.parseColor(daoWearCollectionsArrayList.get(groupPosition).getBackGroundColor()));
            } else {
                viewHolderHeader.cardView.setBackgroundColor(_context.getResources().getColor(android.R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null image path throws from isEmpty and is caught below, leaving the header image
            // unchanged.
            if (!daoWearCollections.getImageCategory().isEmpty()) {
                Picasso.get()
                        .load(daoWearCollections.getImageCategory())
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.icon_main_category)
                        .into(viewHolderHeader.bgHeader);
            } else {
                viewHolderHeader.bgHeader.setImageResource(R.drawable.icon_main_category);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class ViewHolder {
        LinearLayout llChildView;
        ImageView imageView, imgAdd, imgMinus;
        TextView txtListChild, txtQty;
    }

    private class ViewHolderHeader {
        TextView lblListHeader;
        ImageView indicatorIcon, bgHeader;
        CardView cardView;
    }

    /**
     * An empty query brings back every group. Otherwise it keeps only the groups with items whose
     * name contains the query, ignoring case, and those groups hold only the matching items.
     */
    public void filterData(String query) {
        // Lowercases with the default locale; names are lowercased the same way below, so the
        // match ignores case.
        query = query.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(daoWearCollectionsArrayList.size()));
        // Cleared before refilling; the full set in duplicateArrayList is what both branches read
        // from.
        daoWearCollectionsArrayList.clear();
        // Restoring the full set also marks any group holding an item with qty above 0 as
        // selected. Flags already set are never cleared here.
        if (query.isEmpty()) {
            for (int i = 0; i < duplicateArrayList.size(); i++) {
                for (int j = 0; j < duplicateArrayList.get(i).getWearsDataList().size(); j++) {
                    if (duplicateArrayList.get(i).getWearsDataList().get(j).getQty() > 0) {
                        duplicateArrayList.get(i).setSelected(true);
                    }
                }
            }
            daoWearCollectionsArrayList.addAll(duplicateArrayList);
        } else {
            // Example: query "sh" against a group of four items, two of them named "Shirt" and
            // "T-Shirt", yields a copy holding those two. A group with no match is dropped.
            for (DAOWearCollections daoWearCollections : duplicateArrayList) {
                List<WearsData> wearsDataList = daoWearCollections.getWearsDataList();
                List<WearsData> newWearsDataList = new ArrayList<>();
                for (WearsData wearsData : wearsDataList) {
                    if (wearsData.getCatName().toLowerCase().contains(query) ||
                            wearsData.getCatName().toLowerCase().contains(query)) {
                        newWearsDataList.add(wearsData);
                    }
                }
                if (newWearsDataList.size() > 0) {
                    // Only the fields set below are carried over into the copy.
                    DAOWearCollections daoNew = new DAOWearCollections();
                    daoNew.setWearId(daoWearCollections.getWearId());
                    daoNew.setWearName(daoWearCollections.getWearName());
                    daoNew.setWearsDataList(newWearsDataList);
                    // The colours already carry their leading '#', so getGroupView can pass them
                    // straight to Color.parseColor.
                    daoNew.setBackGroundColor(daoWearCollections.getBackGroundColor());
                    daoNew.setHeaderExpandColor(daoWearCollections.getHeaderExpandColor());
                    daoNew.setSectiontag("HEADER");

                    // Copies the group's selected flag; later changes to the copy's flag do not
                    // reach the full-set group.
                    if (daoWearCollections.isSelected()) {
                        daoNew.setSelected(true);
                    } else {
                        daoNew.setSelected(false);
                    }

                    daoWearCollectionsArrayList.add(daoNew);
                }
            }
        }
        Log.v("MyListAdapter", String.valueOf(daoWearCollectionsArrayList.size()));
        // Refreshes the list view from the rebuilt list.
        notifyDataSetChanged();
    }


    @Override
    public boolean hasStableIds() {
        // Group and child ids are positions, which refer to other objects once filterData rebuilds
        // the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
