package com.global.ironing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The type My alert dialog fragment.
 */
public class MyAlertDialogFragment extends DialogFragment {

  /**
   * New instance my alert dialog fragment.
   *
   * @param title the title
   * @return the my alert dialog fragment
   */
  public static MyAlertDialogFragment newInstance(int title) {
    // Use this factory rather than the constructor. Arguments set on the fragment are restored
    // when the system recreates it.
    MyAlertDialogFragment fragment = new MyAlertDialogFragment();
    // Supply the title as an argument.
    Bundle args = new Bundle();
    args.putInt("title", title);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_dialog, container, false);

  }
}
