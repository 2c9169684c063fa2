/*
 * Shows home-screen content tiles in one of four modes, chosen by the constructor used and its
 * flags: featured movies, featured videos, featured general items, or plain content items.
 * onBindViewHolder and the holder's onClick test the flags in the same order, so the mode decides
 * which list is read, which image size is loaded and where a tap leads. In the three non-movie
 * modes, the last tile of a list longer than three items becomes a view-more tile. Taps on
 * featured items go through FetchContentTask, which fetches the item by uid before choosing a
 * screen. Taps on plain items build their intents straight from list data.
 */
package com.obvilia.zengatv.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.LandingActivity;
import com.obvilia.zengatv.activities.LiveVideoPlayerActivity;
import com.obvilia.zengatv.activities.LoginActivity;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.DataObjectHolder> {

    private ArrayList<HomeContentModel> contentList;
    private ArrayList<FeaturedMovieModelClass> movieList;
    private ArrayList<FeaturedGeneralModelClass> ListFeatured;
    private Context mContext;
    /**
     * Mode flags, all false unless a constructor sets them. With all three false the adapter reads
     * contentList.
     */
    private boolean featuredMovies = false, featuredVideos = false, featured = false;
    private View allCatBottom;
    /**
     * Row count supplied by the caller. getItemCount returns it as is, without checking the size
     * of any list.
     */
    private int count;
    /**
     * Holds the body of the most recent successful getContentById response, read only inside that
     * response's callback.
     */
    private ArrayList<HomeContentModel> contentList1;
    String typeId, contentType, featuredType;
    View view;
    private ReadPref readPref;
    /**
     * Recomputed for each fetched response; true sends the tap to LandingActivity instead of the
     * player.
     */
    Boolean ifViewMore;

    /**
     * Featured-general mode: tiles come from ListFeatured. featuredType is passed on as the
     * landing screen's title.
     */
    public HomeContentAdapter(Context mContext, String featuredType, String contentType, String typeId, ArrayList<FeaturedGeneralModelClass> list, boolean isFeatured, int contentCount) {
        this.ifViewMore = false;
        this.mContext = mContext;
        this.ListFeatured = list;
        this.typeId = typeId;
        count = contentCount;
        featured = isFeatured;
        this.contentType = contentType;
        this.featuredType = featuredType;
    }

    /**
     * Movie-list mode: isMovie selects featured movies and isVideo selects featured videos.
     * onBindViewHolder checks featuredMovies first, so it wins if both are true.
     */
    public HomeContentAdapter(Context mContext, String contentType, String typeId, ArrayList<FeaturedMovieModelClass> list, boolean isMovie, boolean isVideo, int contentCount) {
        this.ifViewMore = false;
        this.mContext = mContext;
        this.movieList = list;
        this.featuredMovies = isMovie;
        this.featuredVideos = isVideo;
        this.typeId = typeId;
        count = contentCount;
        this.contentType = contentType;
    }

    /**
     * Plain mode: no flag is set, so every branch falls through to contentList.
     */
    public HomeContentAdapter(String contentType, String typeId, Context mContext, ArrayList<HomeContentModel> contentList, int count) {
        this.ifViewMore = false;
        this.mContext = mContext;
        this.contentList = contentList;
        this.count = count;
        this.typeId = typeId;
        this.contentType = contentType;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only featured movies use the featured item layout. Every other mode shares
        // content_list_item, which must contain the ids DataObjectHolder looks up.
        if (featuredMovies) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_list_featured_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_list_item, parent, false);
        }
        // Applies the lato_regular asset font to the inflated item. The cast needs the layout root
        // to be a ViewGroup.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }


    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // Featured movies never get a view-more tile and use the 210x303 image size. The other
        // modes use 480x270 or 320x180.
        if (featuredMovies) {
            holder.contentTitle.setText(movieList.get(position).getTitle());
            holder.contentBy.setVisibility(View.GONE);
            holder.contentViews.setVisibility(View.GONE);
            holder.by.setVisibility(View.GONE);
            Picasso.with(mContext.getApplicationContext())
                    .load("https://images.example/images/210x303/"
                            + movieList.get(position).getUid() + ".jpg")
                    .into(holder.contentImage);
            System.out.println("https://images.example/images/210x303/"
                    + movieList.get(position).getUid() + ".jpg");
        } else if (featuredVideos) {
            // View-more rule: the last position, but only when the list has more than three items.
            // With 5 videos, position 4 shows the view_more image. With 3 videos, position 2 binds
            // normally.
            if (position == movieList.size() - 1 && movieList.size() > 3) {
                holder.contentImage.setImageResource(R.mipmap.view_more);
                holder.by.setVisibility(View.GONE);
            } else {
                holder.contentTitle.setText(movieList.get(position).getTitle());
                holder.contentBy.setVisibility(View.GONE);
                holder.contentViews.setVisibility(View.GONE);
                holder.by.setVisibility(View.GONE);
                Glide
                        .with(mContext.getApplicationContext())
                        .load("https://images.example/images/480x270/"
                                + movieList.get(position).getUid() + ".jpg")
                        .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                        .into(holder.contentImage);
            }
        } else if (featured) {
            if (position == ListFeatured.size() - 1 && ListFeatured.size() > 3) {
                holder.contentImage.setImageResource(R.mipmap.view_more);
                holder.by.setVisibility(View.GONE);
            } else {
                holder.contentTitle.setText(ListFeatured.get(position).getTitle());
                holder.contentBy.setVisibility(View.GONE);
                holder.contentViews.setVisibility(View.GONE);
                holder.by.setVisibility(View.GONE);
                Glide
                        .with(mContext.getApplicationContext())
                        .load("https://images.example/images/320x180/"
                                + ListFeatured.get(position).getUid() + ".jpg")
                        .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                        .into(holder.contentImage);
            }
        } else {
            if (position == contentList.size() - 1 && contentList.size() > 3) {
                holder.contentImage.setImageResource(R.mipmap.view_more);
                holder.by.setVisibility(View.GONE);
            } else {
                // by is set VISIBLE explicitly because these holders hide it in the view-more and
                // featured branches.
                holder.by.setVisibility(View.VISIBLE);
                holder.contentTitle.setText(contentList.get(position).getTitle());
                holder.contentBy.setText(contentList.get(position).getChannelname());
                // Views are shown with a literal "Views: " prefix, for example "Views: 120".
                holder.contentViews.setText("Views: " + contentList.get(position).getViews());
                Glide
                        .with(mContext.getApplicationContext())
                        .load("https://images.example/images/320x180/"
                                + contentList.get(position).getUid() + ".jpg")
                        .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                        .into(holder.contentImage);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The caller's count, not a list size, decides how many rows exist.
        return count;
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
            // Replaces the adapter-wide readPref each time a holder is created, so it is set
            // before any click handler reads it.
            readPref = new ReadPref(mContext);

            listItem = itemView.findViewById(R.id.list_item);
            listItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view == listItem) {
                // Featured taps do not use the row's own data. They pass its uid and position to
                // FetchContentTask, which fetches full content before opening a screen.
                if (featuredMovies || featuredVideos) {
                    FetchContentTask task = new FetchContentTask();
                    task.execute(movieList.get(getAdapterPosition()).getUid(), String.valueOf(getAdapterPosition()));
                } else {
                    if (featured) {
                        FetchContentTask task = new FetchContentTask();
                        task.execute(ListFeatured.get(getAdapterPosition()).getUid(), String.valueOf(getAdapterPosition()));
                    } else {

                        // Same view-more test as in binding. The landing screen gets the first
                        // item's uid as video_id and contentType as both words and content_type.
                        if (getAdapterPosition() == contentList.size() - 1 && contentList.size() > 3) {

                            Intent i = new Intent(mContext, LandingActivity.class);
                            i.putExtra("type_id", typeId);
                            i.putExtra("words", contentType);
                            i.putExtra("content_type", contentType);
                            i.putExtra("video_id", contentList.get(0).getUid());
                            mContext.startActivity(i);
                        } else {


                            // A dvrid other than null or "NA" opens the player with the "dvr"
                            // extra, unless the 18+ login check below applies.
                            if (contentList.get(getAdapterPosition()).getDvrid() != null && !contentList.get(getAdapterPosition()).getDvrid().equals("NA")
                                    && !(contentList.get(getAdapterPosition()).getIs18plus() == 1 && !readPref.islogin())) {
                                Intent intent = new Intent(mContext, LiveVideoPlayerActivity.class);
                                intent.putExtra("dvr", contentList.get(getAdapterPosition()).getDvrid());
                                intent.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                                intent.putExtra("content_type", contentType);
                                intent.putExtra("type_id", typeId);
                                intent.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                                intent.putExtra("video_id", contentList.get(getAdapterPosition()).getUid());
                                intent.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                                intent.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                                intent.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                                intent.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                                intent.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());
                                intent.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                                intent.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                                intent.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                                mContext.startActivity(intent);
                            } else if (contentList.get(getAdapterPosition()).getIs18plus() == 1 && !readPref.islogin()) {
                                Intent i = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(i);
                                ((Activity) mContext).finish();
                            } else {
                                // Only items without a usable dvrid that are not blocked by the
                                // 18+ check get here. The player opens with the same extras as
                                // above but without "dvr".
                                Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                                i.putExtra("content_desc", contentList.get(getAdapterPosition()).getLongdescription());
                                i.putExtra("content_title", contentList.get(getAdapterPosition()).getTitle());
                                i.putExtra("uid", contentList.get(getAdapterPosition()).getChannel());
                                i.putExtra("words", contentList.get(getAdapterPosition()).getKeywords().toString());
                                i.putExtra("type_id", typeId);
                                i.putExtra("channel_id", contentList.get(getAdapterPosition()).getChannel());
                                i.putExtra("total_views", contentList.get(getAdapterPosition()).getViews());
                                i.putExtra("total_likes", contentList.get(getAdapterPosition()).getLikes());
                                i.putExtra("total_dislikes", contentList.get(getAdapterPosition()).getDislikes());
                                i.putExtra("channel_name", contentList.get(getAdapterPosition()).getChannelname());
                                i.putExtra("is_18_plus", contentList.get(getAdapterPosition()).getIs18plus().toString());
                                i.putExtra("content_type", contentType);
                                i.putExtra("video_id", contentList.get(getAdapterPosition()).getUid());
                                mContext.startActivity(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up one item by uid and then opens the landing screen, the login screen or the player.
     * params[0] is the uid and params[1] is the tapped position as a string.
     */
    private class FetchContentTask extends AsyncTask<String, Void, String> {

        @Override
        protected synchronized String doInBackground(String... params) {

            // enqueue only schedules the request, so this callback runs after doInBackground has
            // already returned.
            RetrofitClient.retrofit.create(ApiInterface.class).getContentById(params[0]).enqueue(new Callback<ArrayList<HomeContentModel>>() {
                @Override
                public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                    if (response.isSuccessful()) {
                        // A response leads to a screen only when its first item has a title.
                        // Otherwise the tap has no visible effect.
                        if (response.body().get(0).getTitle() != null) {
                            contentList1 = response.body();
                            // Redoes the view-more test on the list the tap came from, using the
                            // position passed as a string. For example, featured videos with 6
                            // items and params[1] "5" gives true.
                            if (featured)
                                ifViewMore = Integer.valueOf(params[1]) == ListFeatured.size() - 1 && ListFeatured.size() > 3;
                            else
                                ifViewMore = Integer.valueOf(params[1]) == movieList.size() - 1 && movieList.size() > 3;
                            // Forced off for featured movies, matching their binding, which never
                            // draws a view-more tile.
                            if (featuredMovies)
                                ifViewMore = false;

                            if (ifViewMore) {
                                // The landing screen gets the fetched item's keywords and
                                // featuredType as its title, plus the "ifFeatured" flag.
                                Intent i = new Intent(mContext, LandingActivity.class);
                                i.putExtra("type_id", typeId);
                                i.putExtra("words", contentList1.get(0).getKeywords().toString());
                                i.putExtra("content_type", contentType);
                                i.putExtra("content_title", featuredType);
                                i.putExtra("video_id", contentList1.get(0).getUid());
                                i.putExtra("ifFeatured", true);
                                mContext.startActivity(i);
                            } else if (contentList1.get(0).getIs18plus() == 1 && !readPref.islogin()) {
                                Intent i = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(i);
                                ((Activity) mContext).finish();
                            } else {

                                // Every value comes from the fetched item, not from the tapped
                                // list, and the intent is marked "is_featured".
                                Intent i = new Intent(mContext, LiveVideoPlayerActivity.class);
                                i.putExtra("content_desc", contentList1.get(0).getLongdescription());
                                i.putExtra("content_title", contentList1.get(0).getTitle());
                                i.putExtra("is_featured", true);
                                i.putExtra("channel_id", contentList1.get(0).getChannel());
                                i.putExtra("uid", contentList1.get(0).getUid());
                                i.putExtra("is_18_plus", contentList1.get(0).getIs18plus().toString());
                                i.putExtra("words", contentList1.get(0).getKeywords().toString());
                                i.putExtra("type_id", typeId);
                                i.putExtra("channel_name", contentList1.get(0).getChannelname());
                                i.putExtra("content_type", contentType);
                                i.putExtra("video_id", contentList1.get(0).getUid());
                                i.putExtra("total_views", contentList1.get(0).getViews());
                                i.putExtra("total_likes", contentList1.get(0).getLikes());
                                i.putExtra("total_dislikes", contentList1.get(0).getDislikes());
                                mContext.startActivity(i);
                            }
                        }
                    } else {
                        // Only unsuccessful HTTP responses reach ErrorUtils. Transport failures
                        // end in onFailure, which tells the user, and no screen opens.
                        ErrorUtils.parseError(response);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                    Toast.makeText(mContext, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                }
            });

            // Returned at once, while the request may still be pending. onPostExecute adds nothing
            // beyond the base call.
            return params[1];
        }

        @Override
        protected synchronized void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }
}
