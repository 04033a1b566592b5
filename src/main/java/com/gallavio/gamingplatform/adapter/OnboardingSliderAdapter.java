/*
 * Supplies the pages of a ViewPager onboarding slider from three parallel arrays of images,
 * headings and descriptions, indexed by page position. The pager reads getCount for the number of
 * pages. For each page it calls instantiateItem, which inflates slide_layout, fills it, adds it to
 * the container and returns it as the page key. isViewFromObject matches a view to that key, and
 * destroyItem later removes the same view.
 */
package com.gallavio.gamingplatform.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.gallavio.gamingplatform.R;

public class OnboardingSliderAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;

    public OnboardingSliderAdapter(Context context) {
        this.context = context;
    }

    public int[] onboarding_images = {
            R.drawable.ic_eat,
            R.drawable.ic_code,
            R.drawable.ic_sleep
    };

    public String[] onboarding_headings = {
            "GALLAVIO",
            "NETWORK",
            "PLAY"
    };

    public String[] onboarding_descriptions = {
            "EAT,SLEEP,GALLAVIO,REPEAT",
            "Collaborate and Network with gamers",
            "Play with Gallavio"
    };
    @Override
    public int getCount() {
        // The page count comes from the headings only, so the images and descriptions arrays must
        // be at least as long. Otherwise instantiateItem throws ArrayIndexOutOfBoundsException for
        // the later positions.
        return onboarding_headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object){
        // The key object is the inflated root view itself, so the cast assumes slide_layout's root
        // is a ConstraintLayout.
        return view == (ConstraintLayout)object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position){
        layoutInflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = layoutInflater.inflate(R.layout.slide_layout,container,false);
        // A new Typeface is created from the asset each time a page is instantiated, and both text
        // views share it.
        Typeface typeface= Typeface.createFromAsset(context.getAssets(),"CircularStd-Bold.otf");
        ImageView sliderImageView = (ImageView)view.findViewById(R.id.slider_img);
        TextView sliderHeadingView = (TextView)view.findViewById(R.id.slider_heading);
        TextView sliderDescriptionView = (TextView)view.findViewById(R.id.slider_description);

        sliderHeadingView.setTypeface(typeface);
        sliderDescriptionView.setTypeface(typeface);

        sliderImageView.setImageResource(onboarding_images[position]);
        sliderHeadingView.setText(onboarding_headings[position]);
        sliderDescriptionView.setText(onboarding_descriptions[position]);
        // The view must be added here and returned as the key so that isViewFromObject and
        // destroyItem can find it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){
        container.removeView((ConstraintLayout)object);
    }

}
