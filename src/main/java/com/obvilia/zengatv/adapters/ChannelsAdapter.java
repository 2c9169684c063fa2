/*
 * Shows channels with a title, a coloured count line and a poster loaded by Glide, and picks a
 * destination on tap from the channel's live and video counts. A channel with lives 1 and videos 0
 * opens LiveVideoPlayerActivity directly. Lives 1 with at least one video opens
 * ChannelPlaylistActivity marked Live, and any other combination opens the same screen marked
 * Videos. The adapter keeps the caller's list by reference and grows it through addImages.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.ChannelPlaylistActivity;
import com.obvilia.zengatv.activities.LiveVideoPlayerActivity;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.DataObjectHolder> {

    private Context mContext;
    private ArrayList<ChannelsModel> channelList;
    private int count;
    View view;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it false.
     */
    private boolean comingFromsearch = false;
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView channelName;
        TextView videosCount;
        ImageView channelImage;
        LinearLayout listItem;

        public DataObjectHolder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.channel_name);
            videosCount = itemView.findViewById(R.id.videos_count);
            channelImage = itemView.findViewById(R.id.channel_image);
            listItem = itemView.findViewById(R.id.list_item);

            listItem.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (v == listItem) {
                // lives is compared with exactly 1. For example, lives 1 with videos 0 lands here,
                // lives 1 with videos 3 falls to the next branch, and lives 0 falls to the last.
                if(channelList.get(getAdapterPosition()).getLives()==1&&channelList.get(getAdapterPosition()).getVideos()==0){
                    Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                    i.putExtra("uid", channelList.get(getAdapterPosition()).getUid());
                    i.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    // The channel uid is sent both as uid and as channel_id, together with initUid
                    // true and the shared live type id from Constants; the playlist branches send
                    // none of these three.
                    i.putExtra("initUid",true);
                    // The keywords value is sent in its toString() form under words.
                    i.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    i.putExtra("content_type","Live");
                    i.putExtra("type_id",Constants.LIVE_ID);
                    i.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    i.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    i.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(i);
                }else if (channelList.get(getAdapterPosition()).getLives()==1&&channelList.get(getAdapterPosition()).getVideos()>=1){
                    Intent i = new Intent(mContext, ChannelPlaylistActivity.class);
                    i.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    i.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    i.putExtra("content_type","Live");
                    i.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    i.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    i.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(i);
                }else {
                    Intent i = new Intent(mContext, ChannelPlaylistActivity.class);
                    i.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    i.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    i.putExtra("content_type","Videos");
                    i.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    i.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    i.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(i);
                }
            }

        }
    }

    /**
     * Non-search constructor; comingFromsearch keeps its default of false.
     */
    public ChannelsAdapter(Context context, ArrayList<ChannelsModel> channels, int count) {
        this.mContext = context;
        this.channelList = channels;
        this.count = count;
    }
    public ChannelsAdapter(Context context, ArrayList<ChannelsModel> channels, int count,boolean search) {
        this.mContext = context;
        this.channelList = channels;
        this.count = count;
        comingFromsearch = search;
    }

    @Override
    public ChannelsAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(comingFromsearch){
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_list_item, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_list_item, parent, false);
        }

        // Each inflated row goes through FontChangeCrawler for the Lato font; the cast requires
        // the row root to be a ViewGroup.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        return new ChannelsAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

            // The label depends on lives: lives 0 with 12 videos shows "Videos: 12", and any other
            // lives value shows "Live/Videos: 12".
            if(channelList.get(position).getLives() == 0){
                String text = "Videos: "+ channelList.get(position).getVideos().toString();
                SpannableString string = new SpannableString(text);
                // The span runs from the colon to the end. In "Videos: 12" the colon is at index
                // 6, so ": 12" turns blue and the word "Videos" keeps the default colour.
                string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue)), text.indexOf(":"), text.length(), 0);
                holder.channelName.setText(channelList.get(position).getTitle());
                holder.videosCount.setText(string);
            }else{
                // Here the count is joined by string concatenation rather than toString. In
                // "Live/Videos: 12" the colon is at index 11, so again only ": 12" is coloured.
                String text = "Live/Videos: "+ channelList.get(position).getVideos();
                SpannableString string = new SpannableString(text);
                string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue)), text.indexOf(":"), text.length(), 0);
                holder.channelName.setText(channelList.get(position).getTitle());
                holder.videosCount.setText(string);
            }
        // Glide is given the application context, so the request follows the application lifecycle
        // rather than the activity's. The placeholder is loaded as the thumbnail request and shows
        // until the poster arrives.
        Glide.with(mContext.getApplicationContext())
                .load("https://cdn.example/images/320x180/"+channelList.get(position).getUid()+".jpg")
                .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                .into(holder.channelImage);

    }


    @Override
    public int getItemCount() {
        // The size follows the live list, so the stored count has no effect on how many rows
        // appear.
        return channelList.size();
    }

    /**
     * Appends a page of channels to the shared list and redraws every row through
     * notifyDataSetChanged.
     */
    public void addImages(List<ChannelsModel> newModel) {
        this.channelList.addAll(newModel);
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each row index gets its own holder, and each holder runs
        // font replacement once.
        return position;
    }

}
