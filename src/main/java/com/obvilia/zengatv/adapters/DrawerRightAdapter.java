/*
 * Shows HomeContentModel entries as live_rightdrawer_item rows and opens LiveVideoPlayerActivity
 * when a row is tapped. The constructor stores the list, a fixed item count and the contentType
 * and typeId strings. onBindViewHolder fills each row from the list entry at its position, and the
 * holder's click handler reads the same entry to build the Intent. DataObjectHolder is an inner
 * class, so every holder shares the adapter's list and strings.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.LiveVideoPlayerActivity;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;

public class DrawerRightAdapter extends RecyclerView.Adapter<DrawerRightAdapter.DataObjectHolder> {
  private ArrayList<HomeContentModel> contentList;
  private Context mContext;
  /**
   * Row count returned by getItemCount. It must not exceed contentList's size, or binding a higher
   * position throws IndexOutOfBoundsException.
   */
  private int count;
  String typeId,contentType;
  private String playlistId;
  private View allCatBottom;

  public DrawerRightAdapter(String contentType,String typeId,Context context, ArrayList<HomeContentModel> contentModels, int count) {
    this.mContext = context;
    this.contentList = contentModels;
    this.count = count;
    this.typeId=typeId;
    this.contentType=contentType;
  }

  @Override
  public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself, while parent still
    // supplies the layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_rightdrawer_item, parent, false);
    // The font crawler runs once per newly created holder, not on every bind.
    FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
    fontChanger.replaceFonts((ViewGroup) view);
    DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
    return dataObjectHolder;
  }


  @Override
  public void onBindViewHolder(DataObjectHolder holder, int position) {
    holder.contentTitle.setText(contentList.get(position).getTitle());
    holder.contentBy.setText(contentList.get(position).getChannelname());
    holder.contentViews.setText("Views: " + contentList.get(position).getViews());

    // Glide uses the application context, so the request follows the app lifecycle. The URL is
    // built from the item's uid plus .jpg, and the placeholder mipmap is loaded as a thumbnail
    // shown until the full image arrives.
    Glide.with(mContext.getApplicationContext())
        .load("https://images.example/images/320x180/" + contentList.get(position).getUid() + ".jpg")
        .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
        .into(holder.contentImage);
  }

  /**
   * Each position becomes its own view type, so a holder is only reused for the same position; row
   * 3's holder never shows row 7.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }


  public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView contentTitle, contentBy, contentViews;
    ImageView contentImage;
    private RelativeLayout listItem;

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

      // listItem is the only view registered with this listener.
      if (v == listItem) {

        // Items with a DVR id open the DVR stream, others open the plain video
        if (contentList.get(getAdapterPosition()).getDvrid()!=null && !contentList.get(getAdapterPosition()).getDvrid().equals("NA")) {

          // DVR branch: channel_id and uid both carry the channel, and dvr passes the DVR id.
          // getKeywords and getIs18plus must be non-null because toString is called on them, and
          // getAdapterPosition must not be -1.
          Intent intent = new Intent(mContext, LiveVideoPlayerActivity.class);
          intent.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
          intent.putExtra("dvr", contentList.get(getAdapterPosition()).getDvrid());
          intent.putExtra("words",contentList.get(getAdapterPosition()).getKeywords().toString());
          intent.putExtra("content_type", contentType);
          intent.putExtra("type_id",typeId);
          intent.putExtra("channel_name",contentList.get(getAdapterPosition()).getChannelname());
          intent.putExtra("is_18_plus",contentList.get(getAdapterPosition()).getIs18plus().toString());
          intent.putExtra("content_desc",contentList.get(getAdapterPosition()).getLongdescription());
          intent.putExtra("content_title",contentList.get(getAdapterPosition()).getTitle());
          intent.putExtra("uid",contentList.get(getAdapterPosition()).getChannel());
          mContext.startActivity(intent);
        }

        else {
          // Plain branch: uid and video_id come from the item's uid rather than its channel, and
          // no dvr extra is sent; an item whose dvrid is "NA" lands here.
          Intent intent = new Intent(mContext, LiveVideoPlayerActivity.class);
          intent.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
          intent.putExtra("content_desc",contentList.get(getAdapterPosition()).getLongdescription());
          intent.putExtra("content_title",contentList.get(getAdapterPosition()).getTitle());
          intent.putExtra("uid",contentList.get(getAdapterPosition()).getUid());
          intent.putExtra("words",contentList.get(getAdapterPosition()).getKeywords().toString());
          intent.putExtra("type_id",typeId);
          intent.putExtra("is_eighteen",typeId);
          intent.putExtra("channel_name",contentList.get(getAdapterPosition()).getChannelname());
          intent.putExtra("is_18_plus",contentList.get(getAdapterPosition()).getIs18plus().toString());
          intent.putExtra("content_type", contentType);
          intent.putExtra("video_id",contentList.get(getAdapterPosition()).getUid());

          mContext.startActivity(intent);

        }
      }

    }
  }

  /**
   * With count 0, no rows are bound even when contentList has entries.
   */
  @Override
  public int getItemCount() {
    return count;
  }
}
