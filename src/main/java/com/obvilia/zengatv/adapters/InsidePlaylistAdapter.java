/*
 * Shows a channel's playlists as tiles with a title, a video count and a 320x180 image. Tapping a
 * tile opens PlayListPlayerActivity for that playlist, with the channel name, channel id and
 * keywords given at construction. The number of rows always comes from the count passed to the
 * constructor.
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

import com.squareup.picasso.Picasso;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.PlayListPlayerActivity;
import com.obvilia.zengatv.models.ChannelPlaylistModel;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

public class InsidePlaylistAdapter extends RecyclerView.Adapter<InsidePlaylistAdapter.DataObjectHolder> {

    private ArrayList<ChannelPlaylistModel> channelList;
    private Context mContext;
    private View allCatBottom;
    private int count;
    private String channelName, channelId, keywords, contentType;

    /**
     * contentType is not used for display. It is forwarded as the player's "isLive" extra.
     */
    public InsidePlaylistAdapter(String contentType, String channelName, String channelId, String keywords, Context mContext, ArrayList<ChannelPlaylistModel> channelList, int count) {
        this.mContext = mContext;
        this.channelList = channelList;
        this.count = count;
        this.channelName = channelName;
        this.channelId = channelId;
        this.keywords = keywords;
        this.contentType = contentType;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_playlist_item, parent, false);
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps holders from being reused across positions.
        return position;
    }


    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {


        holder.playListTitle.setText(channelList.get(position).getTitle());
        // getCount is turned into text with toString, so a null count would fail here.
        holder.videosCount.setText(channelList.get(position).getCount().toString());
        // Picasso shows the placeholder until the playlist image by uid has loaded.
        Picasso.with(mContext)

                .load("https://images.example/images/320x180/"
                        + channelList.get(position).getUid() + ".jpg")
                .placeholder(R.mipmap.placeholder)
                .into(holder.playListImage);
    }

    /**
     * Appends to channelList and redraws. getItemCount still returns the constructor's count,
     * which this method leaves unchanged.
     */
    public void addImages(List<ChannelPlaylistModel> items) {
        channelList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView playListTitle, videosCount;
        ImageView playListImage;
        LinearLayout listItem;

        public DataObjectHolder(View itemView) {
            super(itemView);
            playListTitle = itemView.findViewById(R.id.playlist_title);
            videosCount = itemView.findViewById(R.id.channel_videos_count);
            playListImage = itemView.findViewById(R.id.playlist_image);

            listItem = itemView.findViewById(R.id.list_item);
            listItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view == listItem) {
                // content_type is fixed to "Videos". The playlist uid and title come from the
                // tapped row, and the channel details come from the adapter's fields.
                Intent intent = new Intent(mContext, PlayListPlayerActivity.class);
                intent.putExtra("playlist_id", channelList.get(getAdapterPosition()).getUid());
                intent.putExtra("channel_id", channelId);
                intent.putExtra("channel_name", channelName);
                intent.putExtra("content_type", "Videos");
                intent.putExtra("isLive", contentType);
                intent.putExtra("words", keywords);
                intent.putExtra("playlist_name", channelList.get(getAdapterPosition()).getTitle());
                intent.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                intent.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                mContext.startActivity(intent);
            }
        }
    }
}
