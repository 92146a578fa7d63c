/*
 * Shows the order review screen: it turns the selected garment categories and items passed in its
 * arguments into a flat list of header and item rows, and shows them in a RecyclerView. It also
 * adds up the price of the selected options into the shared totals in Constants and updates the
 * host MainActivity's bottom bar. onCreate loads the source list, onCreateView binds views and
 * sets up the bar, and every onResume rebuilds the rows and the total. The adapter is given this
 * fragment and the same row list, so calculatePrice can be rerun after rows change.
 */
package com.global.ironing;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.global.ironing.adapter.ExpandableCollectionsListAdapter;
import com.global.ironing.adapter.OrderCollectionAdapter;
import com.global.ironing.model.DAOCartOrder;
import com.global.ironing.model.DAOWearCollections;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderCollections#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderCollections extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Flattened rows for the adapter, with a category header followed by its selected items. The
     * adapter receives this same instance, so clearing or refilling it changes what the adapter
     * sees.
     */
    public List<DAOCartOrder> daoCartOrderList = new ArrayList<>();
    /**
     * Category names already turned into rows during one prepareData pass, used to skip a category
     * whose name has already appeared.
     */
    ArrayList<String> wearNames = new ArrayList<>();
    OrderCollectionAdapter orderCollectionAdapter;
    /**
     * Source categories read from the fragment arguments; when null, prepareData builds no rows at
     * all.
     */
    public List<DAOWearCollections> daoWearCollectionsArrayList;
    ExpandableCollectionsListAdapter listAdapter;
    Unbinder unbinder;
    @BindView(R.id.explv_wears)
    ExpandableListView explvWears;
    @BindView(R.id.rv_order_collections)
    public RecyclerView rvOrderCollections;
    @BindView(R.id.tv_minimum_order)
    TextView tvMinimumOrder;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public OrderCollections() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderCollections.
     */
    public static OrderCollections newInstance(String param1, String param2) {
        OrderCollections fragment = new OrderCollections();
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
            // Reads the list under Constants.WEAR_COLLECTION_DATAS, not the two keys that
            // newInstance writes, so the caller must put this key into the arguments.
            daoWearCollectionsArrayList = (List<DAOWearCollections>) getArguments().getSerializable(Constants.WEAR_COLLECTION_DATAS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_collections, container, false);

        // Binding must happen before tvMinimumOrder is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The casts fail unless the host is a MainActivity; the catch keeps the view returned even
        // then.
        try {
            ((MainActivity) getActivity()).llBottomContinue.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).titlePrice.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).totalPrice.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).ivCount.setVisibility(View.GONE);
            ((MainActivity) getActivity()).btnContinue.setText(getString(R.string.txt_continue));
            tvMinimumOrder.setText("*Your order price must be minimum of "+Constants.CUR_SYM+((MainActivity) getActivity()).MinimumOrderValue);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows and totals are rebuilt on every resume, so returning from another screen shows
        // current selections.
        Constants.SAME_AS_PICKUP_ADDRESS = false;
        ((BaseActivity)getActivity()).updateToolbarItems(4);
        prepareData();
    }

    private void prepareData() {
        try {
            // Both lists are cleared first so repeated resumes don't append duplicate rows.
            daoCartOrderList.clear();
            wearNames.clear();
            if (daoWearCollectionsArrayList != null && daoWearCollectionsArrayList.size() > 0) {

                for (int i = 0; i < daoWearCollectionsArrayList.size(); i++) {
                    DAOWearCollections daoWearCollections = daoWearCollectionsArrayList.get(i);
                    if (daoWearCollections.isSelected()) {
                        // Only the first selected category with a given name is used; a later one
                        // with the same name adds no rows.
                        if (!wearNames.contains(daoWearCollections.getWearName())) {
                            wearNames.add(daoWearCollections.getWearName());

                            // A header is added when the category has any items, even if none of
                            // them is selected; its position is the category's index i in the
                            // source list.
                            if (daoWearCollections.getWearsDataList().size() > 0) {
                                daoCartOrderList.add(new DAOCartOrder(daoWearCollections.getImageDrawable(), daoWearCollections.getWearName(), daoWearCollections.getWearId(), Constants.HEADER_TYPE, daoWearCollections.isSelected(), null, i,daoWearCollections.getImageCategory()));
                                for (int j = 0; j < daoWearCollections.getWearsDataList().size(); j++) {
                                    WearsData daoWearSubCollection = daoWearCollections.getWearsDataList().get(j);

                                    if (daoWearSubCollection.isItemSelected()) {
                                        // Item rows are numbered j + 1 within their category and
                                        // keep the category's selected flag. Their WearsData is
                                        // not null, unlike the header's.
                                        daoCartOrderList.add(new DAOCartOrder(daoWearCollections.getImageDrawable(), daoWearCollections.getWearName(), daoWearCollections.getWearId(), Constants.CONTENT_TYPE, daoWearCollections.isSelected(), daoWearSubCollection, j + 1,daoWearCollections.getImageCategory()));
                                    }
                                }
                            }
                        }
                    }
                }
                // When the source list has categories but none of them produce rows, only the
                // toast appears, and the RecyclerView keeps its previous adapter.
                if (daoCartOrderList != null && daoCartOrderList.size() > 0) {
                    orderCollectionAdapter = new OrderCollectionAdapter(getActivity(), daoCartOrderList, this);
                    rvOrderCollections.setAdapter(orderCollectionAdapter);
                    rvOrderCollections.setHasFixedSize(true);
                    rvOrderCollections.setLayoutManager(new LinearLayoutManager(getActivity()));
                    calculatePrice();
                } else {
                    Toast.makeText(getActivity(), "No data found..", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Recomputes the totals from scratch. For each selected option of a selected item row, it adds
     * qty × option cost to Constants.totalAmount and qty to Constants.totalCount. Example: qty 3
     * with a selected option costing "2.5" adds 7.5 to the amount and 3 to the count, and a second
     * selected option on the same item adds its qty again.
     */
    public void calculatePrice() {
        try {
            if (daoCartOrderList != null && daoCartOrderList.size() > 0) {
                // Totals live in static Constants and are shared beyond this screen, so they are
                // reset before summing.
                Constants.totalCount = 0;
                Constants.totalAmount = 0.00f;
                Constants.couponTotalAmount = 0f;
                Objects.requireNonNull(((MainActivity) getActivity())).titlePrice.setText(getString(R.string.txt_total_amount));
                Objects.requireNonNull(((MainActivity) getActivity())).totalPrice.setText(Constants.CUR_SYM + "0.00");
                for (int i = 0; i < daoCartOrderList.size(); i++) {
                    DAOCartOrder daoCartOrder = daoCartOrderList.get(i);
                    if (daoCartOrder.isSelected()) {
                        // Header rows carry null WearsData and add nothing to the totals.
                        if (daoCartOrder.getWearsData() != null) {
                            if (daoCartOrder.getWearsData().isItemSelected()) {
                                if (daoCartOrder.getWearsData().getOptionsList() != null && daoCartOrder.getWearsData().getOptionsList().size() > 0) {
                                    for (int optionPosition = 0; optionPosition < daoCartOrder.getWearsData().getOptionsList().size(); optionPosition++) {
                                        if (daoCartOrder.getWearsData().getOptionsList().get(optionPosition).isOptionSelected()) {
                                            // The option cost is a string; if it is not a number,
                                            // Float.valueOf throws and the catch below stops the
                                            // pass, leaving the label at "0.00" and Constants
                                            // holding partial sums.
                                            float optionTotal = (float) daoCartOrder.getWearsData().getQty() * Float.valueOf(daoCartOrder.getWearsData().getOptionsList().get(optionPosition).getOptionsCost());
                                            Constants.totalAmount += optionTotal;
                                            // This stores the item's own subtotal, not the running
                                            // grand total.
                                            daoCartOrder.getWearsData().setCatOptTotPrice(String.valueOf(optionTotal));
                                            Constants.totalCount += daoCartOrder.getWearsData().getQty();
                                        }
                                    }
                                }
                            } else
                                ((MainActivity) getActivity()).btnContinue.setAlpha(0.5f);
                        }
                    } else {
                        // An unselected row drops everything summed so far, so only rows after the
                        // last unselected one count toward the total.
                        Constants.totalCount = 0;
                        Constants.totalAmount = 0.00f;
                        Objects.requireNonNull(((MainActivity) getActivity())).totalPrice.setText(Constants.CUR_SYM + "0.00");
                        ((MainActivity) getActivity()).btnContinue.setText(getString(R.string.txt_continue));
                    }

                }
                // Always two decimals, like the "0.00" placeholder: 7.5 shows as "7.50" and 7.0 as
                // "7.00".
                String totalPrice = Constants.CUR_SYM + new DecimalFormat("0.00").format(Constants.totalAmount);
                Objects.requireNonNull(((MainActivity) getActivity())).totalPrice.setText(totalPrice);
                ((MainActivity) getActivity()).btnContinue.setText(getString(R.string.txt_continue));
            } else {
                // With no rows left, the totals are zeroed, Continue is dimmed and the screen is
                // closed through the activity's back handling.
                Constants.totalCount = 0;
                Constants.totalAmount = 0.00f;
                Objects.requireNonNull(((MainActivity) getActivity())).totalPrice.setText(Constants.CUR_SYM + "0.00");
                ((MainActivity) getActivity()).btnContinue.setText(getString(R.string.txt_continue));
                ((MainActivity) getActivity()).btnContinue.setAlpha(0.5f);
                ((MainActivity) getActivity()).onBackPressed();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The listener is set only when the host implements the interface; otherwise
            // onButtonPressed does nothing.
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void handleBackstack(FragmentManager fragmentManager) {
        // Removes the top back stack entry from whichever manager the caller passes in.
        fragmentManager.popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Optional callback for the hosting activity to receive
     * interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
