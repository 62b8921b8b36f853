/*
 * Holds one RecyclerView row and caches its child views by id, so repeated binds look each child
 * up only once. Each setter fetches the child through getView, casts it to the widget type it
 * needs and returns this for chaining.
 */
package com.talrera.module.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrera.util.image.ImageUtil;
import com.talrera.view.ComposeTextView;

/** A row of a RecyclerAdapter; setters act on the child with the given id and chain. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; a child that is missing is cached as null and looked up again on the next
     * call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /**
     * The view must be a ComposeTextView; a plain TextView fails the cast.
     */
    public BaseViewHolder setComposeRightText(int id, String text) {
        ((ComposeTextView) getView(id)).setRightText(text);
        return this;
    }

    /** VISIBLE or GONE. */
    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE. */
    public BaseViewHolder setVisibleNotGone(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    /**
     * Loading is delegated to ImageUtil.loadImg with the row's ImageView and the url as given.
     */
    public BaseViewHolder setImageUrl(int id, String url) {
        ImageUtil.loadImg((ImageView) getView(id), url);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /** A click anywhere on the row. */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        // The listener goes on the row root; child views with their own click listeners still take
        // their own clicks.
        itemView.setOnClickListener(listener);
        return this;
    }
}
