/*
 * Full-screen image viewer: the image URLs and the start index travel in the intent, and a
 * ViewPager shows one Fresco image per page. A text view shows the position as "n/total". Pages
 * are built on demand and removed when the pager drops them, and a tap on any image closes the
 * screen. The counter is updated by the page listener, which does not fire for the opening page,
 * so onCreateNew also writes it once after choosing the start index.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览: swipes through a post's images, starting at the tapped one; a tap closes it.
 */
public class HnCommunityLookMaxImageActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    private List<String> mImages;

    /**
     * Copies the list into an ArrayList because the intent carries string lists only as ArrayList
     * extras; this lets callers pass a singleton list.
     */
    public static void luncher(Activity context, List<String> images, int position) {
        context.startActivity(new Intent(context, HnCommunityLookMaxImageActivity.class)
                .putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(images))
                .putExtra(EXTRA_POSITION, position));
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_look_image;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing extra becomes an empty list, so getCount and the counter both work with zero
        // pages.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        final TextView index = findViewById(R.id.mHpTvIndex);
        ViewPager pager = findViewById(R.id.mHpPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the image view itself as the page key, so an identity
                // match is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new view, with nothing reused; destroyItem removes the view the
                // pager hands back.
                FrescoImageView image = new FrescoImageView(container.getContext());
                FrescoExtKt.setControllerDefUrl(image, mImages.get(position));
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + mImages.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // An out-of-range start falls back to the first image: with 3 images, position 5 or -1
        // opens image 1, shown as 1/3.
        if (position < 0 || position >= mImages.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // An empty list shows no counter rather than "1/0".
        index.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    @Override
    public void getInitData() {
    }
}
