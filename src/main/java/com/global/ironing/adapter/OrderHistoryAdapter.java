/*
 * Shows a list of past orders as cards, each with its id, pickup and delivery slots, total, a
 * coloured status and a reformatted order date. The list passed to the constructor is kept and
 * grown in place by addData, which notifies only the inserted range. Tapping a card opens the
 * order detail screen with that order as an extra, and tapping the track view opens the tracking
 * screen. Both date formats are built once in the constructor and reused for every bind.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ironing.R;
import com.global.ironing.TrackOrders;
import com.global.ironing.ViewOrders;
import com.global.ironing.model.DAOMyOrders;
import com.global.ironing.util.Constants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so addData appends to the caller's own list and getItemCount reflects it
     * directly.
     */
    private List<DAOMyOrders.Orders_list> orders_list;
    /**
     * serverFormat parses the order date in the form stored on the model; customFormat writes it
     * back as day, abbreviated month name and year.
     */
    private SimpleDateFormat serverFormat,customFormat;

    public OrderHistoryAdapter(Context context, List<DAOMyOrders.Orders_list> orders_list) {
        this.context = context;
        this.orders_list = orders_list;
        serverFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        customFormat = new SimpleDateFormat("dd MMM yyyy");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_orders, parent, false);
        return new OrderHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderHistoryViewHolder orderHistoryViewHolder = (OrderHistoryViewHolder) holder;

        // Each text is built by string concatenation, so a null field on the model shows up as the
        // text "null" instead of failing.
        final DAOMyOrders.Orders_list model = orders_list.get(position);
        orderHistoryViewHolder.orderid.setText(context.getString(R.string.txt_order_id)+" - "+model.getOrder_id());
        orderHistoryViewHolder.pickupDateTime.setText(model.getPickup_date()+" & "+ model.getPickup_time_slot());
        orderHistoryViewHolder.deliveryDateTime.setText(model.getDelivery_date()+" & "+ model.getDelivery_time_slot());
        orderHistoryViewHolder.price.setText(context.getString(R.string.txt_price)+" - "+Constants.CUR_SYM + model.getTotal_amout());

        // Each known status gets its own icon, 10 px icon padding and colour. Statuses not listed
        // get no icon and dark gray text.
        switch (model.getOrder_status().getCurrent_status()) {
            case "pending":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_pending,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderPending));
                break;
            case "approved":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_approved_icon,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderApproved));
                break;
            case "collected":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_collected,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderCollected));
                break;
            case "verified":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_verified,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_dark));
                break;
            case "in_progress":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_inprogress,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderInProgress));
                break;
            case "completed":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_completed,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderCompleted));
                break;
            case "delivered":
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_delivered,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(10);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrderDelivered));
                break;
            default:
                orderHistoryViewHolder.orderstatus.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                orderHistoryViewHolder.orderstatus.setCompoundDrawablePadding(0);
                orderHistoryViewHolder.orderstatus.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGray));
                break;
        }

        // Only the first character is upper-cased; for example, "in_progress" becomes
        // "In_progress". An empty status throws StringIndexOutOfBoundsException here, and a null
        // one already fails at the switch above.
        String  status = model.getOrder_status().getCurrent_status().substring(0,1).toUpperCase()
                + model.getOrder_status().getCurrent_status().substring(1);
        orderHistoryViewHolder.orderstatus.setText(status);

        // If the date cannot be parsed, the error is logged and the date is left blank.
        try {
            Date date = serverFormat.parse(model.getOrder_date());
            String formattedDate = customFormat.format(date);
            orderHistoryViewHolder.orderDate.setText(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
            orderHistoryViewHolder.orderDate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return orders_list.size();
    }


    /**
     * Appends the new items, then notifies the range that starts at the old size. For example, 10
     * existing plus 5 new notifies 5 inserts starting at position 10, so only the new rows are
     * bound.
     */
    public void addData(List<DAOMyOrders.Orders_list> currentItems){
        orders_list.addAll(currentItems);
        notifyItemRangeInserted(orders_list.size() - currentItems.size(), currentItems.size());
    }

    /**
     * Click listeners are set once in the constructor. They call getAdapterPosition at tap time,
     * so they follow the row's current position rather than the position it was bound at.
     */
    private class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView orderid, orderDate, pickupDateTime, deliveryDateTime, price, track, orderstatus, vieworders, ordersTrack;


        OrderHistoryViewHolder(View itemView) {
            super(itemView);
            orderid= itemView.findViewById(R.id.tv_order_id);
            orderDate= itemView.findViewById(R.id.ctv_order_date);
            pickupDateTime = itemView.findViewById(R.id.tv_pickup_date);
            deliveryDateTime = itemView.findViewById(R.id.tv_deliverydate);
            price = itemView.findViewById(R.id.cftv_price);
            track = itemView.findViewById(R.id.tv_order_track_status);
            orderstatus = itemView.findViewById(R.id.ctv_order_status);
            vieworders = itemView.findViewById(R.id.ctv_view);
            ordersTrack = itemView.findViewById(R.id.ctv_track_order);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ViewOrders.class);
                    // The cast needs Orders_list to implement Serializable, or it throws
                    // ClassCastException on tap. While a row is being removed, getAdapterPosition
                    // returns -1, and get would throw.
                    intent.putExtra("order_list", (Serializable) orders_list.get(getAdapterPosition()));
                    context.startActivity(intent);

                }
            });

            track.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ViewOrders.class);
                    intent.putExtra("order_list", (Serializable) orders_list.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

            // A view holds one click listener, and this one is set after the listener above, so it
            // is the one in effect. Tapping the track view opens TrackOrders without passing the
            // order.
            track.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrackOrders.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
