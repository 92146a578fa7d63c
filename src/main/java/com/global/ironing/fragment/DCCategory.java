/*
 * Shows the sub-categories of one main category in a vertical list. The category reply and the
 * main category's id and name arrive as fragment arguments. onCreateView copies each received
 * category once into the static Constants.subCategories list, tags it with the main category, and
 * hands that list to SubCategoryAdapter. Because the list is static, it keeps these rows after the
 * fragment is gone, until another instance clears it. The back button delegates to the host
 * MainActivity.
 */
package com.global.ironing.fragment;

import android.content.Context;
import android.net.Uri;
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
import com.global.ironing.util.Constants;

public class DCCategory extends Fragment {
    private View mWearViews;
    @BindView(R.id.rc_wear_collections)
    RecyclerView rcWearCollections;
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter viewAdapter;
    /**
     * Set only from the DC_CATEGORY argument; when it is null the list is left empty.
     */
    private DAOCategory daoCategory;
    /**
     * The main category's id and name are copied into every stored row.
     */
    private String catid, catName;

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;

    private OnFragmentInteractionListener mListener;

    public DCCategory() {
        // Required empty public constructor
    }


    /**
     * Stores the strings under param1 and param2. onCreate reads only DC_CATEGORY, MAIN_CAT_ID and
     * MAIN_CAT_NAME, so an instance made here starts with no category data and shows an empty
     * list.
     */
    public static DCCategory newInstance(String param1, String param2) {
        DCCategory fragment = new DCCategory();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            daoCategory = getArguments().getParcelable("DC_CATEGORY");
            catid = getArguments().getString("MAIN_CAT_ID");
            catName = getArguments().getString("MAIN_CAT_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mWearViews = inflater.inflate(R.layout.fragment_wear_collections, container, false);
        unbinder = ButterKnife.bind(this, mWearViews);
        // Rows are built only when the reply has a response, data, a response code of "1"
        // (compared ignoring case) and at least one category; otherwise the list gets no adapter.
        if (daoCategory != null && daoCategory.getResponse() != null && daoCategory.getData() != null && daoCategory.getResponse().getResponse_code().
                equalsIgnoreCase("1") && daoCategory.getData().getCategories().size() > 0) {
            // A fixed size lets RecyclerView skip measuring the list again when its contents
            // change.
            rcWearCollections.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            rcWearCollections.setLayoutManager(layoutManager);

            // Each received category is stored once as a sub category of the main category.
            // Constants.subCategories is static and shared, so the rows of main categories
            // opened before are dropped first.
            Constants.subCategories.clear();
            // Example: categories with ids 5, 7, 5 give two rows, 5 and 7; the third is skipped
            // because a row with sub_category_id 5 is already stored.
            for (DAOCategory.Category category : daoCategory.getData().getCategories()) {
                // Right after the clear the list is empty, so the first category takes the else
                // branch, which sets no type; each later new category gets the main category name
                // as its type.
                if (Constants.subCategories.size() > 0) {
                    boolean stored = false;
                    for (SubCategory subCategory : Constants.subCategories) {
                        // Compares each stored id with the category id as text, ignoring case; the
                        // loop ORs every comparison rather than stopping at the first match.
                        stored |= subCategory.getSub_category_id().equalsIgnoreCase(category.getCategory_id().toString());
                    }
                    if (!stored) {
                        SubCategory subCategory1 = new SubCategory();
                        subCategory1.setCategory_id(catid);
                        subCategory1.setCategoryName(catName);
                        subCategory1.setType(catName);
                        subCategory1.setSub_category_id(category.getCategory_id());
                        subCategory1.setSub_category_name(category.getCategory_name());
                        Constants.subCategories.add(subCategory1);
                    }
                } else {
                    SubCategory subCategory = new SubCategory();
                    subCategory.setCategory_id(catid);
                    subCategory.setCategoryName(catName);
                    subCategory.setSub_category_id(category.getCategory_id());
                    subCategory.setSub_category_name(category.getCategory_name());
                    Constants.subCategories.add(subCategory);
                }
            }


            viewAdapter = new SubCategoryAdapter(getActivity(), DCCategory.this, Constants.subCategories, catName);
            rcWearCollections.setAdapter(viewAdapter);
        }
        return mWearViews;
    }

    /**
     * Forwards to the host only if it implements OnFragmentInteractionListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound list and buttons; they must not be used until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        // Only the back button is handled; a click on btn_next reaches this switch and does
        // nothing.
        switch (view.getId()) {
            // Assumes the host activity is MainActivity; any other host would fail the cast.
            case R.id.btn_back:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }

    /**
     * Optional callback for the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
