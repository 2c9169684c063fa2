/*
 * Binds navigation drawer rows, each showing a title and an icon loaded with Glide, and reports
 * taps to an optional listener. A tap is resolved by the tapped row's title, not its position:
 * nine fixed titles, compared ignoring case, each map to a fixed list index from 0 to 8, and the
 * item at that index is what the listener receives. A title outside those nine produces no
 * callback.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;

import java.util.ArrayList;

public class NavDrawerListAdapter extends RecyclerView.Adapter<NavDrawerListAdapter.DataNavigationDrawer> {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * May be null; every click branch checks it and then does nothing.
     */
    private final OnItemClickListener listener;

    /**
     * Receives the item chosen by the title-to-index mapping in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem navDrawerItem);
    }

    @Override
    public DataNavigationDrawer onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.left_drawer_list_item, parent, false);
        return new DataNavigationDrawer(viewItem);
    }

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, OnItemClickListener listener) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DataNavigationDrawer holder, final int position) {
        holder.txtTitle.setText(navDrawerItems.get(position).getTitle());
        Glide.with(context.getApplicationContext()).load(navDrawerItems.get(position).getIcon()).into(holder.imgIcon);

        // A new listener replaces the holder's previous one on every bind; it reads the position
        // captured at bind time, so the list must be rebound after it changes.
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is by title but the reported item comes from a fixed index, so a row
                // titled "live" at position 3 still reports the item at index 1; the list needs at
                // least index+1 entries or get throws IndexOutOfBoundsException.
                if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Home")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(0));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Live")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(1));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Movies")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(2));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Music")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(3));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Videos")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(4));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Channels")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(5));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Info")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(6));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Watch Later")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(7));
                    }
                } else if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("Favorite")) {
                    if (listener != null) {
                        listener.onItemClick(navDrawerItems.get(8));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the adapter attaches their click
     * listener during binding.
     */
    public static class DataNavigationDrawer extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
        private LinearLayout listItem;

        public DataNavigationDrawer(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.icon);
            txtTitle = view.findViewById(R.id.title);
            listItem = view.findViewById(R.id.list_item);
        }
    }


}
