package com.zjonline.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the framework's list row holder.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
