package com.obvilia.zengatv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.activities.HomeScreenActivity;
import com.obvilia.zengatv.models.BannerContentModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home banner carousel: one poster image a page, in the order of the poster list. HomeScreenActivity
 * has no callback for a banner tap, so a tap does nothing.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> posterList;

    /**
     * The banner list and the position-to-type map ("Channel" or "Live") are taken for the same
     * positions as posterList; only the posters are shown.
     */
    public ViewPagerAdapter(Context context, HomeScreenActivity activity, ArrayList<BannerContentModel> bannerList,
                            HashMap<Integer, String> bannerTypes, ArrayList<String> posterList) {
        this.mContext = context;
        this.posterList = posterList;
    }

    @Override
    public int getCount() {
        return posterList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_item, container, false);
        ImageView bannerImage = view.findViewById(R.id.banner_item_image);
        Glide.with(mContext.getApplicationContext())
                .load(posterList.get(position))
                .thumbnail(Glide.with(mContext.getApplicationContext()).load(R.mipmap.placeholder))
                .into(bannerImage);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
