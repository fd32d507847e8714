/*
 * Base list adapter that keeps a list of beans and reuses row views through a holder object. In
 * getView, a holder is created by the subclass for a new row or read back from the recycled view's
 * tag. The subclass then binds the bean at that position into it. The list-changing methods call
 * notifyDataSetChanged so the attached list redraws.
 */
package net.cytabex.weixiaobao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AppBaseAdapter<T, V extends AppBaseAdapter.ViewHolder> extends BaseAdapter {
    protected Context mContext;
    protected List<T> beans;

    public AppBaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list itself, so removeBean and addBean later change that same list
     * object.
     */
    public void setBeans(List<T> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * An index outside the list is ignored, but the list is still told to redraw.
     */
    public void removeBean(int pos) {
        if (beans != null && beans.size() > pos && pos >= 0) {
            beans.remove(pos);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing while no list has been set, so setBeans must come first.
     */
    public void addBean(T bean) {
        if (bean != null && beans != null) {
            beans.add(bean);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder();
        } else {
            // Works because the ViewHolder constructor stores the holder as the view's tag.
            viewHolder = (V) convertView.getTag();
        }
        T bean = beans.get(position);
        onBindViewHolder(viewHolder, bean, position);
        return viewHolder.convertView;
    }

    protected class ViewHolder {
        protected View convertView;


        public ViewHolder(View convertView) {
            this.convertView = convertView;
            this.convertView.setTag(this);
        }
    }

    public abstract void onBindViewHolder(V viewHolder, T bean, int pos);

    public abstract V onCreateViewHolder();
}
