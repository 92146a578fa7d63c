/*
 * Shows an About Us web page inside a WebView with JavaScript enabled, keeping a progress dialog
 * up from before the load until a page finishes. The BaseActivity hooks it overrides supply the
 * title string and close the screen on the home action; the button and fragment-manager hooks are
 * left empty.
 */
package com.global.ironing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.ironing.custom.CustomFontTextView;

public class AboutUs extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ctv_about_us)
    CustomFontTextView ctvAboutUs;

    @Override
    public String Title() {
        return getString(R.string.txt_about_us);
    }

    @Override
    public void getFragmentManagerInstance(FragmentManager mfragmentManager) {

    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public int ScreenTag() {
        return 1;
    }

    @Override
    public void homeClickEvents() {
        // The home action closes this screen and returns to whichever activity launched it.
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // The dialog is shown before the WebViewClient is attached, and only onPageFinished below
        // dismisses it.
        cProgressDialog.showDialog(AboutUs.this);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the tapped link in this same WebView and returning true keeps navigation
                // inside the screen rather than handing the URL to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also runs after links followed through shouldOverrideUrlLoading, so each of
                // those loads calls dismissDialog too.
                cProgressDialog.dismissDialog();
            }
        });

        webview.loadUrl("https://www.laundry-service.example/aboutus-mobile");
    }

}
