/*
 * Shows a list of HomeContentModel items as RecyclerView rows and opens LiveVideoPlayerActivity
 * when a row is tapped. onCreateViewHolder picks the favorites/watch-later layout (with a delete
 * button) or the plain landing layout from isFav/isWatch, and onBindViewHolder fills titles and
 * thumbnails from contentList. When favoritenWatch is true, a tap first fetches the full record by
 * content id through FetchContentTask and Retrofit, then builds the player intent from the
 * response. In the other cases the intent is built straight from the tapped item. Deletions are
 * handed to the DeleteFavnWatch callback, and addImages and clear change the shared contentList
 * that binding and clicks read.
 */
package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.obvilia.zengatv.Interface.DeleteFavnWatch;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingPageAdapter extends RecyclerView.Adapter<LandingPageAdapter.DataObjectHolder> {

    private Context mContext;
    private ArrayList<HomeContentModel> contentList;
    /**
     * Holds the latest response body from FetchContentTask. Only its first element is read, to
     * build the player intent.
     */
    private ArrayList<HomeContentModel> contentList1;
    private ArrayList<FeaturedGeneralModelClass> featuredList;
    private ArrayList<FeaturedMovieModelClass> movieList;
    /**
     * Sent as the "type_id" extra only on direct launches. Fetched launches use the record's own
     * getType() instead.
     */
    private String typeId;
    private String contentType;
    private int count;
    /**
     * Holds the row inflated most recently and is overwritten on each onCreateViewHolder call.
     */
    View view;
    /**
     * When either flag is true, rows use the layout with a delete button. The second and third
     * constructors leave both flags false.
     */
    boolean isFav, isWatch;
    DeleteFavnWatch deleteFavnWatch;
    /**
     * When true, rows show only a title and an image keyed by getContent(), and a tap fetches the
     * full record before launching the player.
     */
    private boolean favoritenWatch = false;
    /**
     * Set only by the third constructor. When true, it makes taps launch the player straight from
     * the list item.
     */
    boolean featured = false;

    //Constructor
    public LandingPageAdapter(DeleteFavnWatch deleteFavnWatch, boolean isFav, boolean isWatch,
                              String typeId, String contentType, Context mContext,
                              ArrayList<HomeContentModel> contentList, int count, boolean favnWatch) {
        // contentList is stored by reference and not copied, so addImages and clear change the
        // caller's list.
        this.mContext = mContext;
        this.contentList = contentList;
        this.count = count;
        this.typeId = typeId;
        this.isFav = isFav;
        this.isWatch = isWatch;
        this.contentType = contentType;
        this.deleteFavnWatch = deleteFavnWatch;
        this.favoritenWatch = favnWatch;
    }

    /**
     * isFav and isWatch stay false and deleteFavnWatch stays null, so rows get the plain layout
     * with no delete button.
     */
    public LandingPageAdapter( String typeId, String contentType, Context mContext,
                               ArrayList<HomeContentModel> contentList, int count, boolean favnWatch) {
        this.mContext = mContext;
        this.contentList = contentList;
        this.count = count;
        this.typeId = typeId;
        this.contentType = contentType;
        this.favoritenWatch = favnWatch;
    }

    /**
     * favoritenWatch stays false here, so a tap always builds the intent directly from the list
     * item.
     */
    public LandingPageAdapter(boolean featured, String typeId, String contentType, Context mContext,
                              ArrayList<HomeContentModel> contentList, int count) {
        this.mContext = mContext;
        this.contentList = contentList;
        this.count = count;
        this.typeId = typeId;
        this.contentType = contentType;
        this.featured = featured;
    }

    /**
     * Description: This class used to initialise the Views in Landing Activity.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentTitle, contentBy, contentViews,tv_by;
        ImageView contentImage;
        private LinearLayout listItem;
        private LinearLayout deleteBtn;


        public DataObjectHolder(View itemView) {
            super(itemView);
            contentTitle = itemView.findViewById(R.id.content_title);
            contentImage = itemView.findViewById(R.id.content_image);
            contentBy = itemView.findViewById(R.id.content_by);
            tv_by = itemView.findViewById(R.id.tv_by);
            contentViews = itemView.findViewById(R.id.content_views);
            listItem = itemView.findViewById(R.id.list_item);


            // linear_delete is looked up only when the fav_watch_later_list_item layout was
            // inflated. With the other layout, deleteBtn stays null and the delete branch in
            // onClick never matches.
            if (isFav || isWatch) {
                deleteBtn = itemView.findViewById(R.id.linear_delete);
                deleteBtn.setOnClickListener(this);
            }
            listItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == listItem) {
                if (favoritenWatch) {
                    // Passes the item's content id and its position, as a string, to the task. The
                    // player opens later, from the Retrofit callback.
                    new FetchContentTask().execute(contentList.get(getAdapterPosition()).getContent(), String.valueOf(getAdapterPosition()));
                }
                // A direct launch happens when favoritenWatch is false, or when featured is true
                // even if favoritenWatch is also set.
                if (favoritenWatch == false || featured)

                {
                    // A DVR id that is non-null and not "NA" adds the "dvr" extra. Otherwise the
                    // intent carries "video_id" from getUid() instead. Both branches send
                    // getChannel() as both "channel_id" and "uid". They also expect non-null
                    // keywords and is18plus values, because toString() is called on each.
                    if (contentList.get(getAdapterPosition()).getDvrid() != null && !contentList.get(getAdapterPosition()).getDvrid().equals("NA")) {
                        Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                        i.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                        i.putExtra("dvr", contentList.get(getAdapterPosition()).getDvrid());
                        i.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                        i.putExtra("content_type", contentType);
                        i.putExtra("type_id", typeId);
                        i.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());
                        i.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                        i.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                        i.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                        i.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                        i.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                        i.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                        i.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                        mContext.startActivity(i);
                    } else {
                        Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                        i.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                        i.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                        i.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                        i.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                        i.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                        i.putExtra("type_id", typeId);
                        i.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());
                        i.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                        i.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                        i.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                        i.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                        i.putExtra("content_type", contentType);
                        i.putExtra("video_id", contentList.get(getAdapterPosition()).getUid());
                        mContext.startActivity(i);
                    }
                }

            } else if (v == deleteBtn) {
                deleteFavnWatch.deleteUid(isFav, isWatch, contentList.get(getAdapterPosition()).getUid());
            }
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFav || isWatch) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fav_watch_later_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.landing_page_list_item, parent, false);
        }
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        // The cast requires the root view of both layouts to be a ViewGroup.
        fontChanger.replaceFonts((ViewGroup) view);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Both branches set the visibility of the channel and views labels explicitly, so a row
        // never keeps the state from an earlier bind.
        if (favoritenWatch) {


            holder.contentTitle.setText(contentList.get(position).getTitle());
            holder.contentBy.setVisibility(View.GONE);
            holder.contentViews.setVisibility(View.GONE);
            holder.tv_by.setVisibility(View.GONE);

            // The 320x180 JPEG address is built from getContent() in this mode and from getUid()
            // in the other mode. The placeholder mipmap is shown as a thumbnail while the image
            // loads. Passing the application context to Glide ties the load to the application,
            // not to the activity.
            Glide.with(mContext.getApplicationContext()).load("https://cdn.example/images/320x180/"
                    + contentList.get(position).getContent() + ".jpg")
                    .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                    .into(holder.contentImage);

        } else {
            holder.contentBy.setVisibility(View.VISIBLE);
            holder.contentViews.setVisibility(View.VISIBLE);
            holder.tv_by.setVisibility(View.VISIBLE);
            holder.contentTitle.setText(contentList.get(position).getTitle());
            holder.contentBy.setText(contentList.get(position).getChannelname());
            // For example, a views value of "1200" displays as "Views: 1200".
            holder.contentViews.setText("Views: " + contentList.get(position).getViews());
            Glide.with(mContext.getApplicationContext()).load("https://cdn.example/images/320x180/"
                    + contentList.get(position).getUid() + ".jpg")
                    .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                    .into(holder.contentImage);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from contentList's size, not from the count field.
        return contentList.size();
    }

    /**
     * Appends to the shared list and rebinds everything. For example, adding 3 items to a list of
     * 10 leaves 13 rows.
     */
    public void addImages(List<HomeContentModel> list) {
        contentList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing through the subList view empties the backing list in one call. For example, a size
     * of 5 triggers notifyItemRangeRemoved(0, 5), and an empty list triggers no notification.
     */
    public void clear() {
        int size = contentList.size();
        if (size > 0) {
            contentList.subList(0, size).clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * doInBackground only queues a Retrofit call. The response arrives later through the Callback,
     * and on Android Retrofit delivers it on the main thread, where startActivity runs.
     */
    private class FetchContentTask extends AsyncTask<String, Void, String> {

        // This is run in a background thread
        @Override
        protected synchronized String doInBackground(final String... params) {

            final ApiInterface apiService =
                    RetrofitClient.retrofit.create(ApiInterface.class);
            // params[0] is the content id taken from the tapped item.
            Call<ArrayList<HomeContentModel>> call = apiService.getContentById(params[0]);
            call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
                @Override
                public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                    if (response.isSuccessful()) {
                        // A launch needs a successful response with a non-empty body whose first
                        // element has a title. Any other successful body is ignored and no player
                        // opens.
                        if (response.body() != null && !response.body().isEmpty()
                                && response.body().get(0).getTitle() != null) {
                            contentList1 = response.body();
                            {
                                // The fetched launch uses the same DVR test. Unlike a direct
                                // launch, "uid" is the content id, "type_id" comes from the
                                // record, and "video_id" is set in both branches.
                                if (contentList1.get(0).getDvrid() != null && !contentList1.get(0).getDvrid().equals("NA")) {
                                    Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                                    i.putExtra("dvr", contentList1.get(0).getDvrid());
                                    i.putExtra("channel_id", contentList1.get(0).getChannel());
                                    i.putExtra("content_desc", contentList1.get(0).getLongdescription());
                                    i.putExtra("content_title", contentList1.get(0).getTitle());
                                    i.putExtra("uid", contentList1.get(0).getContent());
                                    i.putExtra("words", contentList1.get(0).getKeywords().toString());
                                    i.putExtra("type_id", contentList1.get(0).getType());
                                    i.putExtra("is_18_plus", contentList1.get(0).getIs18plus().toString());
                                    i.putExtra("channel_name", contentList1.get(0).getChannelname());
                                    i.putExtra("content_type", contentType);
                                    i.putExtra("video_id", contentList1.get(0).getUid());
                                    i.putExtra("total_views", contentList1.get(0).getViews());
                                    i.putExtra("total_likes", contentList1.get(0).getLikes());
                                    i.putExtra("total_dislikes", contentList1.get(0).getDislikes());
                                    mContext.startActivity(i);
                                } else {
                                    Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                                    i.putExtra("channel_id", contentList1.get(0).getChannel());
                                    i.putExtra("content_desc", contentList1.get(0).getLongdescription());
                                    i.putExtra("content_title", contentList1.get(0).getTitle());
                                    i.putExtra("uid", contentList1.get(0).getContent());
                                    i.putExtra("words", contentList1.get(0).getKeywords().toString());
                                    i.putExtra("type_id", contentList1.get(0).getType());
                                    i.putExtra("is_18_plus", contentList1.get(0).getIs18plus().toString());
                                    i.putExtra("channel_name", contentList1.get(0).getChannelname());
                                    i.putExtra("content_type", contentType);
                                    i.putExtra("video_id", contentList1.get(0).getUid());
                                    i.putExtra("total_views", contentList1.get(0).getViews());
                                    i.putExtra("total_likes", contentList1.get(0).getLikes());
                                    i.putExtra("total_dislikes", contentList1.get(0).getDislikes());
                                    mContext.startActivity(i);
                                }
                            }
                        }
                    } else {
                        // On an unsuccessful response, ErrorUtils parses the error. Any exception
                        // from that parsing is printed, and no player opens.
                        try {
                            ErrorUtils.parseError(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // On a network failure nothing happens, so the tap produces no player and no
                // message.
                @Override
                public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                }
            });
            // Returns the position string right away, before the response arrives, because enqueue
            // does not block.
            return params[1];
        }

        // Runs on the UI thread after doInBackground
        @Override
        protected synchronized void onPostExecute(String result) {
            // The result is not used beyond the superclass call.
            super.onPostExecute(result);
        }

    }


}
