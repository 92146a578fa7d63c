package com.global.ironing.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CProgressDialog {
    private ProgressDialog progressDialog;

    /**
     * Shows one dialog per instance; calling it again while it shows does nothing.
     */
    public void showDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
                e.printStackTrace();
            }
        }
    }
}
