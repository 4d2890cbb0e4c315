/*
 * Forwards a click to MainActivity.showAppVersion with the text and image views captured at
 * construction, so one listener always updates the same pair of views. The clicked view itself is
 * ignored.
 */
package app.di;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordefen.menupilot.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public final TextView textView;

  public final ImageView imageView;

  public MainActivityClickListener(MainActivity activity, TextView textView, ImageView imageView) {
    this.activity = activity;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  public final void onClick(View param) {
    activity.showAppVersion(textView, imageView);
  }
}
