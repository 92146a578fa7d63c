/*
 * Lists either billing or pickup addresses in a RecyclerView and lets the user select, edit or
 * delete one. Which list is used is decided by pickup_address alone: when it is null, every method
 * works on billing_addresses. Tapping a row marks it selected in both the adapter's list and the
 * shared list in Constants.daoFetchedAddress, then finishes the host activity. A delete passes
 * through showPopup, a confirm dialog, a request tagged DELETE_ADDRESS and then onSuccess, with
 * deletePosition carrying the row index from the dialog to the response. The context must be a
 * BaseActivity for the progress dialog and a ManageAddress for finishing.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.ironing.BaseActivity;
import com.global.ironing.EditAddress;
import com.global.ironing.ManageAddress;
import com.global.ironing.R;
import com.global.ironing.model.DAODeleteAddress;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class ManageAddressAdapter extends RecyclerView.Adapter<ManageAddressAdapter.ManageAddressHolder> implements RetrofitHandler.RetrofitResHandler {

    /**
     * When null, the adapter runs in billing mode. This null check is repeated in every method and
     * in each holder's constructor, so it must not change after construction.
     */
    private List<DAOUserGetAddress.Pickup_address> pickup_address;
    private List<DAOUserGetAddress.Billing_address> billing_addresses;
    /**
     * Separator put after each comma when the address text is split across several lines.
     */
    private String newline = "\n";
    Context context;
    /**
     * Set only when a delete is confirmed and read in onSuccess. It is reset to -1 after a
     * successful removal, which marks that no delete is pending.
     */
    private int deletePosition;
    private int clickedPosition;

    public ManageAddressAdapter(Context context, List<DAOUserGetAddress.Pickup_address> pickup_address, List<DAOUserGetAddress.Billing_address> billing_addresses) {
        this.context = context;
        this.pickup_address = pickup_address;
        this.billing_addresses = billing_addresses;
    }

    @NonNull
    @Override
    public ManageAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_manage_address, parent, false);
        return new ManageAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageAddressHolder holder, final int position) {
        // Billing branch. The labels "Home" and "Office" pick the home and office icons, and any
        // other label, "Work" included, gets the other icon. The filled variants mark the row
        // whose is_selected is "1".
        if (pickup_address == null) {
            DAOUserGetAddress.Billing_address daoUserGetAddress = billing_addresses.get(position);
            if (daoUserGetAddress.getIs_selected().equalsIgnoreCase("1")) {
                if (daoUserGetAddress.getLabel().equalsIgnoreCase("Home")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_home);
                } else if (daoUserGetAddress.getLabel().equalsIgnoreCase("Office")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_office);
                } else {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_others);
                }
            } else {
                if (daoUserGetAddress.getLabel().equalsIgnoreCase("Home")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_home);
                } else if (daoUserGetAddress.getLabel().equalsIgnoreCase("Office")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_office);
                } else {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_other);
                }
            }
            holder.textViewAddressType.setText(daoUserGetAddress.getLabel());
            holder.username.setText(daoUserGetAddress.getContact_name());

            // An empty number leaves the view's text as it is. In billing mode both length
            // branches show the number as stored.
            if (!daoUserGetAddress.getMobile_number().isEmpty()) {
                if (daoUserGetAddress.getMobile_number().length() > 10) {
                    holder.mobileNumber.setText(daoUserGetAddress.getMobile_number());
                } else {
                    holder.mobileNumber.setText(daoUserGetAddress.getMobile_number());
                }
            }

            // Each comma-separated part is followed by a comma and a newline, and trim removes
            // only the final newline. For example, "12 High St,London" becomes "12 High St," and
            // "London," on two lines, keeping the trailing comma.
            String[] input = daoUserGetAddress.getText_address().split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                builder.append(input[i]).append(",").append(newline);
            }
            holder.fullAddr.setText(builder.toString().trim());

            // The listener captures the position of this bind. A row must therefore be rebound
            // after rows above it are removed, which onSuccess does with notifyItemRangeChanged.
            holder.menuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v, position);
                }
            });
        } else {
            // Pickup branch. Here the office icon is chosen by the label "Work" rather than
            // "Office"; "Office" falls through to the other icon.
            DAOUserGetAddress.Pickup_address daoUserGetAddress = pickup_address.get(position);

            if (daoUserGetAddress.getIs_selected().equalsIgnoreCase("1")) {
                if (daoUserGetAddress.getLabel().equalsIgnoreCase("Home")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_home);
                } else if (daoUserGetAddress.getLabel().equalsIgnoreCase("Work")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_office);
                } else {
                    holder.imageViewAddressType.setImageResource(R.drawable.filled_others);
                }
            } else {
                if (daoUserGetAddress.getLabel().equalsIgnoreCase("Home")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_home);
                } else if (daoUserGetAddress.getLabel().equalsIgnoreCase("Work")) {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_office);
                } else {
                    holder.imageViewAddressType.setImageResource(R.drawable.ic_round_other);
                }
            }
            holder.textViewAddressType.setText(daoUserGetAddress.getLabel());

            holder.menuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v, position);
                }
            });
            holder.username.setText(daoUserGetAddress.getContact_name());

            // A number of ten characters or fewer gets "+44" prefixed, so "7123456789" shows as
            // "+447123456789". A longer number is shown as stored.
            if (!daoUserGetAddress.getMobile_number().isEmpty()) {
                if (daoUserGetAddress.getMobile_number().length() > 10) {
                    holder.mobileNumber.setText(daoUserGetAddress.getMobile_number());
                } else {
                    holder.mobileNumber.setText("+44" + daoUserGetAddress.getMobile_number());
                }
            }
            String[] input = daoUserGetAddress.getText_address().split(",");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < input.length; i++) {
                builder.append(input[i]).append(",").append(newline);
            }
            holder.fullAddr.setText(builder.toString().trim());
        }
    }

    @Override
    public int getItemCount() {
        // In billing mode, billing_addresses must be non-null, since its size is read directly.
        if (pickup_address == null) {
            return billing_addresses.size();
        } else {
            return pickup_address.size();
        }
    }

    @Override
    public void onSuccess(Object object, boolean b, String requestTag) {
        // Only the DELETE_ADDRESS tag is handled. The progress dialog is dismissed inside that
        // case alone, and responses with any other tag are ignored.
        switch (requestTag) {
            case "DELETE_ADDRESS":
                ((BaseActivity) context).cProgressDialog.dismissDialog();
                // The cast relies on DELETE_ADDRESS being used only with the deleteAddress call,
                // whose Call is typed DAODeleteAddress.
                DAODeleteAddress daoDeleteAddress = (DAODeleteAddress) object;
                // A response code other than "1" leaves the list, the rows and deletePosition
                // unchanged; only the dialog has been closed.
                if (daoDeleteAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    if (pickup_address == null) {
                        // The row is removed from the list held in Constants.daoFetchedAddress,
                        // not from billing_addresses. The row count only drops if the adapter was
                        // built on that same list object. deletePosition must still hold the row
                        // recorded when the delete was confirmed.
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().remove(deletePosition);
                        notifyItemRemoved(deletePosition);
                        // Rebinds the rows from the removed position onward, so their click
                        // listeners capture their new, shifted positions.
                        notifyItemRangeChanged(deletePosition, billing_addresses.size());
                        Toast.makeText(context, daoDeleteAddress.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                        // A later confirmed delete sets this again before its own request starts.
                        deletePosition = -1;
                    } else {
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().remove(deletePosition);
                        notifyItemRemoved(deletePosition);
                        notifyItemRangeChanged(deletePosition, pickup_address.size());
                        Toast.makeText(context, daoDeleteAddress.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                        deletePosition = -1;
                    }
                }

                break;
        }
    }

    /**
     * Failures only close the progress dialog. The list and deletePosition stay unchanged.
     */
    @Override
    public void onResponseFailure(Object object, boolean b, String requestTag) {
        ((BaseActivity) context).cProgressDialog.dismissDialog();
    }

    /**
     * A request that never produced a response is handled the same way as a failed response.
     */
    @Override
    public void onRequestFailure(Object object, boolean b, String requestTag) {
        ((BaseActivity) context).cProgressDialog.dismissDialog();
    }

    /**
     * Holds the views of one address card. The row click listener is chosen once, here, from
     * whether pickup_address is null when the holder is created.
     */
    class ManageAddressHolder extends RecyclerView.ViewHolder {
        TextView username;
        CardView cardViewAddressCard;
        TextView mobileNumber;
        TextView fullAddr;
        TextView ivEdit;
        TextView ivDelete;
        ImageView menuImageView;
        ImageView imageViewAddressType;
        TextView textViewAddressType;

        ManageAddressHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.ctv_user_name);
            cardViewAddressCard = itemView.findViewById(R.id.cv_address_card);
            mobileNumber = itemView.findViewById(R.id.ctv_mobile_number);
            fullAddr = itemView.findViewById(R.id.ctv_full_address);
            ivEdit = itemView.findViewById(R.id.iv_edit);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            imageViewAddressType = itemView.findViewById(R.id.iv_address_type);
            textViewAddressType = itemView.findViewById(R.id.ctv_address_type);
            menuImageView = itemView.findViewById(R.id.iv_menus);
            if (pickup_address == null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This flag is set on every row tap, and also in showPopup when delete is
                        // chosen.
                        Constants.FROM_MANAGE_ADDRESS = true;
                        // Walks every row: the tapped row is set to "1", all others to "0", and
                        // each row is rebound. For the tapped row, the shared list in Constants is
                        // updated as well, by matching address_id while ignoring case: matching
                        // entries become "1" and the rest "0". If getAdapterPosition returns
                        // NO_POSITION, no index matches, so every local row becomes "0" and the
                        // shared list keeps its old state.
                        for (int i = 0; i < billing_addresses.size(); i++) {
                            if (i == getAdapterPosition()) {
                                billing_addresses.get(i).setIs_selected("1");
                                for (int j = 0; j < Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size(); j++) {
                                    if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(j).getAddress_id().equalsIgnoreCase(billing_addresses.get(i).getAddress_id())) {
                                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(j).setIs_selected("1");
                                    } else {
                                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(j).setIs_selected("0");
                                    }
                                }
                            } else {
                                billing_addresses.get(i).setIs_selected("0");
                            }
                            notifyItemChanged(i);
                        }
                        ((ManageAddress) context).finish();
                    }
                });
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Constants.FROM_MANAGE_ADDRESS = true;
                        // The same selection walk as the billing branch, applied to pickup_address
                        // and the shared pickup list.
                        for (int i = 0; i < pickup_address.size(); i++) {
                            if (i == getAdapterPosition()) {
                                pickup_address.get(i).setIs_selected("1");
                                for (int j = 0; j < Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size(); j++) {
                                    if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(j).getAddress_id().equalsIgnoreCase(pickup_address.get(i).getAddress_id())) {
                                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(j).setIs_selected("1");
                                    } else {
                                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(j).setIs_selected("0");
                                    }
                                }
                            } else {
                                pickup_address.get(i).setIs_selected("0");
                            }
                            notifyItemChanged(i);
                        }
                        ((ManageAddress) context).finish();
                    }
                });
            }
        }
    }

    /**
     * Builds the row's overflow menu. The selected row ("1") gets menu_edit_address_list and every
     * other row gets menu_address_list. Edit opens EditAddress, while delete first asks for
     * confirmation. The position is the one captured at bind time.
     */
    private void showPopup(View view, final int position) {
        final PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        if (pickup_address != null) {
            if (pickup_address.get(position).getIs_selected().equalsIgnoreCase("1")) {
                inflater.inflate(R.menu.menu_edit_address_list, popup.getMenu());
            } else {
                inflater.inflate(R.menu.menu_address_list, popup.getMenu());
            }
        } else {
            if (billing_addresses.get(position).getIs_selected().equalsIgnoreCase("1")) {
                inflater.inflate(R.menu.menu_edit_address_list, popup.getMenu());
            } else {
                inflater.inflate(R.menu.menu_address_list, popup.getMenu());
            }
        }

        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    popup.dismiss();
                    if (pickup_address == null) {
                        // EditAddress receives the list type, the row index and the address object
                        // itself. The cast requires the address model to implement Serializable;
                        // otherwise it throws ClassCastException.
                        Intent intent_add = new Intent(context, EditAddress.class);
                        intent_add.putExtra("data_from", "BILLING");
                        intent_add.putExtra("position",position);
                        intent_add.putExtra("edit_address", (Serializable) billing_addresses.get(position));
                        context.startActivity(intent_add);
                    } else {
                        Intent intent_add = new Intent(context, EditAddress.class);
                        intent_add.putExtra("data_from", "PICKUP");
                        intent_add.putExtra("position",position);
                        intent_add.putExtra("edit_address", (Serializable) pickup_address.get(position));
                        context.startActivity(intent_add);
                    }
                } else if (item.getItemId() == R.id.menu_delete) {
                    // Set as soon as delete is picked, before the user confirms or cancels.
                    Constants.FROM_MANAGE_ADDRESS = true;
                    popup.dismiss();
                    if (pickup_address == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // Not cancelable, so the dialog closes only through its delete or cancel
                        // button.
                        builder.setCancelable(false);
                        builder.setMessage(context.getString(R.string.txt_delete_address));
                        builder.setPositiveButton(context.getString(R.string.txt_delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity) context).cProgressDialog.showDialog(context);
                                // Recorded before the request starts so that onSuccess knows which
                                // row to remove when the response arrives.
                                deletePosition = position;
                                // Only the address_id is sent to the server. The row itself is
                                // removed later, in onSuccess, and only after a response code of
                                // "1".
                                Call<DAODeleteAddress> call = ApiClient.getClient().create(ApiInterface.class).deleteAddress(Constants.API_KEY_VALUE, "delete_address", billing_addresses.get(position).getAddress_id());
                                RetrofitHandler.executeRetrofit(context, call, "DELETE_ADDRESS", ManageAddressAdapter.this, false);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setMessage(context.getString(R.string.txt_delete_address));
                        builder.setPositiveButton(context.getString(R.string.txt_delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity) context).cProgressDialog.showDialog(context);
                                deletePosition = position;
                                // Same request as the billing branch, using the pickup address's
                                // id. The matching removal happens in the pickup half of
                                // onSuccess.
                                Call<DAODeleteAddress> call = ApiClient.getClient().create(ApiInterface.class).deleteAddress(Constants.API_KEY_VALUE, "delete_address", pickup_address.get(position).getAddress_id());
                                RetrofitHandler.executeRetrofit(context, call, "DELETE_ADDRESS", ManageAddressAdapter.this, false);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
                // Returns false, which reports the click to PopupMenu as not handled. The popup
                // has already been dismissed by hand in both branches.
                return false;
            }
        });
    }
}
