/*
 * Fills a RecyclerView with content rows that show a title, channel name, view count and a
 * thumbnail fetched by the item's uid, and opens LiveVideoPlayerActivity when a row is tapped. The
 * typeId and contentType given to the constructor never appear in the rows; they are only
 * forwarded as extras on each launch. The adapter keeps the caller's list by reference, so
 * addImages grows that same list and then redraws every row.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.LiveVideoPlayerActivity;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

/*
 RecyclerView adapter class
 which inflate list items in landing page.
 */
public class LandingPageSearchAdapter extends RecyclerView.Adapter<LandingPageSearchAdapter.DataObjectHolder> {

    /**
     * Used for the font assets, the Glide requests and startActivity on row taps.
     */
    private Context mContext;
    /**
     * Positions in this list are the adapter positions that both binding and click handling index
     * into.
     */
    private ArrayList<HomeContentModel> contentList;
    private String typeId;
    private String contentType;

    /**
     * The list is stored as given, not copied, so the caller's later changes show up here but are
     * only redrawn after a notify call such as the one in addImages.
     */
    public LandingPageSearchAdapter(String typeId, String contentType, Context context, ArrayList<HomeContentModel> list, int count) {
        this.mContext = context;
        this.contentList = list;
        this.typeId = typeId;
        this.contentType = contentType;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // passed only so the row's layout params are resolved.
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.landing_page_list_item, parent, false);
        // Fonts are swapped once per created holder rather than on every bind, so recycled rows
        // keep the replaced typeface; the cast needs the row layout's root to be a ViewGroup.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) viewItem);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(viewItem);
        return dataObjectHolder;
    }

    /**
     * Not static, so each holder can read contentList, mContext, typeId and contentType from its
     * adapter when clicked.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentTitle, contentBy, contentViews;
        ImageView contentImage;
        private LinearLayout listItem;

        public DataObjectHolder(View view) {
            super(view);
            contentTitle = view.findViewById(R.id.content_title);
            contentImage = view.findViewById(R.id.content_image);
            contentBy = view.findViewById(R.id.content_by);
            contentViews = view.findViewById(R.id.content_views);
            listItem = view.findViewById(R.id.list_item);
            listItem.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Only the row container registers this listener, so other views never reach the
            // branches below.
            // Right after a data change the row has no position until the next layout pass.
            if (v == listItem && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Only a dvrid that is present and not the literal "NA" takes this branch, which
                // is the only one that adds a "dvr" extra; a dvrid of "NA" or null falls to the
                // else branch, which sends the same keys otherwise.
                if (contentList.get(getAdapterPosition()).getDvrid() != null && !contentList.get(getAdapterPosition()).getDvrid().equals("NA")) {

                    Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                    i.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                    i.putExtra("dvr", contentList.get(getAdapterPosition()).getDvrid());
                    // Keywords and the 18+ flag are sent as their string forms, not as the raw
                    // values.
                    i.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                    i.putExtra("content_type", contentType);
                    i.putExtra("type_id", typeId);
                    // channel_id and uid both carry the item's channel, while the item's own uid
                    // goes out as video_id.
                    i.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                    i.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                    i.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                    i.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                    i.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());
                    i.putExtra("video_id", contentList.get(getAdapterPosition()).getUid());
                    i.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                    i.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                    i.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(i);
                } else {

                    Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                    i.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                    i.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                    i.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                    i.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                    i.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                    i.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                    i.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                    i.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                    i.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                    i.putExtra("content_type", contentType);
                    i.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());

                    i.putExtra("type_id", typeId);
                    i.putExtra("video_id", contentList.get(getAdapterPosition()).getUid());
                    mContext.startActivity(i);
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // Every view is set on each bind so a reused holder keeps no text from an earlier item.
        holder.contentTitle.setText(contentList.get(position).getTitle());
        holder.contentBy.setText(contentList.get(position).getChannelname());
        holder.contentViews.setText("Views: " + contentList.get(position).getViews());

        // The image URL is built from the item's uid, so uid abc loads .../320x180/abc.jpg; the
        // placeholder mipmap is requested as a thumbnail and shows until the remote image arrives,
        // and the application context ties the request to the app rather than to the hosting
        // screen.
        Glide.with(mContext.getApplicationContext()).load("https://images.example/images/320x180/" + contentList.get(position).getUid() + ".jpg").thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder)).into(holder.contentImage);
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Appends at the end, so existing positions keep their items; notifyDataSetChanged then
     * rebinds every visible row rather than only the new range.
     */
    public void addImages(List<HomeContentModel> newList) {
        contentList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Each position reports its own view type, so the recycled-view pool hands a holder back only
     * to the position it was created for and each new position inflates a fresh row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
