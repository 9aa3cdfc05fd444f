/*
 * Shared base of the list adapters. It keeps the list given to the constructor, answers count,
 * item and id from it, and passes every getView on to the subclass's getItemView. addAll changes
 * that same list in place and then notifies the attached view, which redraws through getView.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: shows the rows of the list it is given, each built by getItemView.
 */
public abstract class MyListAdapter<T> extends BaseAdapter {
    /**
     * This is the caller's list object itself, not a copy, so changes made through addAll are seen
     * by anyone else holding it.
     */
    private List<T> list;

    /**
     * context is not stored here; each subclass keeps its own.
     */
    public MyListAdapter(Context context, List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not its data across
        // addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Adds li to the rows; with clear the rows are replaced by li. The list object stays the same,
     * so subclasses holding it see the new rows.
     */
    public void addAll(List<T> li, boolean clear) {
        // With clear, a list of 10 rows given an li of 5 ends with 5 rows; without clear, it ends
        // with 15.
        if (clear) {
            list.clear();
        }
        list.addAll(li);
        // This makes the attached list ask getCount and getView again.
        notifyDataSetChanged();
    }
}
