/*
 * Holds typed references to the views of the user-initial print settings card. These are an OK
 * button, a card, two edit fields, an image, a radio group with two radio buttons and a label, all
 * set once by a subclass constructor. The static inflate method returns the library's generated
 * binding for layout_user_initial as this type.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PrintSettingsBinding2 extends ViewDataBinding {
   /**
    * Set to zero in the static block. The constructor passes its own literal zero to the
    * superclass rather than reading this field.
    */
   public static final int localFieldCount;

   @NonNull
   public final MaterialButton btnOk;
   
   @NonNull
   public final CardView cardView;
   
   @NonNull
   public final AppCompatEditText editTextName;
   
   @NonNull
   public final AppCompatEditText edtUserInitial;
   
   @NonNull
   public final ImageView imageView;
   
   @NonNull
   public final RadioButton radioDifferent;
   
   @NonNull
   public final RadioButton radioLoggedIn;
   
   @NonNull
   public final RadioGroup rdoPrintType;
   
   @NonNull
   public final TextView tvUserInitial;

   static {
      localFieldCount = 0;
   }
   
   /**
    * Parameters are named after their types, so only position decides the mapping. The first edit
    * text becomes editTextName and the second edtUserInitial; the first radio button becomes
    * radioDifferent and the second radioLoggedIn. Swapping two of the same type still compiles.
    */
   public PrintSettingsBinding2(Object obj, View view, MaterialButton materialButton, CardView cardView, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, ImageView imageView2, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView textView) {
      super(obj, view, 0);
      this.btnOk = materialButton;
      this.cardView = cardView;
      this.editTextName = appCompatEditText;
      this.edtUserInitial = appCompatEditText2;
      this.imageView = imageView2;
      this.radioDifferent = radioButton;
      this.radioLoggedIn = radioButton2;
      this.rdoPrintType = radioGroup;
      this.tvUserInitial = textView;
   }

    @NonNull
    public static PrintSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding generated for layout_user_initial is returned through an implicit cast, so
        // that class must extend this one, or the call throws a ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_initial, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
