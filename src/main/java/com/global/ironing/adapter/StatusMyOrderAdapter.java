/*
 * Renders an order's status history as a vertical timeline, with one row for each status entry in
 * the list given to the constructor. getItemViewType asks TimelineView for a row type based on the
 * position and the list size. That type reaches ContentViewHolder, which hands it to initLine.
 * onBindViewHolder capitalizes the status name, picks its icon, and styles the marker and lines in
 * one of three ways: for the row that matches current_status, for other rows that carry a date,
 * and for rows with an empty date. setOrderDate reformats dates from the stored pattern into a
 * display pattern, and any exception while styling a row is caught and printed.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.global.ironing.R;
import com.global.ironing.model.DAOOrderDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StatusMyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Parses the stored status date; the input must match year-month-day followed by 24-hour time
     * with seconds, or setOrderDate throws ParseException.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The display form shows the weekday name, then the date and the 24-hour time without seconds.
     */
    private SimpleDateFormat customFormat = new SimpleDateFormat("EEEE yyyy-MM-dd HH:mm");

    /**
     * One entry per timeline row; its size is the item count, and its order is the order the rows
     * are drawn from top to bottom.
     */
    private List<DAOOrderDetails.Status_detail> status_details;

    /**
     * The seven status names in timeline order; onBindViewHolder compares against them by index,
     * so index 0 is the first step and index 6 the last.
     */
    String statusList[] = {"pending", "approved", "collected", "verified", "in_progress", "completed", "delivered"};

    /**
     * The order's present status; only the row whose name equals it, ignoring case, and is one of
     * the seven names gets the current-dot marker.
     */
    private String current_status;

    public StatusMyOrderAdapter(Context context, String current_status, List<DAOOrderDetails.Status_detail> status_details) {
        this.context = context;
        this.current_status = current_status;
        this.status_details = status_details;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_status_my_order, parent, false);
        // viewType here is the TimelineView row type from getItemViewType, passed on so the holder
        // sets up its line ends once, at creation.
        return new ContentViewHolder(itemView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // TimelineView derives the type from where the position sits among getItemCount rows, so
        // the first and last rows can draw their line ends differently from the middle rows.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        DAOOrderDetails.Status_detail status_detail = status_details.get(position);

        String statusName = status_detail.getName();
        // Capitalizes only the first character and keeps the rest, so "in_progress" is shown as
        // "In_progress"; an empty name makes substring throw, and this line sits outside the try
        // block.
        statusName = statusName.substring(0, 1).toUpperCase() + statusName.substring(1);

        contentViewHolder.textViewStatus.setText(statusName);

        try {
            // This match is exact and case-sensitive, unlike the equalsIgnoreCase checks below; a
            // name outside the seven sets no icon in this switch.
            switch (status_detail.getName()) {
                case "pending":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_pending);
                    break;
                case "approved":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_approved_icon);
                    break;
                case "collected":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_collected);
                    break;
                case "verified":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_verified);
                    break;
                case "in_progress":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_inprogress);
                    break;
                case "completed":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_completed);
                    break;
                case "delivered":
                    contentViewHolder.imgOrderStatusiCon.setImageResource(R.drawable.order_delivered);
                    break;
            }


            // When the first or last status is the current one, it gets its own line-type
            // arguments: 1 and 0 for pending, 2 and 2 for delivered. Every middle status that is
            // current passes 0 for both; the marker and the base color are the same in all these
            // branches.
            if (status_detail.getName().equalsIgnoreCase(statusList[0]) && current_status.equalsIgnoreCase(statusList[0])) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 1);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if (status_detail.getName().equalsIgnoreCase(statusList[6]) && current_status.equalsIgnoreCase(statusList[6])) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 2);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 2);
                setOrderDate(contentViewHolder, status_detail);

            } else if (status_detail.getName().equalsIgnoreCase(statusList[1]) && current_status.equalsIgnoreCase(statusList[1])) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if (status_detail.getName().equalsIgnoreCase(statusList[2]) && current_status.equalsIgnoreCase(statusList[2])) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if ((status_detail.getName().equalsIgnoreCase(statusList[3]) && current_status.equalsIgnoreCase(statusList[3]))) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if ((status_detail.getName().equalsIgnoreCase(statusList[4]) && current_status.equalsIgnoreCase(statusList[4]))) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if ((status_detail.getName().equalsIgnoreCase(statusList[5]) && current_status.equalsIgnoreCase(statusList[5]))) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else if ((status_detail.getName().equalsIgnoreCase(statusList[6]) && current_status.equalsIgnoreCase(statusList[6]))) {
                contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_current_order_dot));
                contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                setOrderDate(contentViewHolder, status_detail);

            } else {
                // Rows that are not the current one count as reached once they carry a non-empty
                // date: they get the selected marker, base-color lines and the formatted date. A
                // null date throws here and is caught below.
                if (!status_detail.getDate().isEmpty()) {
                    contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_selected_order_dot));
                    contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                    contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.clr_app_base_color), 0);
                    setOrderDate(contentViewHolder, status_detail);

                } else {
                    // Unreached rows get the default marker and gray start and end lines.
                    contentViewHolder.timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_default_order_dot));
                    contentViewHolder.timelineView.setStartLine(ContextCompat.getColor(context, R.color.colorTextGray), 0);
                    contentViewHolder.timelineView.setEndLine(ContextCompat.getColor(context, R.color.colorTextGray), 0);

                    // INVISIBLE keeps the date's space in the layout; because holders are
                    // recycled, setOrderDate sets VISIBLE again whenever a dated row reuses this
                    // view.
                    contentViewHolder.textViewStatusDate.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
            // Any exception in the styling above, including a ParseException from setOrderDate, is
            // printed here, and the row keeps whatever styling was applied before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Shared by every dated branch above. It makes the date view visible first, since a recycled
     * holder may have been hidden by the empty-date branch. It then reformats the stored string
     * from simpleDateFormat's pattern to customFormat's, and a parse failure propagates to the
     * caller's catch.
     */
    private void setOrderDate(ContentViewHolder contentViewHolder, DAOOrderDetails.Status_detail status_detail) throws ParseException {
        contentViewHolder.textViewStatusDate.setVisibility(View.VISIBLE);

        Date date = simpleDateFormat.parse(status_detail.getDate());
        // Seconds are dropped, and the weekday name follows the device's default locale because
        // neither format is built with an explicit one.
        String myDate = customFormat.format(date);
        contentViewHolder.textViewStatusDate.setText(myDate);
    }

    @Override
    public int getItemCount() {
        return status_details.size();
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        View viewDotLine;
        ImageView imgOrderStatusDots, imgOrderStatusiCon;
        TextView textViewStatus, textViewStatusDate;
        TimelineView timelineView;

        ContentViewHolder(View convertView, int viewType) {
            super(convertView);

            textViewStatus = convertView.findViewById(R.id.ctv_order_status);
            textViewStatusDate = convertView.findViewById(R.id.ctv_order_date);
            imgOrderStatusDots = convertView.findViewById(R.id.iv_order_status_dot);
            imgOrderStatusiCon = convertView.findViewById(R.id.iv_order_status_icon);
            viewDotLine = convertView.findViewById(R.id.view_line);
            timelineView = convertView.findViewById(R.id.time_marker);
            // Sets up line drawing for this holder's row type once; RecyclerView only reuses a
            // holder for rows of the same view type, so the first, middle and last distinction
            // survives recycling.
            timelineView.initLine(viewType);
        }
    }
}
