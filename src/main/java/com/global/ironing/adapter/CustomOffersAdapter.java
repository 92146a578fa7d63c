/*
 * Lists offers in a RecyclerView, with each row showing the title, description, coupon code and
 * percentage of one OfferDetail. Taps on the apply control, or on the row itself, are passed to a
 * PlaceOrder with the row's position and offer. The click handlers call placeOrder directly, so
 * setPlaceOrder must be called before any row can be tapped.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ironing.PlaceOrder;
import com.global.ironing.R;
import com.global.ironing.model.DAOOffersDetails;

import java.util.List;

public class CustomOffersAdapter extends RecyclerView.Adapter<CustomOffersAdapter.ViewHolder>{

    Context context;
    private List<DAOOffersDetails.OfferDetail> offer_details;
    /**
     * Receives row and apply clicks; null until setPlaceOrder is called.
     */
    private PlaceOrder placeOrder;

    public void setPlaceOrder(PlaceOrder placeOrder) {
        this.placeOrder = placeOrder;
    }

    public CustomOffersAdapter(Context context, List<DAOOffersDetails.OfferDetail> offer_details){
        this.context=context;
        this.offer_details=offer_details;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_offers,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        DAOOffersDetails.OfferDetail details = offer_details.get(i);
        viewHolder.offerTitle.setText(details.getTitle());
        viewHolder.offerDesc.setText(details.getDescription());
        // The label is the localized coupon title, a space and the code; for example, a title
        // "Code:" and code "SAVE10" give "Code: SAVE10".
        String coupon_code =  context.getString(R.string.txt_coupon_code_title) + " " +details.getOfferCode();
        viewHolder.offerCoupon.setText(coupon_code);
        // Adds "%" after the percentage, so 15 is shown as "15%".
        viewHolder.offerPercentage.setText(details.getPercentage() + "%");


    }

    @Override
    public int getItemCount() {
        // An empty list gives 0. A null list makes size() throw, and the catch below also returns
        // 0.
        try {
            if (offer_details.size()>0 && offer_details!= null){
                return offer_details.size();
            }else {
                return 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView offerTitle, offerDesc, offerCoupon, offerPercentage,offerApply;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            offerTitle=itemView.findViewById(R.id.offer_name);
            offerDesc=itemView.findViewById(R.id.offer_description);
            offerCoupon=itemView.findViewById(R.id.offer_coupon_code);
            offerPercentage=itemView.findViewById(R.id.offer_percentage);
            offerApply=itemView.findViewById(R.id.offer_apply);
            // Listeners are attached once per holder. getAdapterPosition is read at click time, so
            // a recycled holder reports the offer it is showing now.
            offerApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeOrder.onApplyClick(getAdapterPosition(),offer_details.get(getAdapterPosition()));

                }
            });
            // A tap anywhere else on the row goes to onItemClick, apart from the apply control's
            // onApplyClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeOrder.onItemClick(getAdapterPosition(),offer_details.get(getAdapterPosition()));

                }
            });
        }
    }
}
