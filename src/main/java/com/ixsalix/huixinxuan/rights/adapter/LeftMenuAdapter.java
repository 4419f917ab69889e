/*
 * Shows each LeftMenuDataBean as one TextView row, colouring the selected entry and greying the
 * others. The selection lives in the beans' own selected flags, so the list given to setData is
 * shared with its caller and changed in place on each tap. A tap clears every other flag, sets the
 * tapped one, redraws the whole list and then passes the bean and its current adapter position to
 * the listener. A listener must therefore be set before the first tap.
 */
package com.ixsalix.huixinxuan.rights.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.rights.bean.LeftMenuDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu of the rights tab. One entry is selected; a tap moves the selection to the tapped
 * entry and reports it.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<LeftMenuDataBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(LeftMenuDataBean bean, int position);
    }

    public void setData(List<LeftMenuDataBean> data) {
        // Keeps the caller's list itself, not a copy; later edits to it show only after another
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the layout's
        // root must be a TextView because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeftMenuDataBean bean = data.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(bean.getTitle());
        // A selected entry gets #BF8D45 text on white, the others #3E3C3D on #F5F5F5.
        title.setTextColor(Color.parseColor(bean.isSelected() ? "#BF8D45" : "#3E3C3D"));
        title.setBackgroundColor(bean.isSelected() ? Color.WHITE : Color.parseColor("#F5F5F5"));
        title.setOnClickListener(v -> {
            // Compares by identity, so only the tapped bean ends up selected even when two beans
            // hold equal ids or titles.
            for (LeftMenuDataBean item : data) {
                item.setSelected(item == bean);
            }
            // Redraws every row because the previously selected row changes too, and its position
            // is not tracked.
            notifyDataSetChanged();
            // The position is read at tap time, so it reflects changes made since this row was
            // bound.
            onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
