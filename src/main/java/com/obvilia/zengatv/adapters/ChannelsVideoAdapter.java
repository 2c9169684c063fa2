/*
 * Lists videos and passes the chosen video's title, long description, uid, views, likes and
 * dislikes to the hosting screen through ChannelInterface.getVideoId. Videos flagged 18+ need a
 * logged-in user according to ReadPref; otherwise LoginActivity starts and the hosting activity
 * finishes. A tap also scrolls the host's NestedScrollView to the top. In a Videos list, the first
 * bind of row 0 hands that video over automatically. The list is the caller's, kept by reference
 * and extended through addImages.
 */
package com.obvilia.zengatv.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.LoginActivity;
import com.obvilia.zengatv.Interface.ChannelInterface;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

public class ChannelsVideoAdapter extends RecyclerView.Adapter<ChannelsVideoAdapter.DataObjectHolder> {

    private Context mContext;
    private ArrayList<HomeContentModel> contentList;
    private String playlistId;
    private String contentType;
    private View allCatBottom;
    ChannelInterface channelInterface;
    /**
     * islogin() is called at each 18+ check, both on a tap and on the first bind, rather than its
     * result being stored.
     */
    private ReadPref readPref;
    private NestedScrollView nestedScrollView;
    /**
     * Starts false and is set true in exactly one place and never cleared, so the automatic
     * hand-over can happen at most once per adapter instance.
     */
    private boolean firstHandedOver;

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentTitle;
        TextView contentBy;
        TextView contentViews;
        ImageView contentImage;
        private LinearLayout listItem;

        public DataObjectHolder(View itemView) {
            super(itemView);
            contentTitle = itemView.findViewById(R.id.content_title);
            contentImage = itemView.findViewById(R.id.content_image);
            contentBy = itemView.findViewById(R.id.content_by);
            contentViews = itemView.findViewById(R.id.content_views);

            listItem = itemView.findViewById(R.id.list_item);
            listItem.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (v == listItem) {
                // Only is18plus equal to 1 triggers the login check; any other value plays
                // straight away.
                if (contentList.get(getAdapterPosition()).getIs18plus() == 1) {
                    if (!readPref.islogin()) {
                        // mContext must be an Activity here, because after login starts it is cast
                        // to Activity and finished; any other Context type would throw
                        // ClassCastException.
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                    } else {
                        // The tapped item's six values go to the host in a fixed order: title,
                        // long description, uid, views, likes and dislikes. The scroll reset
                        // follows the call.
                        channelInterface.getVideoId(contentList.get(getAdapterPosition()).getTitle(), contentList.get(getAdapterPosition()).getLongdescription(), contentList.get(getAdapterPosition()).getUid(), contentList.get(getAdapterPosition()).getViews(),contentList.get(getAdapterPosition()).getLikes(),contentList.get(getAdapterPosition()).getDislikes());
                    nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    channelInterface.getVideoId(contentList.get(getAdapterPosition()).getTitle(), contentList.get(getAdapterPosition()).getLongdescription(), contentList.get(getAdapterPosition()).getUid(), contentList.get(getAdapterPosition()).getViews(),contentList.get(getAdapterPosition()).getLikes(),contentList.get(getAdapterPosition()).getDislikes());
                    nestedScrollView.scrollTo(0,0);
                }
            }

        }
    }

    /**
     * ReadPref is built once from the given context and reused for every login check.
     */
    public ChannelsVideoAdapter(NestedScrollView nestedScrollView,String contentType, ChannelInterface channelInterface, String playlistId, Context context, ArrayList<HomeContentModel> contents, int count) {
        this.mContext = context;
        this.contentList = contents;
        this.contentType = contentType;
        this.channelInterface = channelInterface;
        readPref = new ReadPref(mContext);
        this.nestedScrollView =nestedScrollView;
    }


    @Override
    public ChannelsVideoAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_page_list_item, parent, false);
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        ChannelsVideoAdapter.DataObjectHolder dataObjectHolder = new ChannelsVideoAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.contentTitle.setText(contentList.get(position).getTitle());
        holder.contentBy.setText(contentList.get(position).getChannelname());
        holder.contentViews.setText("Views: " + contentList.get(position).getViews());
        // The first video of a "Videos" list is handed to the player when row 0 is first bound;
        // a later rebind, e.g. after addImages, keeps the video the user chose. Unlike a tap, this
        // path does not scroll to the top.
        if (position == 0 && contentList.get(0).getUid() != null && !firstHandedOver) {
            // The flag is set before the content-type test, so a list that is not Videos also uses
            // up the one-time hand-over and never auto-plays on later binds.
            firstHandedOver = true;
            // The comparison ignores case, so "videos" or "VIDEOS" also triggers the hand-over.
            if (contentType.equalsIgnoreCase("Videos")) {
                // Same 18+ gate as a tap: a logged-out user on first bind is sent to login and the
                // host finishes before anything reaches the interface.
                if (contentList.get(0).getIs18plus() == 1) {
                    if (!readPref.islogin()) {
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                        ((Activity) mContext).finish();
                    } else {

                        channelInterface.getVideoId(contentList.get(0).getTitle(), contentList.get(0).getLongdescription(), contentList.get(0).getUid(), contentList.get(0).getViews(),contentList.get(0).getLikes(),contentList.get(0).getDislikes());
                    }
                } else {
                    channelInterface.getVideoId(contentList.get(0).getTitle(), contentList.get(0).getLongdescription(), contentList.get(0).getUid(), contentList.get(0).getViews(),contentList.get(0).getLikes(),contentList.get(0).getDislikes());
                }
            }

        }

        // Glide loads the poster for the item uid through the application context and shows the
        // placeholder thumbnail until the image arrives.
        Glide.with(mContext.getApplicationContext())
                .load("https://cdn.example/images/320x180/" + contentList.get(position).getUid() + ".jpg")
                .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                .into(holder.contentImage);

    }

    @Override
    public int getItemCount() {
        // The size follows the live list, so rows added by addImages appear after the rebind it
        // triggers.
        return contentList.size();
    }

    /**
     * Appends to the shared list and rebinds the visible rows.
     */
    public void addImages(List<HomeContentModel> newModel) {
        this.contentList.addAll(newModel);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same row index.
        return position;
    }
}
