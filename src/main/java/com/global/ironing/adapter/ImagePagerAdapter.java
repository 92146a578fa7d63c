/*
 * Feeds a ViewPager with one page per offer. Each page is inflated from viewpager_offers, and
 * Picasso loads the offer's Android banner image into it, passing 10 to RoundedCornersTransform.
 * The inflated root view is itself the key object handed back to the pager. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.global.ironing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.global.ironing.R;
import com.global.ironing.model.DAOOffer;
import com.global.ironing.util.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    Context context;
    List<DAOOffer.Offer_detail> offer_detailList;
    private LayoutInflater layoutInflater;

    public ImagePagerAdapter(Context context, List<DAOOffer.Offer_detail> offer_detail) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.offer_detailList = offer_detail;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages instead of failing.
        if(offer_detailList!=null)
        {
           return offer_detailList.size();
        }
        else
        {
         return 0;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of viewpager_offers to be a LinearLayout. Any other root type
        // throws ClassCastException here and in destroyItem.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the view added to the
        // container is the same object returned as the page key.
        View view = layoutInflater.inflate(R.layout.viewpager_offers, container, false);

        ImageView imageView = view.findViewById(R.id.viewPagerItem_image1);
        Picasso.get().load(offer_detailList.get(position).getAndriod_banner_img()).transform(new RoundedCornersTransform(10)).into(imageView);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
