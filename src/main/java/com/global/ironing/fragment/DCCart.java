/*
 * Shows the categories of a DAOCategory passed in as a fragment argument, as rows of a
 * sub-category list. onCreate reads the parcelable argument once. onCreateView binds the views
 * with ButterKnife and builds the list only when the argument, its status block and its data are
 * all present and the response code is 1. In that case each Category becomes a SubCategory with
 * the same id and name, and the list goes to SubCategoryAdapter. Otherwise the list stays empty.
 * The back button hands off to the host's back handling, so the host must be MainActivity.
 */
package com.global.ironing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.adapter.SubCategoryAdapter;
import com.global.ironing.model.DAOCategory;
import com.global.ironing.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of the "DC_CATEGORY" argument, the step after DCCategory.
 */
public class DCCart extends Fragment {
    @BindView(R.id.rc_wear_collections)
    RecyclerView rcWearCollections;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views are
     * not held after the fragment's view is destroyed. A recreated view binds again.
     */
    Unbinder unbinder;
    private DAOCategory daoCategory;

    public DCCart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments daoCategory stays null, and onCreateView then skips building the list.
        if (getArguments() != null) {
            daoCategory = getArguments().getParcelable("DC_CATEGORY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wear_collections, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (daoCategory != null && daoCategory.getResponse() != null && daoCategory.getData() != null && daoCategory.getResponse().getResponse_code().
                equalsIgnoreCase("1")) {
            List<SubCategory> subCategories = new ArrayList<>();
            for (DAOCategory.Category category : daoCategory.getData().getCategories()) {
                SubCategory subCategory = new SubCategory();
                // SubCategoryAdapter shows a row only when its category name matches the one given.
                subCategory.setCategoryName("");
                // Only the id and name are copied from each Category; every other SubCategory
                // field keeps its default.
                subCategory.setSub_category_id(category.getCategory_id());
                subCategory.setSub_category_name(category.getCategory_name());
                subCategories.add(subCategory);
            }
            rcWearCollections.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The last argument equals the category name given to every row in the loop above.
            rcWearCollections.setAdapter(new SubCategoryAdapter(getActivity(), null, subCategories, ""));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super.onDestroyView, once the view is gone; unbinding clears the bound
        // view fields.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than MainActivity.
            case R.id.btn_back:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }
}
