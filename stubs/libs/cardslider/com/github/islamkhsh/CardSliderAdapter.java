// Stand-in for com.github.islamkhsh:CardSlider (CardSliderAdapter), which Maven Central does not
// serve; only the members the app calls. Pages for an androidx ViewPager, each item's layout
// shown in a CardView.
package com.github.islamkhsh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import java.util.ArrayList;

public abstract class CardSliderAdapter<T> extends PagerAdapter {

  private static final float CARD_RADIUS_DP = 8f;
  private static final float CARD_ELEVATION_DP = 4f;

  private final ArrayList<T> items;

  public CardSliderAdapter(ArrayList<T> items) {
    this.items = items;
  }

  /** Fills the content view of the card at this position. */
  public abstract void bindView(int position, @NonNull View itemContentView, @Nullable T item);

  /** The layout of the content of the card at this position. */
  public abstract int getItemContentLayout(int position);

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  /** Builds the CardView of this position, adds it to the container and returns it. */
  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    CardView card = new CardView(container.getContext());
    float density = container.getResources().getDisplayMetrics().density;
    card.setRadius(CARD_RADIUS_DP * density);
    card.setCardElevation(CARD_ELEVATION_DP * density);
    card.setUseCompatPadding(true);
    View content = LayoutInflater.from(container.getContext())
        .inflate(getItemContentLayout(position), card, false);
    card.addView(content);
    bindView(position, content, items.get(position));
    container.addView(card);
    return card;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }
}
