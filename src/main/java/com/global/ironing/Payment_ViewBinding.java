/*
 * Binds the payment screen's views from the given root view into the fields of a Payment instance.
 * Each lookup throws if the view is missing or has another type. The expiry-date field also gets a
 * text watcher that forwards each edit to the screen: beforeExpireEtChanged runs before the text
 * changes and autoFixAndMoveToNext runs while it changes. unbind undoes all of this once, nulling
 * the fields and removing that watcher.
 */
package com.global.ironing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;

public class Payment_ViewBinding implements Unbinder {
  private Payment target;

  /**
   * Keeps the expiry-date view so unbind can remove the watcher from the same view it was added
   * to.
   */
  private View view2131230816;

  /**
   * Keeps the exact watcher instance, because removeTextChangedListener only detaches the object
   * that was added.
   */
  private TextWatcher view2131230816TextWatcher;

  @UiThread
  public Payment_ViewBinding(final Payment target, View source) {
    this.target = target;

    View view;
    target.rcvSavedCards = Utils.findRequiredViewAsType(source, R.id.rcv_saved_cards, "field 'rcvSavedCards'", RecyclerView.class);
    target.rbDebitCreditCards = Utils.findRequiredViewAsType(source, R.id.rb_debit_credit_cards, "field 'rbDebitCreditCards'", RadioButton.class);
    target.cetEnterCardNumber = Utils.findRequiredViewAsType(source, R.id.cet_enter_card_number, "field 'cetEnterCardNumber'", CustomFontEditText.class);
    // The raw View is looked up first and cast on the next line because both the typed field and
    // the untyped view for the watcher are needed; the message names the field and both methods so
    // a lookup failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.cet_expiry_date, "field 'cetExpiryDate', method 'beforeExpireEtChanged', and method 'autoFixAndMoveToNext'");
    target.cetExpiryDate = Utils.castView(view, R.id.cet_expiry_date, "field 'cetExpiryDate'", CustomFontEditText.class);
    view2131230816 = view;
    view2131230816TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.autoFixAndMoveToNext();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeExpireEtChanged();
      }

      // No handler is bound to afterTextChanged, so it does nothing.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230816TextWatcher);
    target.cetCvv = Utils.findRequiredViewAsType(source, R.id.cet_cvv, "field 'cetCvv'", CustomFontEditText.class);
    target.llCardPanel = Utils.findRequiredViewAsType(source, R.id.ll_card_panel, "field 'llCardPanel'", LinearLayout.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.rbCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.rb_cash_on_delivery, "field 'rbCashOnDelivery'", RadioButton.class);
    target.rgCardDetails = Utils.findRequiredViewAsType(source, R.id.rg_card_details, "field 'rgCardDetails'", RadioGroup.class);
    target.ctvSavedCard = Utils.findRequiredViewAsType(source, R.id.ctv_saved_card, "field 'ctvSavedCard'", CustomFontTextView.class);
    target.cvSavedCards = Utils.findRequiredViewAsType(source, R.id.cv_saved_cards, "field 'cvSavedCards'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Payment target = this.target;
    // A second unbind call finds target already null and throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so a repeat call is caught by the check above.
    this.target = null;

    target.rcvSavedCards = null;
    target.rbDebitCreditCards = null;
    target.cetEnterCardNumber = null;
    target.cetExpiryDate = null;
    target.cetCvv = null;
    target.llCardPanel = null;
    target.rbWallet = null;
    target.rbCashOnDelivery = null;
    target.rgCardDetails = null;
    target.ctvSavedCard = null;
    target.cvSavedCards = null;

    ((TextView) view2131230816).removeTextChangedListener(view2131230816TextWatcher);
    view2131230816TextWatcher = null;
    view2131230816 = null;
  }
}
