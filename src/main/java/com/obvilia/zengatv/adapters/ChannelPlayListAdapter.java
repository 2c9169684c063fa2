/*
 * Lists a channel's playlists with title, video count and poster, and handles a tap in one of two
 * ways depending on activityName. It either opens PlayListPlayerActivity with the channel's
 * details, or it hands the playlist to the hosting screen through ChannelInterface and scrolls its
 * NestedScrollView back to the top. The list is kept by reference from the caller and grows
 * through addImages. Channel id, name, keywords and content type are fixed at construction and
 * copied into every launch intent.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.PlayListPlayerActivity;
import com.obvilia.zengatv.Interface.ChannelInterface;
import com.obvilia.zengatv.models.ChannelPlaylistModel;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

public class ChannelPlayListAdapter extends RecyclerView.Adapter<ChannelPlayListAdapter.DataObjectHolder> {

    private View allCatBottom;
    private Context mContext;
    private ArrayList<ChannelPlaylistModel> channelList;
    /**
     * Channel-level values set once in the constructor; every playlist launch copies them into its
     * intent.
     */
    private String channelId;private String keywords;private String channelName;private String contentType;
    /**
     * Selects the tap behaviour: exactly "channelPlayList" launches the player activity, and any
     * other value goes through channelInterface.
     */
    private String activityName;
    ChannelInterface channelInterface;
    private NestedScrollView nestedScrollView;
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playListTitle;
        TextView videosCount;
        ImageView playListImage;
        LinearLayout listItem;
        TextView videoText;

        public DataObjectHolder(View itemView) {
            super(itemView);
            playListTitle = itemView.findViewById(R.id.playlist_title);
            videosCount = itemView.findViewById(R.id.channel_videos_count);
            playListImage = itemView.findViewById(R.id.playlist_image);
            listItem = itemView.findViewById(R.id.list_item);
            videoText = itemView.findViewById(R.id.videos_text);

            listItem.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (v == listItem) {
                if(activityName.equals("channelPlayList")){
                    Intent i = new Intent(mContext, PlayListPlayerActivity.class);
                    i.putExtra("playlist_id",channelList.get(getAdapterPosition()).getUid());
                    i.putExtra("channel_id",channelId);
                    i.putExtra("channel_name",channelName);
                    i.putExtra("content_type","Videos");
                    // The constructor's contentType travels under the isLive key, while
                    // content_type itself is fixed to Videos for this launch.
                    i.putExtra("isLive",contentType);
                    i.putExtra("words",keywords);
                    i.putExtra("playlist_name",channelList.get(getAdapterPosition()).getTitle());
                    i.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    i.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(i);
                }else {
                    // The host receives the playlist title first and its uid second, and the
                    // scroll position is then reset to the top.
                    channelInterface.getPlayListVideos(channelList.get(getAdapterPosition()).getTitle(), channelList.get(getAdapterPosition()).getUid());
                    nestedScrollView.scrollTo(0,0);
                }

            }

        }
    }

    /**
     * The list is stored by reference, so items appended through addImages also appear in the
     * caller's list.
     */
    public ChannelPlayListAdapter(NestedScrollView nestedScrollView, ChannelInterface channelInterface, String activityName, String contentType, String channelName, String channelId, String keywords, Context context, ArrayList<ChannelPlaylistModel> channels, int count) {
        this.mContext = context;
        this.channelList = channels;
        this.channelId = channelId;
        this.keywords = keywords;
        this.channelName = channelName;
        this.contentType = contentType;
        this.activityName = activityName;
        this.channelInterface= channelInterface;
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    public ChannelPlayListAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_playlist_item, parent, false);
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        ChannelPlayListAdapter.DataObjectHolder dataObjectHolder = new ChannelPlayListAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Singular label for a count of 0 or 1, plural above 1: a count of 1 shows "1 Video" and a
        // count of 5 shows "5 Videos".
        if(channelList.get(position).getCount()>1){
            holder.videoText.setText("Videos");
        }else{
            holder.videoText.setText("Video");
        }
        holder.playListTitle.setText(channelList.get(position).getTitle());
        // getCount returns a boxed number, and toString turns it into text; passing an int to
        // setText would be treated as a string resource id.
        holder.videosCount.setText(channelList.get(position).getCount().toString());
        // The poster URL is built from the playlist uid plus .jpg under the fixed 320x180 image
        // path.
        String poster = "https://cdn.example/images/320x180/"+channelList.get(position).getUid()+".jpg";
        Picasso.with(mContext).load(poster).placeholder(R.mipmap.placeholder).into(holder.playListImage);

    }


    @Override
    public int getItemCount() {
        // The size follows the live list, so rows appended by addImages are counted at once.
        return channelList.size();
    }

    /**
     * Appends a page of playlists to the shared list. notifyDataSetChanged then rebinds every
     * visible row instead of animating the insert.
     */
    public void addImages(List<ChannelPlaylistModel> newModel) {
        this.channelList.addAll(newModel);
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same row index.
        return position;
    }

}
