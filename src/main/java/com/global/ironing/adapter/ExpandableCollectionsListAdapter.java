/*
 * Binds wear collections as groups and their WearsData items as children of an ExpandableListView,
 * showing only items flagged as selected inside groups flagged as selected. The plus and minus
 * buttons change an item's quantity, which is read back from its "<n>pc" label. They recompute the
 * item's price from its original unit price and adjust the shared Constants.totalAmount and
 * Constants.totalCount, which are shown in MainActivity's totalPrice and ivCount views. Option
 * chips toggle their own flag and add or remove their cost from the same total. Every change calls
 * notifyDataSetChanged, so rows are rebound from the model flags, and every handler casts the
 * context to MainActivity.
 */
package com.global.ironing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.WearCollections;
import com.global.ironing.model.DAOOptions;
import com.global.ironing.model.DAOWearCollections;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.CircleTransform;
import com.global.ironing.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableCollectionsListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Assigned by reference, not copied, so the selection flags and prices the handlers change are
     * seen by whoever supplied the list.
     */
    private List<DAOWearCollections> daoWearCollectionsArrayList;
    /**
     * The list view this adapter feeds; a bind removes a view from it at the group's position when
     * that group is not selected.
     */
    private ExpandableListView explvWears;
    ArrayList<Integer> optionsItems = new ArrayList<>();

    StringBuilder stringBuilder = new StringBuilder();

    private float optItemTotCost = 0;

    HashMap<Integer, Integer> integerIntegerHashMap = new HashMap<>();

    public ExpandableCollectionsListAdapter(Context context, List<DAOWearCollections> daoWearCollectionsArrayList,
                                            ExpandableListView explvWears) {
        this.daoWearCollectionsArrayList = daoWearCollectionsArrayList;
        this._context = context;
        this.explvWears = explvWears;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The result is cast to WearsData by getChildView. Positions outside the group or item
        // lists throw from List.get.
        return this.daoWearCollectionsArrayList.get(groupPosition).getWearsDataList().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are child positions, so they are unique only within one group.
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final WearsData wearsData = (WearsData) getChild(groupPosition, childPosition);

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is, and since there is no holder, every view is looked up
        // again on each bind.
        if (convertView == null) {
            convertView = infalInflater.inflate(R.layout.expand_all_child_layout, null);
        }

        LinearLayout llChildView = convertView.findViewById(R.id.ll_parent);
        TextView tvCategoryName = convertView.findViewById(R.id.tv_category_name);
        final RelativeLayout rlOptions = convertView.findViewById(R.id.rl_options);
        final TextView txtQty = convertView.findViewById(R.id.tv_qty);
        TextView tvFold = convertView.findViewById(R.id.tv_fold);
        TextView tvHang = convertView.findViewById(R.id.tv_hang);
        TextView tvDry = convertView.findViewById(R.id.tv_dry);
        final TextView txtOptCost = convertView.findViewById(R.id.tv_llcost);
        TextView tvMainCost = convertView.findViewById(R.id.tv_main_cost);
        LinearLayout llOptionsPanel = convertView.findViewById(R.id.ll_options_panel);
        RelativeLayout rlOptionsPanel = convertView.findViewById(R.id.rl_options_panel);
        ImageView ivAdd = convertView.findViewById(R.id.tv_add);
        ImageView ivMinus = convertView.findViewById(R.id.tv_minus);

        // Unselected items keep their row but collapse it with GONE, so they take no space in the
        // group.
        if (wearsData.isItemSelected()) {
            llChildView.setVisibility(View.VISIBLE);
        } else {
            llChildView.setVisibility(View.GONE);
        }

        if (!daoWearCollectionsArrayList.get(groupPosition).isSelected()) {
            explvWears.removeViewAt(groupPosition);
        }

        txtQty.setText(wearsData.getQty() + "pc");
        tvMainCost.setText("$" + wearsData.getCatPrice());

        // The row may be recycled from another item, so chips from an earlier bind are cleared
        // before this item's chips are added below.
        llOptionsPanel.removeAllViews();

        if (daoWearCollectionsArrayList.get(groupPosition).isSelected()) {
            try {
                if (wearsData.isItemSelected()) {
                    // Only redraws the total label; the amount itself is not changed during a
                    // bind.
                    setTotalAmount();
                    if (null != wearsData.getOptionsList() && wearsData.getOptionsList().size() > 0) {
                        rlOptionsPanel.setVisibility(View.VISIBLE);
                        for (int i = 0; i < wearsData.getOptionsList().size(); i++) {
                            final DAOOptions daoOptions = wearsData.getOptionsList().get(i);
                            final View optionsView = LayoutInflater.from(_context).inflate(R.layout.include_options, null);
                            llOptionsPanel.addView(optionsView);
                            final TextView txtOptions = optionsView.findViewById(R.id.tv_options);

                            txtOptions.setText(wearsData.getOptionsList().get(i).getOptionsName());
                            Log.i("TAG", "GROUPPOISTION= " + groupPosition + " CHILDPOISTION= " + groupPosition + " I = " + i);
                            // Option ids must be numeric strings. A NumberFormatException jumps to
                            // the catch below, which stops adding chips for this row.
                            txtOptions.setId(Integer.parseInt(wearsData.getOptionsList().get(i).getOptionsId()));
                            // The chip is tagged with the child position of the item it belongs
                            // to.
                            txtOptions.setTag(childPosition);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 5, 5, 5);
                            txtOptions.setLayoutParams(params);
                            // Each selected option overwrites the cost label, so with several
                            // selected the label shows the cost of the last one in list order.
                            if (wearsData.getOptionsList().get(i).isOptionSelected()) {
                                txtOptCost.setText("$" + (wearsData.getOptionsList().get(i).getOptionsCost()));
                                ((MainActivity) _context).totalPrice.setText("$ " + Constants.totalAmount);
                                txtOptions.setBackground(ContextCompat.getDrawable(_context, R.drawable.bg_opt_blue));
                                txtOptions.setTextColor(Color.WHITE);
                            } else {
                                txtOptions.setBackground(ContextCompat.getDrawable(_context, R.drawable.bg_opt_gray));
                                txtOptions.setTextColor(Color.BLACK);
                            }

                            // A new listener is attached on every bind, holding this option's own
                            // model object, so a tap changes that option and not one at the same
                            // index elsewhere.
                            txtOptions.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the selection state of the tapped option only, and
                                    // takes its cost off or adds it to the shared total
                                    if (daoOptions.isOptionSelected()) {
                                        daoOptions.setOptionSelected(false);
                                        // Costs are parsed again on each tap, so they must be
                                        // float strings. This handler runs outside the bind's try
                                        // block.
                                        Constants.totalAmount -= Float.parseFloat(daoOptions.getOptionsCost());
                                    } else {
                                        daoOptions.setOptionSelected(true);
                                        txtOptCost.setText("$" + (daoOptions.getOptionsCost()));
                                        Constants.totalAmount += Float.parseFloat(daoOptions.getOptionsCost());
                                    }
                                    // Rebinding redraws the chip colours, the cost label and the
                                    // total from the new selection flags.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        rlOptionsPanel.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Re-attached on every bind so a recycled row's buttons act on the item now shown in it.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increasingItems(txtQty, wearsData);
            }
        });

        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row layout is passed so the minus handler can reset its background when the
                // item drops to zero.
                minusItems(txtQty, wearsData, groupPosition, llChildView);
            }
        });

        tvCategoryName.setText(wearsData.getCatName());
        return convertView;
    }

    /**
     * Shows the shared total. A bind leaves the total as it is; the +/- handlers add or take off one
     * original price per piece, and an option tap adds or takes off that option's cost.
     */
    private void setTotalAmount() {
        ((MainActivity) _context).totalPrice.setText("");
        ((MainActivity) _context).totalPrice.setText("$ " + Constants.totalAmount);
    }

    /**
     * The current quantity is read back from the label, so the label must hold the "<n>pc" form
     * this adapter writes. Example: "2pc" with an original price of "4.0" becomes "3pc", catPrice
     * becomes "12.0", and totalAmount grows by 4.0.
     */
    private void increasingItems(TextView txtQty, WearsData wearsData) {
        // Strips the "pc" suffix this adapter writes; any other text in the label makes parseInt
        // throw.
        int qty = Integer.parseInt(txtQty.getText().toString().replace("pc", ""));
        txtQty.setText(qty + 1 + "pc");
        wearsData.setItemSelected(true);
        // The price is rebuilt as the new quantity times the unit price rather than increased, so
        // catPrice keeps matching qty × original price.
        Float multiply = ((qty + 1) * Float.valueOf(wearsData.getCatOriginalPrice()));
        wearsData.setCatPrice("" + multiply);
        Constants.totalAmount += Float.valueOf(wearsData.getCatOriginalPrice());
        ((MainActivity) _context).totalPrice.setText("$ " + Constants.totalAmount);
        // totalCount counts pieces across all items. It is copied onto this item's totalQty and
        // shown in MainActivity's ivCount.
        Constants.totalCount = Constants.totalCount + 1;
        wearsData.setTotalQty(Constants.totalCount);
        if (Constants.totalCount >= 1) {
            ((MainActivity) _context).ivCount.setText("" + wearsData.getTotalQty());
        }
        // The model quantity is set last, so the rebind from notifyDataSetChanged draws the new
        // "<n>pc" label from it.
        wearsData.setQty(qty + 1);
        notifyDataSetChanged();
    }

    /**
     * Above one piece, the quantity drops by one. Example: "3pc" at "4.0" becomes "2pc", catPrice
     * becomes "8.0", and 4.0 is taken off totalAmount. At one piece or fewer, the item is reset to
     * 0 and deselected.
     */
    private void minusItems(TextView txtQty, WearsData wearsData, int groupPosition, LinearLayout llChildView) {
        // The label is parsed three times. The parses at the product and at setQty run after the
        // label was decremented, so both use the new quantity.
        if (Integer.parseInt(txtQty.getText().toString().replace("pc", "")) > 1) {
            txtQty.setText((Integer.parseInt(txtQty.getText().toString().replace("pc", "")) - 1) + "pc");
            Float multiply = ((Integer.parseInt(txtQty.getText().toString().replace("pc", ""))) * Float.valueOf(wearsData.getCatOriginalPrice()));
            wearsData.setCatPrice("" + multiply);
            // Exactly one unit price comes off the total, because one piece was removed.
            Constants.totalAmount -= Float.valueOf(wearsData.getCatOriginalPrice());
            ((MainActivity) _context).totalPrice.setText("$ " + Constants.totalAmount);
            Constants.totalCount = Constants.totalCount - 1;
            wearsData.setTotalQty(Constants.totalCount);
            ((MainActivity) _context).ivCount.setText("" + wearsData.getTotalQty());
            wearsData.setQty(Integer.parseInt(txtQty.getText().toString().replace("pc", "")));
            notifyDataSetChanged();
        } else {
            txtQty.setText(0 + "pc");
            wearsData.setQty(0);
            wearsData.setItemSelected(false);
            // totalCount is checked before it is lowered. At 0 or -1 it is clamped to 0 and the
            // app leaves this screen; otherwise it drops by one.
            if (Constants.totalCount == 0 || Constants.totalCount == -1) {
                Constants.totalCount = 0;
                wearsData.setTotalQty(Constants.totalCount);
                ((MainActivity) _context).ivCount.setText("" + wearsData.getTotalQty());
                // Nothing left in the order: go back to the wear collections screen
                WearCollections wearCollections = (WearCollections)
                        ((MainActivity) this._context).getSupportFragmentManager().findFragmentByTag("ORDER_COLLECTION");
                // If no fragment is tagged "ORDER_COLLECTION", a new WearCollections is shown
                // through updateContent. Otherwise the existing one is put back with
                // replaceFragment. Both cases use the tag "WEAR_COLLECTIONS".
                if (wearCollections == null) {
                    ((MainActivity) _context).updateContent(new WearCollections(), "WEAR_COLLECTIONS",
                            null, ((MainActivity)_context).containerId(), null);
                } else {
                    ((MainActivity) _context).replaceFragment(wearCollections, "WEAR_COLLECTIONS", null);
                }
            } else {
                Constants.totalCount = Constants.totalCount - 1;
                wearsData.setTotalQty(Constants.totalCount);
                ((MainActivity) _context).ivCount.setText("" + wearsData.getTotalQty());
            }

            wearsData.setCatPrice("" + (0 * Float.valueOf(wearsData.getCatOriginalPrice())));
            // Takes the last piece's unit price off the shared total.
            Constants.totalAmount -= Float.valueOf(wearsData.getCatOriginalPrice());
            ((MainActivity) _context).totalPrice.setText("$ " + Constants.totalAmount);


            // Items are only hidden, so the group is deselected once none of its items is selected.
            boolean anyItemSelected = false;
            // Scans every item of the group, including the one just deselected, which now reports
            // false.
            for (WearsData groupItem : daoWearCollectionsArrayList.get(groupPosition).getWearsDataList()) {
                anyItemSelected = anyItemSelected || groupItem.isItemSelected();
            }
            if (!anyItemSelected) {
                wearsData.setCatPrice("0");
                // A deselected group reports no children through getChildrenCount, so the whole
                // group's rows disappear.
                daoWearCollectionsArrayList.get(groupPosition).setSelected(false);
            } else {
                wearsData.setCatPrice("0");
            }

            // Resets the row background, because the recycled row may be shown for another item
            // next.
            llChildView.setBackgroundColor(Color.WHITE);
            notifyDataSetChanged();
        }
    }

    /**
     * Only groups that are selected and non-empty report their size. Every other group reports 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group with three items whose selected flag is false reports 0, and so does a
        // selected group with an empty list.
        if (this.daoWearCollectionsArrayList.get(groupPosition).getWearsDataList().size() > 0 &&
                this.daoWearCollectionsArrayList.get(groupPosition).isSelected()) {
            return this.daoWearCollectionsArrayList.get(groupPosition).getWearsDataList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.daoWearCollectionsArrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Every collection counts as a group, including deselected ones, which then show only
        // their header.
        return this.daoWearCollectionsArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group header is rebound from scratch each time, with no holder.
        DAOWearCollections daoWearCollections = (DAOWearCollections) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_all_group_layout, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.tvHeader);
        ImageView ivWearImg = convertView.findViewById(R.id.iv_wear_img);

        // Picasso loads the image asynchronously and crops it to a circle with CircleTransform
        // before it reaches the ImageView.
        Picasso.get().load(daoWearCollections.getImageDrawable()).transform(new CircleTransform()).into(ivWearImg);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(daoWearCollections.getWearName());

        return convertView;
    }

    public void updatePrice() {
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, so the list view delivers click events for them.
        return true;
    }

}
