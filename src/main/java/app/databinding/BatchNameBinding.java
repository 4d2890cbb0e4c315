/*
 * Holds direct references to the five views of a batch-name card: an OK button, the root card, a
 * text field, an image and a label. Callers reach them without lookups, and the data-binding
 * subclass supplies the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BatchNameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final AppCompatEditText editTextBatchName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvBatchname;

  public BatchNameBinding(Object _bindingComponent, View _root,
      AppCompatButton btnOk, CardView rootCard, AppCompatEditText editTextBatchName,
      ImageView imageView2, TextView tvBatchname) {
    // Passing 0 tells the data-binding base class that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.rootCard = rootCard;
    this.editTextBatchName = editTextBatchName;
    this.imageView2 = imageView2;
    this.tvBatchname = tvBatchname;
  }
}
