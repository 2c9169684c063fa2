/*
 * Binds channel rows that show the channel title, a counts line whose value part is blue, and a
 * thumbnail fetched by the channel uid, and routes taps by the channel's live and video counts. A
 * channel with lives equal to 1 and no videos opens LiveVideoPlayerActivity directly as live
 * content; a live channel with videos opens ChannelPlaylistActivity as "Live"; any other channel
 * opens it as "Videos". The adapter keeps the caller's list by reference, and addImages appends to
 * it and redraws all rows.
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
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

public class PopularChannelAdapter extends RecyclerView.Adapter<PopularChannelAdapter.DataObjectHolder> {

    private Context mContext;
    private ArrayList<ChannelsModel> channelList;


    /**
     * The list is stored as given, not copied, so notify calls are needed for the caller's changes
     * to be redrawn.
     */
    public PopularChannelAdapter(Context context, ArrayList<ChannelsModel> list, int count) {
        this.mContext = context;
        this.channelList = list;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_item, parent, false);
        // Fonts are replaced once per created holder, so recycled rows keep the typeface; the cast
        // needs the row layout's root to be a ViewGroup.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) viewItem);
        return new DataObjectHolder(viewItem);
    }

    /**
     * Not static, so each holder can read channelList and mContext from its adapter when clicked.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentTitle;
        TextView contentBy;

        TextView videosCount;
        ImageView contentImage;
        TextView by;
        LinearLayout listItem;

        public DataObjectHolder(View view) {
            super(view);
            contentTitle = view.findViewById(R.id.content_title);
            contentImage = view.findViewById(R.id.content_image);
            contentBy = view.findViewById(R.id.content_by);
            videosCount = view.findViewById(R.id.content_views);
            by = view.findViewById(R.id.by);
            listItem = view.findViewById(R.id.list_item);
            new ReadPref(mContext);
            listItem.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (v == listItem) {
                // Example: lives 1 with videos 0 comes here; lives 1 with videos 4 takes the next
                // branch; lives 0, or any lives value other than 1, takes the else branch as
                // "Videos".
                if (channelList.get(getAdapterPosition()).getLives() == 1 && channelList.get(getAdapterPosition()).getVideos() == 0) {
                    Intent ii = new Intent(mContext, LiveVideoPlayerActivity.class);
                    ii.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    // Only this branch sends uid and type_id; uid repeats the channel uid and
                    // type_id is fixed to Constants.LIVE_ID.
                    ii.putExtra("uid", channelList.get(getAdapterPosition()).getUid());
                    ii.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    ii.putExtra("content_type", "Live");
                    ii.putExtra("type_id", Constants.LIVE_ID);
                    ii.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    ii.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    ii.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(ii);

                } else if (channelList.get(getAdapterPosition()).getLives() == 1 && channelList.get(getAdapterPosition()).getVideos() >= 1) {
                    // Both playlist branches send the same keys and differ only in content_type,
                    // "Live" here and "Videos" below.
                    Intent ii = new Intent(mContext, ChannelPlaylistActivity.class);
                    ii.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    ii.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    ii.putExtra("content_type", "Live");
                    ii.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    ii.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    ii.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(ii);
                } else {
                    Intent ii = new Intent(mContext, ChannelPlaylistActivity.class);
                    ii.putExtra("channel_id", channelList.get(getAdapterPosition()).getUid());
                    ii.putExtra("channel_name", channelList.get(getAdapterPosition()).getTitle());
                    ii.putExtra("content_type", "Videos");
                    ii.putExtra("words", channelList.get(getAdapterPosition()).getKeywords().toString());
                    ii.putExtra("content_desc", channelList.get(getAdapterPosition()).getDescription());
                    ii.putExtra("content_title", channelList.get(getAdapterPosition()).getTitle());
                    mContext.startActivity(ii);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // The label depends only on whether lives is 0: with 5 videos, lives 0 reads "Videos: 5"
        // while lives 1 reads "Live/Videos: 5".
        if (channelList.get(position).getLives() == 0) {
            String tempStr = "Videos: " + channelList.get(position).getVideos().toString();
            SpannableString spannableString = new SpannableString(tempStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue));
            // The span runs from the colon to the end, so the colon and the number are blue; for
            // "Videos: 12" the colon is at index 6 and the length is 10, covering ": 12".
            spannableString.setSpan(foregroundColorSpan, tempStr.indexOf(":"), tempStr.length(), 0);
            holder.contentTitle.setText(channelList.get(position).getTitle());
            // contentBy also gets the title, so the title and the by-line show the same text.
            holder.contentBy.setText(channelList.get(position).getTitle());
            holder.videosCount.setText(spannableString);

        } else {
            String tempStr = "Live/Videos: " + channelList.get(position).getVideos();
            SpannableString spannableString = new SpannableString(tempStr);
            holder.contentBy.setText(channelList.get(position).getTitle());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlue));
            // Same colon-to-end span; for "Live/Videos: 3" it covers indices 11 to 14.
            spannableString.setSpan(foregroundColorSpan, tempStr.indexOf(":"), tempStr.length(), 0);
            holder.contentTitle.setText(channelList.get(position).getTitle());
            holder.videosCount.setText(spannableString);
        }
        // The image URL is built from the channel uid, and the placeholder mipmap is requested as
        // a thumbnail that shows until the remote image arrives.
        Glide.with(mContext.getApplicationContext()).load("https://images.example/images/320x180/" + channelList.get(position).getUid() + ".jpg").thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder)).into(holder.contentImage);
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * Appends at the end so existing positions keep their channels, then rebinds every visible
     * row.
     */
    public void addImages(List<ChannelsModel> newList) {
        channelList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Each position reports its own view type, so a recycled holder is only handed back to the
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
