/*
 * Base adapter: every row inflates row_course into a BaseRecyclerHolder, and the count comes from
 * the list last passed to updateData. Binding is handed to the subclass's onBindView with only the
 * position, so the subclass reads its data from its own reference to that list.
 */
package com.dalvitor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class YmqListAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context context;
    /**
     * Empty until updateData, so the count starts at zero.
     */
    private List<?> list = new ArrayList<>();

    public YmqListAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<?> list) {
        // Keeps the caller's list itself and does not notify; the caller must call
        // notifyDataSetChanged after changing it.
        this.list = list;
    }

    public abstract void onBindView(BaseRecyclerHolder holder, int i);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(R.layout.row_course, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
