/*
 * Base for dialog fragments that make the window background transparent, take their content from
 * the layout id a subclass returns, and bind annotated fields with ButterKnife. The framework
 * calls onCreateView before onViewCreated, so bound fields and contentView are set by the time the
 * subclass's initView runs.
 */
package com.garvora.tikbee.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        contentView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(@NonNull View view, @Nullable Bundle savedInstanceState);

}
