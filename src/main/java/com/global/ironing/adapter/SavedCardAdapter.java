/*
 * Lists a user's saved payment cards. The default card shows a checked radio button, a CVV panel
 * and a verified note, and every other card shows a delete icon. Row taps and delete taps go to
 * the Payment instance given through setFragmentInstance, which must be set before any tap. The
 * verify button sends the entered CVV and the card id to the server, and onSuccess then stores
 * that CVV on the matching card, clears it on all others and rebinds the list. Context must be a
 * BaseActivity, because warnings, the progress dialog and keyboard hiding all go through it.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.global.ironing.BaseActivity;
import com.global.ironing.Payment;
import com.global.ironing.R;
import com.global.ironing.model.DAOSavedCard;
import com.global.ironing.model.DAOVerifyCard;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import java.util.List;

import retrofit2.Call;

public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    Context context;
    private List<DAOSavedCard.Datum> data;
    private Payment payment;
    /**
     * Keeps the CVV typed when verify was last pressed, so onSuccess can attach it to the card id
     * the server sends back.
     */
    String cvvStr = "";
    /**
     * Parallel to brandDrawables: the name at index i selects the drawable at the same index, so a
     * new brand must be added to both arrays at the same position.
     */
    String[] brandName = new String[]{"American Express", "Diners Club", "Discover", "JCB", "MasterCard", "UnionPay", "Visa"};
    int[] brandDrawables = new int[]{R.drawable.american_express, R.drawable.diners_club, R.drawable.discover, R.drawable.jcb, R.drawable.mastercard, R.drawable.unionpay,
            R.drawable.visa_card};

    public SavedCardAdapter(Context context, List<DAOSavedCard.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public SavedCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_saved_cards, parent, false);
        return new SavedCardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Only the text "1", in any case, marks the default card; an exception here, such as a
            // null default flag, is printed and these visibility changes are skipped.
            if (data.get(position).getIs_default().equalsIgnoreCase("1")) {
                holder.selectedCardRadioButton.setChecked(true);
                holder.linearLayoutCCVPanel.setVisibility(View.VISIBLE);
                holder.orderVerifiedTextView.setVisibility(View.VISIBLE);
                holder.imageViewDeleteCard.setVisibility(View.GONE);
            } else {
                holder.imageViewDeleteCard.setVisibility(View.VISIBLE);
                holder.selectedCardRadioButton.setChecked(false);
                holder.linearLayoutCCVPanel.setVisibility(View.GONE);
                holder.orderVerifiedTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Masks the number as twelve X characters followed by the last four digits.
        holder.accountNumberTextView.setText("XXXXXXXXXXXX" + data.get(position).getLast4());
        holder.brandNameTextView.setText(data.get(position).getBrand());

        // A null stored CVV leaves the field's text untouched, while an empty one clears it.
        if (data.get(position).getCvvStr() != null) {
            holder.editTextCCV.setText(data.get(position).getCvvStr().isEmpty() ? "" : data.get(position).getCvvStr());
        }

        // Hides the divider only under the last row, e.g. with three cards, position 2 gives 2 + 1
        // == 3.
        if (data.size() == position + 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }


        // Check the card brand name and set it according to drawable; an unknown brand shows none
        holder.imageViewBrandImage.setImageDrawable(null);
        // Compares without case and does not stop at a match; no two names in the array are equal,
        // so at most one drawable is set.
        for (int i = 0; i < brandName.length; i++) {
            if (data.get(position).getBrand().equalsIgnoreCase(brandName[i])) {
                holder.imageViewBrandImage.setImageResource(brandDrawables[i]);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Returns the adapter's own list, so changes the caller makes show up after a notify call.
     */
    public List<DAOSavedCard.Datum> getItem() {
        return data;
    }

    public void setFragmentInstance(Payment payment) {
        this.payment = payment;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutCCVPanel;
        TextView accountNumberTextView;
        TextView brandNameTextView;

        TextView orderVerifiedTextView;
        RadioButton selectedCardRadioButton;
        ImageView imageViewBrandImage;
        EditText editTextCCV;
        View viewLine;
        Button btnVerifyCard;
        ImageView imageViewDeleteCard;

        ViewHolder(final View itemView) {
            super(itemView);
            linearLayoutCCVPanel = itemView.findViewById(R.id.ll_ccv_panel);
            accountNumberTextView = itemView.findViewById(R.id.ctv_account_number);
            brandNameTextView = itemView.findViewById(R.id.ctv_card_brand_name);
            orderVerifiedTextView = itemView.findViewById(R.id.ctv_order_confirmed_warn);
            selectedCardRadioButton = itemView.findViewById(R.id.rb_selected_card);
            imageViewBrandImage = itemView.findViewById(R.id.iv_brand_card_image);
            editTextCCV = itemView.findViewById(R.id.cet_ccv);
            viewLine = itemView.findViewById(R.id.view_card_line);
            btnVerifyCard = itemView.findViewById(R.id.cbt_verify);
            imageViewDeleteCard = itemView.findViewById(R.id.iv_delete_card);


            imageViewDeleteCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the position matches the row's
                    // current place in the list.
                    payment.deleteCard(getAdapterPosition(), itemView);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared flag is set to 1 before Payment handles the row selection.
                    Constants.isFromWhichCard = 1;
                    payment.itemUpdate(getAdapterPosition(), itemView);
                }
            });


            btnVerifyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty CVV only shows a warning and sends no request.
                    if (editTextCCV.getText().toString().isEmpty()) {
                        ((BaseActivity) context).warnText(context.getString(R.string.err_enter_cvv));
                    } else {

                        try {
                            // A failure to hide the keyboard is printed and does not block the
                            // request.
                            CommonMethod.hideSoftKeyboard((BaseActivity) context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((BaseActivity) context).cProgressDialog.showDialog(context);
                        // Saved before the call, so onSuccess can apply it when the response
                        // arrives.
                        cvvStr = editTextCCV.getText().toString();

                        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                        Call<DAOVerifyCard> verifyCall = api.verifyCard(Constants.API_KEY_VALUE, SessionHandler.getInstance()
                                .get(context, Constants.USER_ID), data.get(getAdapterPosition()).getId(), editTextCCV.getText().toString());
                        // The tag VERIFY_CARD routes the reply to the matching case in this
                        // adapter's onSuccess.
                        RetrofitHandler.executeRetrofit(context, verifyCall, "VERIFY_CARD", SavedCardAdapter.this, false);
                    }
                }
            });

        }
    }

    /**
     * Methods that Payment is called with on row taps and delete taps.
     */
    public interface itemUpdateListener {
        void itemUpdate(int position, View view);

        void deleteCard(int position, View view);
    }


    @Override
    public void onSuccess(Object response, boolean isSuccess, String tag) {
        ((BaseActivity) context).cProgressDialog.dismissDialog();
        switch (tag) {

            case "VERIFY_CARD":
                DAOVerifyCard daoVerifyCard = (DAOVerifyCard) response;
                // Only response code "1" counts as success; otherwise the server message is shown
                // and the list is left as it is.
                if (daoVerifyCard.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(context, context.getString(R.string.txt_success_cvv), Toast.LENGTH_SHORT).show();

                    // Sets the CVV and the verified flag on each card whose id matches the
                    // response, and clears both on every other card.
                    for (int i = 0; i < data.size(); i++) {
                        if (daoVerifyCard.getData().getCard_id().equalsIgnoreCase(data.get(i).getId())) {
                            data.get(i).setCvvStr(cvvStr);
                            data.get(i).setVerify(true);
                        } else {
                            data.get(i).setCvvStr("");
                            data.get(i).setVerify(false);
                        }

                    }
                    // Rebinds every row so the CVV fields show the updated values.
                    notifyDataSetChanged();
                } else {
                    ((BaseActivity) context).warnText(daoVerifyCard.getResponse().getResponse_message());
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object response, boolean isSuccess, String tag) {
        ((BaseActivity) context).cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object response, boolean isSuccess, String tag) {
        ((BaseActivity) context).cProgressDialog.dismissDialog();
    }

    /**
     * Text watcher tied to one adapter position that copies a CVV into the list once the text is
     * exactly three characters long.
     */
    public class isCVVEmpty implements TextWatcher {

        int adapterPosition;

        isCVVEmpty(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            try {
                // Only a length of exactly three triggers the update; shorter or longer text
                // leaves the list unchanged.
                if (s.length() == 3) {
                    for (int j = 0; j < data.size(); j++) {
                        if (j == adapterPosition) {
                            // The watched position gets the typed CVV, and every other card's CVV
                            // is reset to empty.
                            data.get(j).setCvvStr(s.toString());
                        } else {
                            data.get(j).setCvvStr("");
                        }
                    }
                    // Only this row is rebound; the cleared values of other entries appear when
                    // those rows are next bound.
                    notifyItemChanged(adapterPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
