/*
 * Shows related videos in a RecyclerView, each row with a title, channel name, view count and a
 * Glide thumbnail keyed by the item's uid. When the list holds more than three items, its last
 * entry is drawn as a view-more tile instead of a video. Taps are handled in the holder: an 18+
 * item for a logged-out user opens LoginActivity, the view-more tile opens LandingActivity with
 * the item's keywords, and any other row goes to the RelatedVideoInterface passed to the
 * constructor. The row count comes from the constructor's count argument, not from the list.
 */
package com.obvilia.zengatv.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.activities.LandingActivity;
import com.obvilia.zengatv.activities.LoginActivity;
import com.obvilia.zengatv.Interface.RelatedVideoInterface;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;

public class RelatedVideosAdapter extends RecyclerView.Adapter<RelatedVideosAdapter.DataObjectHolder> {
    private Context mContext;
    private ArrayList<HomeContentModel> contentList;
    private ReadPref readPref;
    /**
     * Number of rows the RecyclerView shows; it must not exceed contentList.size(), since every
     * bound or tapped position indexes contentList.
     */
    private int count;
    private String playlistId;
    private View allCatBottom;
    RelatedVideoInterface relatedVideoInterface;
    /**
     * typeId is forwarded as the type_id extra when the view-more tile is tapped.
     */
    String typeId, contentType;


    public RelatedVideosAdapter(RelatedVideoInterface relatedVideoInterface, String contentType, String typeId, Context context, ArrayList<HomeContentModel> contentList, int count) {
        this.mContext = context;
        this.contentList = contentList;
        this.count = count;
        this.typeId = typeId;
        this.contentType = contentType;
        this.relatedVideoInterface = relatedVideoInterface;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item, parent, false);
        // The cast requires the root of content_list_item to be a ViewGroup, or it throws
        // ClassCastException.
        new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf").replaceFonts((ViewGroup) view);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // The last position becomes a view-more tile only when the list has more than three items:
        // with 5 items, position 4 shows view_more; with 3 items, position 2 is bound as a normal
        // video row.
        if (position == contentList.size() - 1 && contentList.size() > 3) {
            holder.contentImage.setImageResource(R.mipmap.view_more);
            holder.by.setVisibility(View.GONE);

        } else {
            holder.by.setVisibility(View.VISIBLE);
            holder.contentTitle.setText(contentList.get(position).getTitle());
            holder.contentBy.setText(contentList.get(position).getChannelname());
            holder.contentViews.setText("Views: " + contentList.get(position).getViews());
            // The image URL is built from the item's uid, and the placeholder resource loads as a
            // thumbnail request, so it shows until the full image arrives.
            Glide.with(mContext.getApplicationContext())
                    .load("http://cdn.example/images/320x180/" + contentList.get(position).getUid() + ".jpg")
                    .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                    .into(holder.contentImage);

        }

    }

    @Override
    public int getItemCount() {
        return count;

    }

    /**
     * Each position gets its own view type, so RecyclerView, which pools holders by view type,
     * never rebinds a holder made for one position at another position.
     */
    public int getItemViewType(int position) {
        return position;


    }

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView contentTitle, contentBy, contentViews, by;
        ImageView contentImage;
        private LinearLayout listItem;


        public DataObjectHolder(View itemView) {
            super(itemView);
            contentTitle = itemView.findViewById(R.id.content_title);
            contentImage = itemView.findViewById(R.id.content_image);
            contentBy = itemView.findViewById(R.id.content_by);
            contentViews = itemView.findViewById(R.id.content_views);
            by = itemView.findViewById(R.id.by);
            listItem = itemView.findViewById(R.id.list_item);
            // Each new holder replaces the adapter-wide readPref; onClick reads it to check the
            // login state.
            readPref = new ReadPref(mContext);
            listItem.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only listItem has this holder as its click listener, so this check passes for row
            // taps.
            if (v == listItem) {

                //for 18  plus channels

                if (contentList.get(getAdapterPosition()).getIs18plus() == 1 && !readPref.islogin()) {
                    // An 18+ item tapped by a logged-out user leads to LoginActivity; the
                    // following cast requires mContext to be an Activity, which is then finished.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
                else
                    {

                    // Repeats the view-more condition from onBindViewHolder, so the tap matches
                    // what the row shows.
                    if (getAdapterPosition() == contentList.size() - 1 && contentList.size() > 3) {
                        Intent intent = new Intent(mContext, LandingActivity.class);
                        intent.putExtra("type_id", typeId);
                        // The keywords value is turned into a string with toString, so getKeywords
                        // must not return null here.
                        intent.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                        intent.putExtra("content_type", "related_videos");
                        intent.putExtra("content_title", contentList.get(getAdapterPosition()).getChannelname());
                        // NEW_TASK together with CLEAR_TASK starts LandingActivity in a fresh task
                        // and clears the activities already in that task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |   Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                    } else
                        {
                        // isDvr is true only for a non-null Dvrid other than "NA". Both calls
                        // otherwise pass the same fields.
                        if (contentList.get(getAdapterPosition()).getDvrid()!=null&&!contentList.get(getAdapterPosition()).getDvrid().equals("NA")) {
                            relatedVideoInterface.playRelatedContent(
                                    contentList.get(getAdapterPosition()).getViews(),
                                    contentList.get(getAdapterPosition()).getLikes(),
                                    contentList.get(getAdapterPosition()).getDislikes(),
                                    contentList.get(getAdapterPosition()).getChannelname(),
                                    true,contentList.get(getAdapterPosition()).getTitle(), contentList.get(getAdapterPosition()).getLongdescription(), contentList.get(getAdapterPosition()).getDvrid(), contentList.get(getAdapterPosition()).getUid());
                        }
                        else
                            {
                            relatedVideoInterface.playRelatedContent(
                                    contentList.get(getAdapterPosition()).getViews(),
                                    contentList.get(getAdapterPosition()).getLikes(),
                                    contentList.get(getAdapterPosition()).getDislikes(),
                                    contentList.get(getAdapterPosition()).getChannelname(),
                                    false,contentList.get(getAdapterPosition()).getTitle(), contentList.get(getAdapterPosition()).getLongdescription(), contentList.get(getAdapterPosition()).getDvrid(), contentList.get(getAdapterPosition()).getUid());
                        }

                    }
                }
            }
        }
    }
}
