/*
 * Row holder; getView searches the row by id on each call, with no caching, and gives null when
 * the id is absent.
 */
package com.dalvitor.common.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
