/*
 * Lists subcategories and, when built with a DCCategory, turns a row tap into a category request
 * whose answer opens the cart screen. A tap sends the row's main and subcategory ids through
 * WearCollectionsAdapter.requestCategories, with this adapter as the handler. onSuccess receives
 * the DAOCategory under the "DC_CATEGORY" tag, puts it in a bundle and shows a DCCart through
 * MainActivity. Rows are labelled only when they belong to catName.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.fragment.DCCart;
import com.global.ironing.fragment.DCCategory;
import com.global.ironing.model.DAOCategory;
import com.global.ironing.model.SubCategory;
import com.global.ironing.network.RetrofitHandler;

import java.util.HashMap;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    private Context context;
    private List<SubCategory> subCategories;
    private DCCategory dcCategory;
    private String catName;
    /**
     * Holds the most recent category response; each successful request replaces it.
     */
    private DAOCategory daoCategory;


    public SubCategoryAdapter(Context context, DCCategory dcCategory, List<SubCategory> subCategories, String catName) {
        this.subCategories = subCategories;
        this.context = context;
        this.dcCategory = dcCategory;
        this.catName = catName;
    }

    @Override
    public void onSuccess(Object response, boolean status, String tag) {
        // Only the "DC_CATEGORY" tag is handled; any other tag falls through the switch and
        // nothing happens.
        switch (tag) {
            case "DC_CATEGORY":
                daoCategory = (DAOCategory) response;

                Bundle bundle = new Bundle();
                bundle.putParcelable("DC_CATEGORY", daoCategory);

                // An existing DCCart under "DC_SUB_CATEGORY" is reused with the new bundle;
                // otherwise a new one is added. Context must be a MainActivity for the casts.
                DCCart dcCart = (DCCart) this.dcCategory.getChildFragmentManager().findFragmentByTag("DC_SUB_CATEGORY");
                if (dcCart == null) {
                    ((MainActivity) context).updateContent(new DCCart(), "DC_SUB_CATEGORY", bundle, ((MainActivity) context).containerId(), null);
                } else {
                    ((MainActivity) context).replaceFragment(dcCart, "DC_SUB_CATEGORY", bundle);
                }
                break;
        }
    }

    /**
     * This callback and onResponseFailure both do nothing, so a failed request leaves the current
     * screen as it is and shows no message.
     */
    @Override
    public void onRequestFailure(Object call, boolean status, String tag) {

    }

    @Override
    public void onResponseFailure(Object call, boolean status, String tag) {

    }

    @Override
    public SubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_sub_cateogry, parent, false);
        return new SubCategoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SubCategoryAdapter.ViewHolder holder, final int position) {

        // The name is shown only when the item belongs to catName, ignoring case. Otherwise the
        // row is left blank.
        if (catName.equalsIgnoreCase(subCategories.get(position).getCategoryName())) {
            // For example, with catName "Men", an item whose category name is "MEN" shows its
            // subcategory name, while an item from any other category is bound with empty text.
            holder.textViewCategoryName.setText(subCategories.get(position).getSub_category_name());
        } else {
            holder.textViewCategoryName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewCategoryName, tvQty, tvMinus, tvAdd;

        ViewHolder(View convertView) {
            super(convertView);

            textViewCategoryName = convertView.findViewById(R.id.tv_category_name);

            // Only DCCategory's rows lead on: DCCart hands no DCCategory to open the next screen from.
            if (dcCategory != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // getAdapterPosition reads the holder's position at tap time rather than a
                        // value captured at bind, so the tap maps to the item currently shown in
                        // this row.
                        hashMap.put("main_category_id", subCategories.get(getAdapterPosition()).getCategory_id());
                        hashMap.put("sub_category_id", subCategories.get(getAdapterPosition()).getSub_category_id());
                        // requestCategories adds the pin code, API key and service id to this map,
                        // and the reply comes back to this adapter's onSuccess.
                        WearCollectionsAdapter.requestCategories(context, hashMap, SubCategoryAdapter.this);
                    }
                });
            }
        }
    }
}
