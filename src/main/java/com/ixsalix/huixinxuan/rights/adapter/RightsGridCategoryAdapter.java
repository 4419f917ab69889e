/*
 * Binds each GridCategoryDataBean to an item_grid_category cell, putting its title in a TextView
 * and its icon, loaded by Glide, in an ImageView. The ViewHolder looks both views up once, when
 * the cell is created, so binding only sets content. setData replaces the list and redraws every
 * cell. A tap passes that cell's bean to the listener, which must be set before any tap.
 */
package com.ixsalix.huixinxuan.rights.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.bean.GridCategoryDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures with their titles; a tap reports the item.
 */
public class RightsGridCategoryAdapter extends RecyclerView.Adapter<RightsGridCategoryAdapter.ViewHolder> {
    /**
     * Empty until setData is called, so the grid shows no cells before data arrives.
     */
    private List<GridCategoryDataBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GridCategoryDataBean gridCategoryDataBean);
    }

    public void setData(List<GridCategoryDataBean> data) {
        // Keeps the given list by reference rather than copying it.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GridCategoryDataBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any earlier
        // load still pending on a recycled cell's image.
        Glide.with(holder.image).load(bean.getIcon()).into(holder.image);
        // The lambda captures the bean, not the position, so the reported item is the one bound
        // here even if positions shift later.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the two views found by id so that repeated binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_item_image);
            title = itemView.findViewById(R.id.grid_item_title);
        }
    }
}
