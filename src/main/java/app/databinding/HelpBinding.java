/*
 * Abstract data-binding base for the help screen. It keeps the card, close icon, included
 * empty-state layout, title and web view, plus the view model that a subclass stores in
 * setViewModel. inflate builds a concrete instance from the fragment_help layout.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class HelpBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * HelpBindingImpl.setViewModel writes this field, and the title text is read from it each time
   * bindings run.
   */
  public SharedDataViewModel mViewModel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView closeDialog;

  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView wvHelp;

  static {
    DEFAULT_VALUE = 0;
  }

  public HelpBinding(Object _bindingComponent, View _root,
      CardView cardView, AppCompatImageView closeDialog, NoDataBinding noData, TextView titleText,
      WebView wvHelp) {
    // Passing 0 means the base class tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.closeDialog = closeDialog;
    this.noData = noData;
    this.titleText = titleText;
    this.wvHelp = wvHelp;
  }

  public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component; the returned object is the concrete
        // subclass registered for fragment_help.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
