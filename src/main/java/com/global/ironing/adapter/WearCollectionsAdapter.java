/*
 * Lists main categories and opens a DCCategory screen for the one tapped. A tap writes the
 * category id and name into the shared bundle field and calls requestCategories. That method adds
 * session and API parameters and runs getCategories through RetrofitHandler. The reply arrives in
 * onSuccess under "DC_CATEGORY", is added to the same bundle, and goes to MainActivity together
 * with those ids. requestCategories is static and also serves SubCategoryAdapter, which passes
 * itself as the handler.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.WearCollections;
import com.global.ironing.fragment.DCCategory;
import com.global.ironing.model.DAOCategory;
import com.global.ironing.model.DAOWears;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class WearCollectionsAdapter extends RecyclerView.Adapter<WearCollectionsAdapter.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    private Context context;
    private List<DAOWears.Category> main_categories;
    private DAOCategory daoCategory;
    private WearCollections wearCollections;

    public WearCollectionsAdapter(Context context, WearCollections wearCollections, List<DAOWears.Category> main_categories) {
        this.main_categories = main_categories;
        this.context = context;
        this.wearCollections = wearCollections;
        // One bundle lives as long as the adapter: each tap overwrites its id and name keys and
        // each response adds the parcelable, so the screen that opens receives the ids from the
        // latest tap.
        bundle = new Bundle();

    }

    @Override
    public void onSuccess(Object object, boolean status, String tag) {
        switch (tag) {
            case "DC_CATEGORY":
                // populate data
                daoCategory = (DAOCategory) object;

                bundle.putParcelable("DC_CATEGORY", daoCategory);
                // A DCCategory already registered under "DC_CATEGORY" in wearCollections' child
                // fragment manager is reused with the bundle; otherwise a new one is added to
                // MainActivity's container, so context must be a MainActivity.
                DCCategory dcCategory = (DCCategory) wearCollections.getChildFragmentManager().findFragmentByTag("DC_CATEGORY");

                if (dcCategory == null) {
                    ((MainActivity) context).updateContent(new DCCategory(), "DC_CATEGORY", bundle, ((MainActivity) context).containerId(), null);
                } else {
                    ((MainActivity) context).replaceFragment(dcCategory, "DC_CATEGORY", bundle);
                }
                break;

        }
    }

    /**
     * Written by both the tap handler and onSuccess; it is created in the constructor, so it
     * exists before any tap or response.
     */
    Bundle bundle;

    @Override
    public void onRequestFailure(Object object, boolean status, String tag) {

    }

    @Override
    public void onResponseFailure(Object object, boolean status, String tag) {

    }

    @Override
    public WearCollectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_wear_collcetions, parent, false);
        return new WearCollectionsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WearCollectionsAdapter.ViewHolder holder, final int position) {
        holder.textViewWearName.setText(main_categories.get(position).getMain_category_name());
        // Both text views are set to the same main category name.
        holder.textViewCategoryName.setText(main_categories.get(position).getMain_category_name());
    }

    @Override
    public int getItemCount() {
        return main_categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewWearName, textViewCategoryName;
        ImageView imageViewWears;

        ViewHolder(View convertView) {
            super(convertView);

            textViewWearName = convertView.findViewById(R.id.tv_wear_name);
            textViewCategoryName = convertView.findViewById(R.id.tv_category_name);
            imageViewWears = convertView.findViewById(R.id.iv_wear_img);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is converted with toString both here and for the request map, so it
                    // must be non-null for the tap to go through.
                    bundle.putString("MAIN_CAT_ID", main_categories.get(getAdapterPosition()).getMain_category_id().toString());
                    bundle.putString("MAIN_CAT_NAME", main_categories.get(getAdapterPosition()).getMain_category_name());
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("main_category_id", main_categories.get(getAdapterPosition()).getMain_category_id().toString());
                    requestCategories(context, hashMap, WearCollectionsAdapter.this);
                }
            });
        }
    }

    /**
     * Sends getCategories for the category ids in hashMap. The response comes back through the
     * handler's onSuccess under the "DC_CATEGORY" tag.
     */
    public static void requestCategories(Context context, HashMap<String, String> hashMap, RetrofitHandler.RetrofitResHandler handler) {
        // pin_code is sent only when the session holds one; otherwise the request goes without it.
        if (SessionHandler.getInstance().get(context, Constants.DC_PINCODE) != null) {
            hashMap.put("pin_code", SessionHandler.getInstance().get(context, Constants.DC_PINCODE));
        }

        // These keys are added to every request and overwrite any same-named keys the caller put
        // in the map, which is changed in place.
        hashMap.put("api_key", Constants.API_KEY_VALUE);
        hashMap.put("service_id", "1");

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DAOCategory> getCategory = apiInterface.getCategories(hashMap);
        // "DC_CATEGORY" is the tag that both callers' onSuccess switch on to recognise this reply.
        RetrofitHandler.executeRetrofit(context, getCategory, "DC_CATEGORY", handler, false);
    }
}
