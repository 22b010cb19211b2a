/*
 * Template for fragments: onCreateView inflates getLayoutId without attaching it to the container.
 * Once the view exists, onViewCreated runs initView, setListener and initData in that order, so
 * listeners can use the views found in initView and data loading comes last.
 */
package com.dalvitor.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        initData();
    }

    public abstract void initView();

    public abstract void setListener();

    public abstract void initData();

    public abstract int getLayoutId();
}
