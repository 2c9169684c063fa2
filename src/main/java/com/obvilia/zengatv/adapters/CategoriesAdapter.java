/*
 * Shows categories in a RecyclerView, each row holding a name and a poster loaded with Picasso,
 * and opens LandingActivity for the tapped category. The caller supplies the type id, the category
 * list and the row count. A tap reads the category at the row's current adapter position.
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

import com.squareup.picasso.Picasso;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.LandingActivity;
import com.obvilia.zengatv.models.CategoriesModel;
import com.obvilia.zengatv.utils.FontChangeCrawler;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.DataObjectHolder> {

    private Context mContext;
    private ArrayList<CategoriesModel> categoryList;
    private String playlistId;
    /**
     * Row count reported to RecyclerView, taken as given from the caller rather than from
     * categoryList, so callers must pass a value no larger than the list size because
     * onBindViewHolder indexes the list with every position below it.
     */
    private int count;
    private View allCatBottom;
    /**
     * Sent unchanged as the type_id extra on every tap.
     */
    String typeId;
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView categoryName;
        ImageView categoryImage;
        RelativeLayout categoryItem;

        public DataObjectHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.category_name);
            categoryImage = itemView.findViewById(R.id.category_image);
            categoryItem = itemView.findViewById(R.id.category_item);
            categoryItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v == categoryItem) {
               Intent i = new Intent(mContext, LandingActivity.class);
              i.putExtra("type_id",typeId);
                // The category name goes out twice, as the search words and as the displayed
                // category name, while content_type is fixed to Trending for every category.
                i.putExtra("words",categoryList.get(getAdapterPosition()).getName());
                i.putExtra("content_type","Trending");
                i.putExtra("category_name",categoryList.get(getAdapterPosition()).getName());
                mContext.startActivity(i);

            }

        }
    }

    public CategoriesAdapter(String typeId,Context context, ArrayList<CategoriesModel> categories, int count) {
        this.mContext = context;
        this.categoryList = categories;
        this.count = count;
        this.typeId = typeId;
    }


    @Override
    public CategoriesAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        // Each inflated row goes through FontChangeCrawler to apply the Lato font from assets; the
        // cast requires the layout root to be a ViewGroup.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) view);
        return new CategoriesAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        holder.categoryName.setText(categoryList.get(position).getName());
        // The poster URL is the category uid plus .jpg under a fixed 320x180 image path, so uid
        // abc gives …/abc.jpg; Picasso shows the placeholder until the image loads.
        String poster = "https://cdn.example/images/320x180/"+categoryList.get(position).getUid()+".jpg";
        Picasso.with(mContext).load(poster).placeholder(R.mipmap.placeholder).into(holder.categoryImage);

    }


    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position and inflates a fresh row, with font replacement, for each
        // new one.
        return position;
    }
}
