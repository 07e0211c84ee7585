package com.cloud.xuenongwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment built from a layout and a dialog style; subclasses set the window up (and bind
 * the layout's views through findViewById) in setWindowAttributes.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private View contentView;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), getDialogStyle());
        contentView = View.inflate(getActivity(), getLayoutId(), null);
        dialog.setContentView(contentView);
        setCancelable(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }
}
