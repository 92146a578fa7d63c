/*
 * Loads the user's saved cards when the view is created and shows them in a list only if the
 * server returns at least one; the adapter calls back into itemUpdate and deleteCard. Checking a
 * radio option and picking a saved card exclude each other, since each path clears the other's
 * selection. The saved choice is held as the is_default flag on the adapter's items. The pay
 * action reads that state, validates the chosen method and sets card_details on the order request
 * from the arguments before submitting it. Each request is tagged for the onSuccess switch, and
 * every callback dismisses the progress dialog.
 */
package com.global.ironing;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.global.ironing.adapter.SavedCardAdapter;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.fragment.BaseFragment;
import com.global.ironing.model.DAODeleteCard;
import com.global.ironing.model.DAOOrderRequest;
import com.global.ironing.model.DAOPlaceOrder;
import com.global.ironing.model.DAOSavedCard;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import retrofit2.Call;

/**
 * Payment step of checkout. The order built by PlaceOrder is sent with card_details for the chosen
 * way to pay: a saved card (CVC verified in its row), a new card, the wallet or cash on delivery.
 */
public class Payment extends BaseFragment implements RetrofitHandler.RetrofitResHandler, SavedCardAdapter.itemUpdateListener {
    @BindView(R.id.rcv_saved_cards)
    RecyclerView rcvSavedCards;
    @BindView(R.id.rb_debit_credit_cards)
    RadioButton rbDebitCreditCards;
    @BindView(R.id.cet_enter_card_number)
    CustomFontEditText cetEnterCardNumber;
    @BindView(R.id.cet_expiry_date)
    CustomFontEditText cetExpiryDate;
    @BindView(R.id.cet_cvv)
    CustomFontEditText cetCvv;
    @BindView(R.id.ll_card_panel)
    LinearLayout llCardPanel;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.rb_cash_on_delivery)
    RadioButton rbCashOnDelivery;
    @BindView(R.id.rg_card_details)
    RadioGroup rgCardDetails;
    @BindView(R.id.ctv_saved_card)
    CustomFontTextView ctvSavedCard;
    @BindView(R.id.cv_saved_cards)
    CardView cvSavedCards;
    Unbinder unbinder;
    /**
     * Taken from the arguments in onCreate. placeOrder sets its card_details before every submit,
     * so a retried payment replaces the earlier choice.
     */
    DAOOrderRequest daoOrderRequest;
    SavedCardAdapter savedCardAdapter;
    /**
     * Text of the expiry field just before the latest edit; starting empty makes the first typed
     * character count as growth.
     */
    private String lastExpiryDate = "";
    /**
     * Row chosen for deletion, kept until the DELETE_CARD reply so that the same row is removed
     * from the list.
     */
    private int deleteCardPosition;

    public Payment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment is created without arguments.
            daoOrderRequest = (DAOOrderRequest) getArguments().getSerializable(Constants.ORDER_REQUEST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        rcvSavedCards.setLayoutManager(new LinearLayoutManager(getActivity()));
        rgCardDetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The card entry panel shows only while the new-card option is checked; clearCheck
                // passes -1, which hides it too.
                llCardPanel.setVisibility(checkedId == R.id.rb_debit_credit_cards ? View.VISIBLE : View.GONE);
                // Choosing one of these options drops the saved card selection.
                if (checkedId != -1) {
                    selectCard(-1);
                }
            }
        });
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        // The saved cards are requested as soon as the view exists, using the stored user id.
        Call<DAOSavedCard> getSavedCards = ApiClient.getClient().create(ApiInterface.class).getsavedCards(Constants.API_KEY_VALUE,
                SessionHandler.getInstance().get(getActivity(), Constants.USER_ID));
        RetrofitHandler.executeRetrofit(getActivity(), getSavedCards, "GET_SAVED_CARDS", this, false);
        return view;
    }

    /**
     * The adapter shows the card flagged is_default "1" as the selected one, with its CVC panel.
     * A position of -1 selects none.
     */
    private void selectCard(int position) {
        // Until the saved cards load, or when none come back, there is no adapter and this does
        // nothing.
        if (savedCardAdapter != null) {
            for (int i = 0; i < savedCardAdapter.getItem().size(); i++) {
                // Example: with three cards and position 1 the flags become "0", "1", "0"; with -1
                // all become "0".
                savedCardAdapter.getItem().get(i).setIs_default(i == position ? "1" : "0");
            }
            savedCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemUpdate(int position, View view) {
        // Clearing the group fires its listener with -1, which hides the card panel but skips
        // selectCard, so the pick made next is not undone.
        rgCardDetails.clearCheck();
        selectCard(position);
    }

    @Override
    public void deleteCard(int position, View view) {
        // Remembered here because the reply callback does not carry the position.
        deleteCardPosition = position;
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        Call<DAODeleteCard> deleteCard = ApiClient.getClient().create(ApiInterface.class).deleteSavedCards(Constants.API_KEY_VALUE,
                SessionHandler.getInstance().get(getActivity(), Constants.USER_ID), savedCardAdapter.getItem().get(position).getId());
        RetrofitHandler.executeRetrofit(getActivity(), deleteCard, "DELETE_CARD", this, false);
    }

    public void beforeExpireEtChanged() {
        // Meant to run before each edit, so autoFixAndMoveToNext can tell typing from deleting.
        lastExpiryDate = cetExpiryDate.getText().toString();
    }

    /**
     * Keeps the expiry date as MM/YY while typing: the slash is put after the month, and a full
     * date moves the focus to the CVV.
     */
    public void autoFixAndMoveToNext() {
        String expiryDate = cetExpiryDate.getText().toString();
        // Only growth is handled, so deleting the slash does not bring it straight back.
        if (expiryDate.length() > lastExpiryDate.length()) {
            String digits = expiryDate.replace("/", "");
            // Example: "12" becomes "12/" and a pasted "1225" becomes "12/25", while "12/2"
            // already matches and is left alone. A second pass over formatted text therefore
            // changes nothing.
            if (digits.length() >= 2 && !expiryDate.equals(digits.substring(0, 2) + "/" + digits.substring(2))) {
                expiryDate = digits.substring(0, 2) + "/" + digits.substring(2);
                cetExpiryDate.setText(expiryDate);
                cetExpiryDate.setSelection(expiryDate.length());
            }
            // Five characters is the full MM/YY form, e.g. "12/25".
            if (expiryDate.length() == 5) {
                cetCvv.requestFocus();
            }
        }
    }

    /**
     * Called by MainActivity's Pay button. A checked option wins over the saved card selection.
     */
    public void onClickPaymentImpl() {
        // Stays null when no saved card is flagged; if several are flagged, the last one in the
        // list is used.
        DAOSavedCard.Datum savedCard = null;
        if (savedCardAdapter != null) {
            for (DAOSavedCard.Datum datum : savedCardAdapter.getItem()) {
                if (datum.getIs_default().equalsIgnoreCase("1")) {
                    savedCard = datum;
                }
            }
        }
        // Spaces are removed, so a number typed in groups is checked and sent as plain digits.
        String cardNumber = cetEnterCardNumber.getText().toString().replace(" ", "");
        String expiryDate = cetExpiryDate.getText().toString();
        String cvv = cetCvv.getText().toString();
        // The card_status sent is "0" for cash on delivery, "2" for the wallet and "1" for any
        // card.
        if (rbCashOnDelivery.isChecked()) {
            placeOrder("0", "0", "0", "0");
        } else if (rbWallet.isChecked()) {
            placeOrder("0", "2", "0", "0");
        } else if (rbDebitCreditCards.isChecked()) {
            // Checks run in order: at least 12 digits, then a month from 01 to 12 with a two-digit
            // year (so "13/25" fails), then at least three CVV digits.
            if (cardNumber.length() < 12) {
                ((BaseActivity) getActivity()).warnText("Please enter a valid card number");
            } else if (!expiryDate.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
                ((BaseActivity) getActivity()).warnText("Please enter the expiry date as MM/YY");
            } else if (cvv.length() < 3) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_enter_cvv));
            } else {
                // A new card is sent as one token joining number, expiry and CVV with "|", e.g.
                // "123456789012|01/30|999", with card id "0".
                placeOrder("0", "1", cardNumber + "|" + expiryDate + "|" + cvv, cvv);
            }
        } else if (savedCard == null) {
            ((BaseActivity) getActivity()).warnText("Please select a payment method");
        } else if (!savedCard.isVerify()) {
            ((BaseActivity) getActivity()).warnText("Please verify the CVV of the selected card");
        } else {
            // A saved card sends its own id, token "0" and the CVC entered in its row.
            placeOrder(savedCard.getId(), "1", "0", savedCard.getCvvStr());
        }
    }

    /**
     * Builds a new card_details on each call and overwrites the one on the shared order request
     * before submitting it.
     */
    private void placeOrder(String cardId, String cardStatus, String cardToken, String cardCvc) {
        DAOOrderRequest.Card_details cardDetails = new DAOOrderRequest.Card_details();
        cardDetails.setCard_id(cardId);
        cardDetails.setCard_status(cardStatus);
        cardDetails.setCard_token(cardToken);
        cardDetails.setCard_cvc(cardCvc);
        daoOrderRequest.setCard_details(cardDetails);
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        Call<DAOPlaceOrder> submitOrder = ApiClient.getClient().create(ApiInterface.class).submitOrder(daoOrderRequest);
        RetrofitHandler.executeRetrofit(getActivity(), submitOrder, "PLACE_ORDER", this, false);
    }

    @Override
    public void onSuccess(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
        // The dialog has already been dismissed above for every tag, before the reply is
        // inspected.
        switch (requestTag) {
            case "GET_SAVED_CARDS": {
                DAOSavedCard daoSavedCard = (DAOSavedCard) response;
                // With an error code or an empty list no adapter is created, and this is the only
                // place that makes the saved-card title and list visible.
                if (daoSavedCard.getResponse().getResponse_code().equalsIgnoreCase("1") && daoSavedCard.getData().size() > 0) {
                    savedCardAdapter = new SavedCardAdapter(getActivity(), daoSavedCard.getData());
                    savedCardAdapter.setFragmentInstance(this);
                    rcvSavedCards.setAdapter(savedCardAdapter);
                    ctvSavedCard.setVisibility(View.VISIBLE);
                    cvSavedCards.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "DELETE_CARD": {
                DAODeleteCard daoDeleteCard = (DAODeleteCard) response;
                if (daoDeleteCard.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    // Removes the row at the position stored by deleteCard.
                    savedCardAdapter.getItem().remove(deleteCardPosition);
                    savedCardAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), daoDeleteCard.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                } else {
                    ((BaseActivity) getActivity()).warnText(daoDeleteCard.getResponse().getResponse_message());
                }
                break;
            }
            case "PLACE_ORDER": {
                DAOPlaceOrder daoPlaceOrder = (DAOPlaceOrder) response;
                if (daoPlaceOrder.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Bundle bundle = new Bundle();
                    // Only the order id is passed on to ThanksForOrder.
                    bundle.putString("order_id", daoPlaceOrder.getData().getOrder_id());
                    ((MainActivity) getActivity()).updateContent(new ThanksForOrder(), "THANKS_FOR_ORDER", bundle, ((MainActivity) getActivity()).containerId(), null);
                } else {
                    ((BaseActivity) getActivity()).warnText(daoPlaceOrder.getResponse().getResponse_message());
                }
                break;
            }
        }
    }

    /**
     * Failures only dismiss the dialog; the order request keeps its last card_details until the
     * next pay attempt replaces it.
     */
    @Override
    public void onResponseFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so the bound view fields are
        // null after this.
        unbinder.unbind();
    }
}
