/*
 * Shows notifications in a RecyclerView, binding each entry's title, time, date and a composed
 * message into an adapter_notification row. The list passed in is held as given and must be
 * non-null, since getItemCount reads its size directly.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.ironing.R;
import com.global.ironing.model.DAONotification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    Context context;
    private List<DAONotification.Datum> data;

    public NotificationAdapter(Context context, List<DAONotification.Datum> daoNotification){
        this.context = context;
        this.data = daoNotification;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The local variable shadows the list field, which is why the list is reached through
        // this.data.
        DAONotification.Datum data = this.data.get(position);
        holder.orderTitleTextView.setText(data.getTitle());
        holder.orderTimeTextView.setText(data.getTime());
        holder.orderDateTextView.setText(data.getDate());
        // The message has three lines: the txt_your_order_no string, the entry's id, and then its
        // body. For id "105" and body "Picked up", it reads the resource text, "105" and "Picked
        // up" on separate lines.
        String message = context.getString(R.string.txt_your_order_no)+ "\n" +data.getId() + "\n" + data.getBody();
        holder.orderMessageTextView.setText(message);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderTimeTextView;
        TextView orderDateTextView;
        TextView orderTitleTextView;
        TextView orderMessageTextView;
        ImageView orderStatusImageView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            orderTitleTextView = itemView.findViewById(R.id.cftv_order_title);
            orderMessageTextView = itemView.findViewById(R.id.cftv_order_content_text);
            orderTimeTextView = itemView.findViewById(R.id.cftv_order_time);
            orderDateTextView = itemView.findViewById(R.id.cftv_order_date);
            orderStatusImageView = itemView.findViewById(R.id.iv_order_status_icon);
        }
    }
}
