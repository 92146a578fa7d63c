/*
 * Sign-up screen that checks the entered name, email, password and mobile number, sends them to
 * the registration endpoint through RetrofitHandler, and on success saves the returned user
 * profile in SessionHandler and leaves the screen. The request is tagged "SIGNINAUTH". The reply
 * comes back to onSuccess, onResponseFailure or onRequestFailure, and each of these closes the
 * progress dialog opened before sending. The info icon toggles a tooltip that is built once per
 * view in onCreateView. An optional host listener receives interactions through onButtonPressed.
 */
package com.global.ironing.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.global.ironing.MainActivity;
import com.global.ironing.R;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOSignup;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CProgressDialog;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;
import com.tooltip.Tooltip;

import java.util.HashMap;

import retrofit2.Call;

public class CreateAccountAuth extends Fragment implements RetrofitHandler.RetrofitResHandler, ToolTipsManager.TipListener {
    /**
     * Root of the inflated layout; it is reassigned each time onCreateView runs.
     */
    View createAccountViews;
    Unbinder unbinder;
    /**
     * Created again for each view; it is shown before the sign-up call and dismissed by each
     * callback below.
     */
    CProgressDialog cProgressDialog;
    @BindView(R.id.etEmailAddress)
    TextInputEditText etEmailAddress;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.btn_caccount)
    Button btnCaccount;
    @BindView(R.id.etFirstName)
    TextInputEditText etFirstName;
    @BindView(R.id.etLastName)
    TextInputEditText etLastName;
    @BindView(R.id.etMobileNumber)
    TextInputEditText etMobileNumber;
    @BindView(R.id.til_mobile_number)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.et_phone_number_code)
    CustomFontEditText etPhoneNumberCode;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    @BindView(R.id.etForgotPwd)
    CustomFontTextView etForgotPwd;
    @BindView(R.id.iv_showinfo)
    ImageView ivShowinfo;
    @BindView(R.id.rl_create_account)
    RelativeLayout rlCreateAccount;
    /**
     * Used only in onTipDismissed, to dismiss a tip anchored on the info icon; the click toggle
     * goes through toolTip instead.
     */
    private ToolTipsManager mToolTipsManager = new ToolTipsManager();
    private ToolTip.Builder builder;
    /**
     * Built by showToolTip during onCreateView, so it is non-null by the time the info icon can be
     * clicked.
     */
    Tooltip toolTip;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public CreateAccountAuth() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2; onCreate copies them back into
     * mParam1 and mParam2 when arguments exist.
     */
    public static CreateAccountAuth newInstance(String param1, String param2) {
        CreateAccountAuth fragment = new CreateAccountAuth();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        createAccountViews = inflater.inflate(R.layout.fragment_create_account_auth, container, false);
        cProgressDialog = new CProgressDialog();
        // Binding must come before showToolTip, which anchors the tooltip on ivShowinfo; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, createAccountViews);
        showToolTip();
        return createAccountViews;
    }


    /**
     * Forwards to the host only if onAttach found that it implements
     * OnFragmentInteractionListener; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; views must not be used after this
        // until onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(Object response, boolean showPorgress, String from) {
        // The tag matches the one passed to executeRetrofit in onViewClicked; any other tag is
        // ignored.
        switch (from) {
            case "SIGNINAUTH":
                cProgressDialog.dismissDialog();
                DAOSignup signup = (DAOSignup) response;
                // A response code of "1", compared ignoring case, means success; any other code
                // only shows the server's message and keeps the user on the form.
                if (signup.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), signup.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                    SessionHandler.getInstance().save(getActivity(), Constants.USER_ID, signup.getData().getUser_info().getId().toString());
                    SessionHandler.getInstance().save(getActivity(), Constants.NAME, signup.getData().getUser_info().getName());
                    SessionHandler.getInstance().save(getActivity(), Constants.EMAIL, signup.getData().getUser_info().getEmail());
                    SessionHandler.getInstance().save(getActivity(), Constants.MOBILE, signup.getData().getUser_info().getMobile());
                    // A null address is saved as an empty string, so later reads of ADDRESS get
                    // text rather than null.
                    SessionHandler.getInstance().save(getActivity(), Constants.ADDRESS, signup.getData().getUser_info().getAddress()!=null?signup.getData().getUser_info().getAddress():"");
                    // MODULE_FROM_PAYMENT is a shared static flag. When it is set, the activity
                    // just finishes to return to the screen that opened it, and the flag is reset
                    // so the next sign-up goes to MainActivity. Otherwise MainActivity is started
                    // and this activity is finished, so Back does not return to the form.
                    if (Constants.MODULE_FROM_PAYMENT) {
                        getActivity().finish();
                        Constants.MODULE_FROM_PAYMENT = false;
                    } else {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), signup.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object failureData, boolean retry, String from) {
        cProgressDialog.dismissDialog();

    }

    @Override
    public void onRequestFailure(Object failureData, boolean retry, String from) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onTipDismissed(View view, int anchorViewId, boolean byUser) {
        if (anchorViewId == R.id.iv_showinfo) {
            mToolTipsManager.findAndDismiss(ivShowinfo);
        }
    }

    @OnClick({R.id.iv_showinfo, R.id.btn_caccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_showinfo:
                // The info icon toggles the tooltip built in showToolTip; the tooltip also closes
                // when tapped because of setDismissOnClick(true).
                if (toolTip.isShowing()) {
                    toolTip.dismiss();
                } else {
                    toolTip.show();
                }
                break;
            case R.id.btn_caccount:
                // Checks run in this order, and only the first failure is reported: first name,
                // email present, password present, password length, email format, mobile present,
                // mobile format. Example: a 4-character password fails the length check (4 < 6)
                // before the email format is looked at. Text fields get an inline error and focus;
                // mobile problems are shown as a toast.
                if (etFirstName.getText().toString().isEmpty()) {
                    etFirstName.setError("Please enter firstname to continue");
                    etFirstName.requestFocus();
                } else if (etEmailAddress.getText().toString().isEmpty()) {
                    etEmailAddress.setError("Please enter email address to continue");
                    etEmailAddress.requestFocus();
                } else if (etPassword.getText().toString().isEmpty()) {
                    etPassword.setError("Please enter password to continue");
                    etPassword.requestFocus();
                } else if (etPassword.getText().toString().length() < 6) {
                    etPassword.setError("Please enter password max 6 characters to continue");
                    etPassword.requestFocus();
                } else if (!CommonMethod.isValidEmail(etEmailAddress.getText().toString())) {
                    etEmailAddress.setError("Please enter valid email address to continue");
                    etEmailAddress.requestFocus();
                } else if (etMobileNumber.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.err_phone), Toast.LENGTH_SHORT).show();
                } else if (!CommonMethod.isValidPhoneUK(etMobileNumber.getText().toString())) {
                    Toast.makeText(getActivity(), "Mobile number is invaild", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown before the request is built; each of the three callbacks dismisses it.
                    cProgressDialog.showDialog(getActivity());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("api_key", Constants.API_KEY_VALUE);
                    map.put("email", etEmailAddress.getText().toString().trim());
                    map.put("password", etPassword.getText().toString().trim());
                    map.put("name", etFirstName.getText().toString().trim());
                    // Trims the text, then removes parentheses, whitespace and hyphens, so
                    // "(07700) 900-123" becomes "07700900123"; the checks above ran on the text
                    // before stripping.
                    map.put("mobile", etMobileNumber.getText().toString().trim().replaceAll("\\(|\\)|\\s+|-", ""));
                    // The address is always sent empty; the stored ADDRESS comes from the server
                    // reply.
                    map.put("address", "");
                    Call<DAOSignup> call = ApiClient.getClient().create(ApiInterface.class).registerUser(map);
                    // The "SIGNINAUTH" tag routes the reply to the matching case in onSuccess.
                    RetrofitHandler.executeRetrofit(getActivity(), call, "SIGNINAUTH", this, false);
                }
                break;
        }
    }

    /**
     * Builds the tooltip but does not show it. Its text, colours and style come from resources, so
     * it needs an attached context and a bound ivShowinfo.
     */
    public void showToolTip() {
        toolTip = new Tooltip.Builder(ivShowinfo)
                .setText(R.string.err_valid_mobile_format)
                .setBackgroundColor(getResources().getColor(R.color.clr_app_base_color))
                .setTextColor(getResources().getColor(android.R.color.white))
                .setTextStyle(R.style.TooltipTextAppearance)
                .setTypeface(Typeface.DEFAULT)
                .setDismissOnClick(true)
                .build();
    }

    /**
     * Optional callback for the host activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
