/*
 * Plain holder for the views of a card with three images, a relative layout, a text view, a tab
 * layout and a ViewPager2. Unlike the other bindings here, it does not extend ViewDataBinding and
 * has no inflate or bind method. Whoever constructs it must find the views and pass them in.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 {
   
    
    @NonNull
    public final CardView cardView;
   
    @NonNull
    public final ImageView imageViewFirst;

    @NonNull
    public final ImageView imageViewSecond;
   
    @NonNull
    public final ImageView imageViewThird;
   
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView;
   
    @NonNull
    public final TabLayout tabLayout;
   
    @NonNull
    public final ViewPager2 viewPager;
   
   /**
    * Arguments are stored by position, and three ImageView parameters share a type. Swapping two
    * of them compiles and puts the wrong image in a field.
    */
   public TabPagerBinding4(@NonNull CardView cardView, @NonNull ImageView imageViewFirst, @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewThird, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
      this.cardView = cardView;
      this.imageViewFirst = imageViewFirst;
      this.imageViewSecond = imageViewSecond;
      this.imageViewThird = imageViewThird;
      this.relativeLayout = relativeLayout;
      this.textView = textView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

}
