/*
 * Minimal RecyclerView adapter that inflates one layout for every row, wraps it with the
 * subclass's createViewHolder, and hands each row's item and position to convert.
 */
package com.seltemex.baiyaohealth.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSimpleAdapter<T> extends RecyclerView.Adapter {

    protected List<T> data = new ArrayList<T>();
    protected Context context;

    public BaseSimpleAdapter(List<T> data, Context context) {
        // Replaces the default empty list with the caller's list, which may be null. In that case
        // getItemCount reports 0.
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses getLayoutId whatever its viewType.
        View view = LayoutInflater.from(context).inflate(getLayoutId()
                , parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T t = data.get(position);

        convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (data == null) {
            count = 0;
        } else {
            count = data.size();
        }

        return count;
    }

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    protected abstract void convert(RecyclerView.ViewHolder holder, T data, int position);
}
