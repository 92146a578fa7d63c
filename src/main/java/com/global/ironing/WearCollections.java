/*
 * Shows laundry categories as an expandable list, with one group per main category and one child
 * row per sub-category, and also shows a RecyclerView of the raw categories. Both are built from a
 * DAOWears parcelable passed in the arguments under "WEAR_COLLECTIONS". onCreate reads that
 * object, and onCreateView binds the views, sets up MainActivity's bottom bar and flattens the
 * categories into daoWearCollectionsArrayList through prepareListData before attaching the
 * adapters. Typing in the host activity's search box filters the list adapter and expands every
 * group, and clearing it keeps only the first group open. The watcher is added in onCreateView and
 * removed in onDestroyView, so the two calls stay paired.
 */
package com.global.ironing;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.global.ironing.adapter.ExpandableListAdapter;
import com.global.ironing.adapter.WearCollectionsAdapter;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.model.DAOOptions;
import com.global.ironing.model.DAOWearCollections;
import com.global.ironing.model.DAOWears;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class WearCollections extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rc_wear_collections)
    RecyclerView rcWearCollections;
    @BindView(R.id.explv_wears)
    ExpandableListView explvWears;
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.et_search_fields)
    CustomFontEditText etSearchFields;
    /**
     * Built in onCreateView, and read later by the search watcher, expandAll and collapseAll.
     */
    ExpandableListAdapter listAdapter;
    Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    private View mWearViews;
    private DAOWears daoWears;
    private int lastExpandedPosition = -1;
    /**
     * One header entry per category, filled by prepareListData in the order the categories arrive.
     * The group-expand listener reads it by group position to pick the background colour.
     */
    public List<DAOWearCollections> daoWearCollectionsArrayList = new ArrayList<>();
    /**
     * True while the search text is non-empty; it turns off the one-open-group rule in
     * onGroupExpand so expandAll can leave every group open.
     */
    private boolean isSearch=false;
    /**
     * Held in a field so onDestroyView can remove the same instance it added; without that, each
     * new view would add one more watcher to the activity's search box.
     */
    private TextWatcher searchWatcher;
    public WearCollections() {
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 only. The wear data that onCreate
     * reads is a separate "WEAR_COLLECTIONS" entry, so a fragment made only through this factory
     * has no wear data and skips prepareListData.
     */
    public static WearCollections newInstance(String param1, String param2) {
        WearCollections fragment = new WearCollections();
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
            // Stays null when there are no arguments, and then the list is never filled.
            daoWears = getArguments().getParcelable("WEAR_COLLECTIONS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mWearViews = inflater.inflate(R.layout.fragment_wear_collections, container, false);
        // Binding must come before any use of the @BindView fields below; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mWearViews);
        ((MainActivity) getActivity()).llBottomContinue.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).titlePrice.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).totalPrice.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).fabChat.setVisibility(View.GONE);
        ((MainActivity) getActivity()).totalPrice.setText("0");
        ((MainActivity) getActivity()).titlePrice.setText(getString(R.string.txt_total_wears));
        ((MainActivity) getActivity()).btnContinue.setText(getString(R.string.txt_continue));
        // Any exception while building the lists or adapters is printed and swallowed, so the view
        // is still returned, though possibly without adapters.
        try {
            if (daoWears != null) {
                prepareListData();
            }
            listAdapter = new ExpandableListAdapter(getActivity(), daoWearCollectionsArrayList, null);
            explvWears.setAdapter(listAdapter);
            explvWears.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {

                    // Collapses the group that was open before, so opening a group closes the
                    // previous one, except while a search opens them all. -1 means no group has
                    // been opened yet.
                    if (!isSearch && lastExpandedPosition != -1
                            && groupPosition != lastExpandedPosition) {
                        explvWears.collapseGroup(lastExpandedPosition);
                    }
                    lastExpandedPosition = groupPosition;
                    // Colours the parent layout with the expanded group's selection colour, which
                    // prepareListData stored with a leading "#"; Color.parseColor throws on a
                    // value it cannot read.
                    llParent.setBackgroundColor(Color.parseColor(daoWearCollectionsArrayList.get(groupPosition).getHeaderExpandColor()));
                }
            });
            rcWearCollections.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The RecyclerView gets the fragment itself and the raw category list, not the
            // flattened one. With no wear data, daoWears is null here and the exception is caught
            // below.
            rcWearCollections.setAdapter(new WearCollectionsAdapter(getActivity(), this, daoWears.getData().getCategory()));
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().isEmpty()) {
                    // Set before expandAll so onGroupExpand does not collapse the previously open
                    // group each time another group opens.
                    isSearch=true;
                    listAdapter.filterData(s.toString());
                    expandAll();
                } else {
                    // Cleared before collapseAll. With three groups after a search (last expanded
                    // = 2), expanding group 0 collapses group 2 and sets the last position to 0,
                    // and the loop then collapses groups 1 and 2.
                    isSearch=false;
                    listAdapter.filterData("");
                    collapseAll();
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((BaseActivity) getActivity()).editTextSearch.addTextChangedListener(searchWatcher);

        return mWearViews;
    }


    private void expandAll() {
        try {
            // The adapter's group count reflects the current filter, so only the groups that are
            // shown get expanded.
            int count = listAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                explvWears.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the first group open and collapses the rest
    private void collapseAll() {
        try {
            int count = listAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                // Expanding group 0 triggers onGroupExpand, which leaves lastExpandedPosition at 0
                // so that later taps collapse it as usual.
                if (i==0){
                    explvWears.expandGroup(i);
                }else {
                    explvWears.collapseGroup(i);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).updateToolbarItems(3);

    }

    /**
     * Rebuilds the list from daoWears. If the data or the category list is null or empty it does
     * nothing and keeps whatever the list already holds; otherwise the list is cleared first so
     * entries are not duplicated.
     */
    private void prepareListData (){
        if (daoWears != null && daoWears.getData()!=null && daoWears.getData().getCategory()!= null && daoWears.getData().getCategory().size()>0){
            //group
            daoWearCollectionsArrayList.clear();
            // Writes the shop details into a static field, which makes them visible beyond this
            // fragment.
            Constants.SHOP_DETAILS = daoWears.getData().getShop();
            for (int i = 0; i < daoWears.getData().getCategory().size(); i++) {
                DAOWears.Category category = daoWears.getData().getCategory().get(i);
                DAOWearCollections daoWearCollections = new DAOWearCollections();
                if (i==0 && category.getMain_category_name().equalsIgnoreCase("mens")){
                    daoWearCollections.setImageCategory(category.getAndriod_banner_img());
                }else if (i==1 && category.getMain_category_name().equalsIgnoreCase("womens")){
                    daoWearCollections.setImageCategory(category.getAndriod_banner_img());
                }else if (i==2 && category.getMain_category_name().equalsIgnoreCase("kids")){
                    daoWearCollections.setImageCategory(category.getAndriod_banner_img());
                }else {
                    daoWearCollections.setImageCategory(category.getAndriod_banner_img());
                }
                // Section tags tell group entries ("HEADER") apart from child entries ("CONTENT",
                // set below).
                daoWearCollections.setSectiontag("HEADER");
                daoWearCollections.setWearId(category.getMain_category_id());
                daoWearCollections.setWearName(category.getMain_category_name());
                // Colours arrive without "#" and get one added so Color.parseColor can read them;
                // for example "FF5722" becomes "#FF5722".
                daoWearCollections.setHeaderExpandColor("#"+category.getSelection());
                daoWearCollections.setBackGroundColor("#"+category.getBackground());
                daoWearCollections.setSelected(false);

                // A category with no sub-categories gets no child list at all.
                if (category.getSub_categories()!= null && category.getSub_categories().size()>0){
                    //Child
                    List<WearsData> wearsDataList = new ArrayList<>();
                    for (int j = 0; j < category.getSub_categories().size(); j++) {
                        DAOWears.Sub_category subCategories_Item= category.getSub_categories().get(j);
                        WearsData wearsData = new WearsData();
                        wearsData.setCatid(subCategories_Item.getSub_category_id());
                        wearsData.setCatName(subCategories_Item.getSub_category_name());
                        wearsData.setImageSubCategory(subCategories_Item.getAndriod_sub_category_img().isEmpty()?  "" : subCategories_Item.getAndriod_sub_category_img());
                        wearsData.setProcessTime(subCategories_Item.getProcess_time());
                        // Every child starts with quantity 0 and not selected; each option's total
                        // starts as "0".
                        wearsData.setQty(0);
                        wearsData.setTAG("CONTENT");
                        wearsData.setItemSelected(false);
                        if (subCategories_Item.getOptions()!= null && subCategories_Item.getOptions().size()>0){
                            List<DAOOptions> optionsList= new ArrayList<>();
                            for (int k = 0; k < subCategories_Item.getOptions().size(); k++) {
                                DAOWears.Option option= subCategories_Item.getOptions().get(k);
                                DAOOptions daoOptions = new DAOOptions();
                                daoOptions.setOptionsId(option.getOption_id());
                                daoOptions.setOptionsName(option.getOption_name());
                                daoOptions.setOptionsCost(option.getOption_price());
                                daoOptions.setOptTotal("0");
                                // Only the string "1" (in any case) marks an option as
                                // preselected; any other value leaves it unselected.
                                if (option.getIs_selected().equalsIgnoreCase("1")){
                                    daoOptions.setOptionSelected(true);
                                }else {
                                    daoOptions.setOptionSelected(false);
                                }
                                daoOptions.setOptDesc(option.getOption_description());
                                // Inserting at index k always appends, because k equals the list's
                                // current size at that point; the same holds for j and i below, so
                                // the server order is kept.
                                optionsList.add(k,daoOptions);
                            }
                            wearsData.setOptionsList(optionsList);
                        }
                        wearsDataList.add(j,wearsData);
                    }
                    daoWearCollections.setWearsDataList(wearsDataList);
                }
                daoWearCollectionsArrayList.add(i, daoWearCollections);
            }
        }
    }


    /**
     * Forwards to the host only if it implements the listener interface (see onAttach); otherwise
     * the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Removing the watcher stops later typing in the
        // activity's search box from reaching this fragment's adapter after its view is gone.
        unbinder.unbind();
        ((BaseActivity) getActivity()).editTextSearch.removeTextChangedListener(searchWatcher);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
