/*
 * Holds typed references to the widgets of the item-detail print layout, so callers reach each
 * widget through a field instead of looking it up by id. A concrete subclass passes every view
 * into the constructor and implements setViewModel. The static inflate method has the data binding
 * library inflate the layout and returns the resulting binding as this type. The only state is the
 * final view fields plus the public viewModel field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class ActionDialogBaseBinding extends ViewDataBinding {
   
   @NonNull
   public final Button btnFirst;
   
   @NonNull
   public final Button btnSecond;
   
   @NonNull
   public final Button btnThird;
   
   @NonNull
   public final TextView textFirst;
   
   @NonNull
   public final TextView textSecond;
   
   @NonNull
   public final AppCompatEditText editFirst;
   
   @NonNull
   public final AppCompatTextView labelFirst;
   
   @NonNull
   public final AppCompatEditText editSecond;
   
   @NonNull
   public final AppCompatTextView labelSecond;
   
   @NonNull
   public final AppCompatTextView labelThird;
   
   @NonNull
   public final AppCompatTextView labelFourth;
   
   @NonNull
   public final View dividerView;
   
   @NonNull
   public final AppCompatRadioButton radioHeader;
   
   @NonNull
   public final RadioButton radioFirst;
   
   @NonNull
   public final RadioButton radioSecond;
   
   @NonNull
   public final RadioButton radioThird;
   
   @NonNull
   public final AppCompatTextView labelFifth;
   
   @NonNull
   public final RelativeLayout rootLayout;
   
   /**
    * Plain public field with no change notification, so assigning it directly does not schedule a
    * rebind.
    */
   public SharedDataViewModel viewModel;
   
   /**
    * Passed to the superclass as its count of observed local fields, so zero means this binding
    * registers no observable fields.
    */
   public static final int viewModelId = 0;
   
   /**
    * Arguments are stored by position. Three Buttons, two TextViews, two AppCompatEditTexts, five
    * AppCompatTextViews and three RadioButtons share types, so a swap within one type still
    * compiles and silently wires the wrong widget to a field.
    */
   public ActionDialogBaseBinding(Object bindingComponent, View root, Button btnFirst, Button btnSecond, Button btnThird, TextView textFirst, TextView textSecond, AppCompatEditText editFirst, AppCompatTextView labelFirst, AppCompatEditText editSecond, AppCompatTextView labelSecond, AppCompatTextView labelThird, AppCompatTextView labelFourth, View dividerView, AppCompatRadioButton radioHeader, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, AppCompatTextView labelFifth, RelativeLayout rootLayout) {
      super(bindingComponent, root, viewModelId);
      this.btnFirst = btnFirst;
      this.btnSecond = btnSecond;
      this.btnThird = btnThird;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.editFirst = editFirst;
      this.labelFirst = labelFirst;
      this.editSecond = editSecond;
      this.labelSecond = labelSecond;
      this.labelThird = labelThird;
      this.labelFourth = labelFourth;
      this.dividerView = dividerView;
      this.radioHeader = radioHeader;
      this.radioFirst = radioFirst;
      this.radioSecond = radioSecond;
      this.radioThird = radioThird;
      this.labelFifth = labelFifth;
      this.rootLayout = rootLayout;
   }

	public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

   @NonNull
   public static ActionDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // inflateInternal returns the binding the library generated for fragment_item_detail_print,
      // cast to this type. That generated class must therefore extend this one, or the call fails
      // with a ClassCastException. The component comes from DataBindingUtil and is null unless a
      // default was set.
      return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_detail_print, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
