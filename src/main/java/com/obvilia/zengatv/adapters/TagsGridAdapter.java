/*
 * Fills a RecyclerView with one tags_rightdrawer_item row per TagsModel, setting only each row's
 * title text to the tag name. The row count follows the tags list, and getItem reads the same list
 * by position.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvilia.zengatv.models.TagsModel;
import com.obvilia.zengatv.R;

import java.util.ArrayList;

public class TagsGridAdapter extends RecyclerView.Adapter<TagsGridAdapter.DataNavigationDrawer> {
    private Context context;
    private ArrayList<TagsModel> tags;

    /**
     * The callback takes a NavDrawerItem, not the TagsModel this adapter holds.
     */
    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem item);
    }

    private OnItemClickListener listener;

    public TagsGridAdapter(Context context, ArrayList<TagsModel> tags,
                           OnItemClickListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;

    }

    @Override
    public DataNavigationDrawer onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tags_rightdrawer_item, viewGroup, false);
        return new DataNavigationDrawer(view);
    }

    @Override
    public void onBindViewHolder(DataNavigationDrawer holder, int position) {
        // Only the tag name is bound, and only into the title view, so each row shows text alone.
        holder.txtTitle.setText(tags.get(position).getTagname());

    }

    /**
     * Position must lie within tags, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public TagsModel getItem(int position) {
        return tags.get(position);
    }

    @Override
    public int getItemCount() {
        // Count follows the live tags list, so an empty list shows no rows, and the list must not
        // change without the adapter being notified.
        return tags.size();
    }

    public class DataNavigationDrawer extends RecyclerView.ViewHolder {

        TextView txtTitle;
        ImageView imgIcon;
        private RelativeLayout listItem;

        public DataNavigationDrawer(View itemView) {
            super(itemView);
            // The holder looks up the title and list_item views once, when each row is created, so
            // binding does no further lookups.
            txtTitle = itemView.findViewById(R.id.title);
            listItem = itemView.findViewById(R.id.list_item);
        }
    }
}
