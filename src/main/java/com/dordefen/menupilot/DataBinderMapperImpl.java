/*
 * Turns the root view of an inflated layout into the matching generated binding object, for 37
 * layouts of this app. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP,
 * which the static block fills once, to a local index from 1 to 37. getDataBinder switches on that
 * index, checks that the root view carries the exact tag string for that layout, and builds the
 * binding class named in that case. Ids missing from the table give null. The multi-view variant,
 * the tag lookup and the id-to-name lookup give no binding or name for any input.
 */
package com.dordefen.menupilot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AdminPasswordBinding;
import app.databinding.AdminPasswordBindingImpl;
import app.databinding.AnnouncementBindingImpl;
import app.databinding.AppInfoDialogBinding;
import app.databinding.BarcodeDialogBinding;
import app.databinding.BatchDetailBinding;
import app.databinding.BatchNameBindingImpl;
import app.databinding.BatchNameBindingImpl2;
import app.databinding.BatchPrintBindingImpl;
import app.databinding.CardResetBinding;
import app.databinding.CategoryDetailModifyBinding;
import app.databinding.CategoryDetailModifyBindingImpl;
import app.databinding.ColorPickerBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.CreateCategoryBinding;
import app.databinding.DeleteDialogBinding;
import app.databinding.HelpBindingImpl;
import app.databinding.HistoryBinding;
import app.databinding.HistoryCardBinding;
import app.databinding.HistoryDetailBinding;
import app.databinding.HistoryListBinding;
import app.databinding.LabelPrintBinding;
import app.databinding.LayoutMappingBindingImpl;
import app.databinding.NewItemBinding;
import app.databinding.NumberPickerBinding;
import app.databinding.NutritionFactsBindingImpl;
import app.databinding.PinEntryBinding;
import app.databinding.PrintSettingsBinding;
import app.databinding.PrintSettingsBindingImpl;
import app.databinding.PrinterBinding;
import app.databinding.RecipeListBinding;
import app.databinding.RenameBatchBinding;
import app.databinding.RenameBatchBinding2;
import app.databinding.SettingsBindingImpl;
import app.databinding.SupportTabBinding;
import app.databinding.TrainingListBinding;
import app.databinding.UserSettingsBinding;

/**
 * Holds no instance state: every lookup goes through the static table, so all instances behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Names the androidx base adapters mapper as the only dependency, with a new instance built on
   * each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for layoutId built over view, the layout's root, or null when layoutId is
   * not one of the 37 table entries. For example, R.layout.fragment_help looks up to 6 and selects
   * the LAYOUT_FRAGMENTHELP case. That case yields a HelpBindingImpl only if the view's tag equals
   * layout/fragment_help_0; any other tag throws IllegalArgumentException with the received tag in
   * the message.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, which is why local indices start at 1: 0
    // means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a tagless root fails with RuntimeException for every
      // known layout, whatever its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 37 table values has a case here, and each case either returns or throws. Once
      // the lookup succeeds, control never reaches the null at the end of the method.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADMINPASSCONFIG: {
          // The string literal is the receiver of equals and tag is already non-null; a tag of
          // another type, such as an Integer, fails the test and throws.
          if("layout/fragment_admin_pass_config_0".equals(tag)) {
            // This layout builds AdminPasswordBinding, while layout_admin_password in case 30
            // builds AdminPasswordBindingImpl; the two are separate classes, so editing one case
            // leaves the other unchanged.
            return new AdminPasswordBinding(bindingComponent, view);
          }
          // Throwing instead of returning null keeps a wrong tag from looking like an unknown
          // layout, which is what null signals at the end of the method.
          throw new IllegalArgumentException("The tag for fragment_admin_pass_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENTS: {
          if("layout/fragment_announcements_0".equals(tag)) {
            return new AnnouncementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcements is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATCHPRINT: {
          if("layout/fragment_batch_print_0".equals(tag)) {
            return new BatchPrintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_batch_print is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATCHPRINTDETAILNEW: {
          if("layout/fragment_batch_print_detail_new_0".equals(tag)) {
            return new BatchDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_batch_print_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISPLAYSETTINGS: {
          if("layout/fragment_display_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_display_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if("layout/fragment_help_0".equals(tag)) {
            return new HelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new HistoryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYDETAILS: {
          if("layout/fragment_history_details_0".equals(tag)) {
            return new HistoryCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMADD: {
          if("layout/fragment_item_add_0".equals(tag)) {
            // fragment_item_add builds CategoryDetailModifyBindingImpl, and fragment_item_modify
            // in case 11 builds CategoryDetailModifyBinding.
            return new CategoryDetailModifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMDETAILPRINT: {
          if("layout/fragment_item_detail_print_0".equals(tag)) {
            // fragment_item_detail_print builds PrintSettingsBinding; layout_user_initial in case
            // 36 builds PrintSettingsBindingImpl.
            return new PrintSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_detail_print is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMMODIFY: {
          if("layout/fragment_item_modify_0".equals(tag)) {
            return new CategoryDetailModifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONCONFIG: {
          if("layout/fragment_location_config_0".equals(tag)) {
            return new UserSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINTCONFIG: {
          if("layout/fragment_print_config_0".equals(tag)) {
            return new LayoutMappingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPE: {
          if("layout/fragment_recipe_0".equals(tag)) {
            return new RecipeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPENUTRITIONFACTS: {
          if("layout/fragment_recipe_nutrition_facts_0".equals(tag)) {
            return new NutritionFactsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_nutrition_facts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCONFIRMPIN: {
          if("layout/fragment_settings_confirm_pin_0".equals(tag)) {
            return new PinEntryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_confirm_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if("layout/fragment_support_0".equals(tag)) {
            return new SupportTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINING: {
          if("layout/fragment_training_0".equals(tag)) {
            return new TrainingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_training is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUTILITYPRINT: {
          if("layout/fragment_utility_print_0".equals(tag)) {
            return new PrinterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_utility_print is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYCARDDETAILS: {
          if("layout/history_card_details_0".equals(tag)) {
            return new HistoryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYLISTLAYOUT: {
          if("layout/history_list_layout_0".equals(tag)) {
            return new HistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for history_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYDETAILLIST: {
          if("layout/item_history_detail_list_0".equals(tag)) {
            return new LabelPrintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYLABELDIALOG: {
          if("layout/key_label_dialog_0".equals(tag)) {
            return new BarcodeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for key_label_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABOUTDIALOG: {
          if("layout/layout_about_dialog_0".equals(tag)) {
            return new AppInfoDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_about_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDCATEGORY: {
          if("layout/layout_add_category_0".equals(tag)) {
            return new CreateCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDCATEGORYNEW: {
          if("layout/layout_add_category_new_0".equals(tag)) {
            return new ColorPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_category_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDITEMBATCHNEW: {
          if("layout/layout_add_item_batch_new_0".equals(tag)) {
            // layout_add_item_batch_new builds RenameBatchBinding, and layout_rename_dialog in
            // case 35 builds RenameBatchBinding2.
            return new RenameBatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_item_batch_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDITEMCATEGORY: {
          if("layout/layout_add_item_category_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDITEMCATEGORYNEW: {
          if("layout/layout_add_item_category_new_0".equals(tag)) {
            return new NewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_item_category_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADMINPASSWORD: {
          if("layout/layout_admin_password_0".equals(tag)) {
            return new AdminPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_admin_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOPYBATCH: {
          if("layout/layout_copy_batch_0".equals(tag)) {
            // layout_copy_batch builds BatchNameBindingImpl; layout_new_batch in case 33 builds
            // BatchNameBindingImpl2.
            return new BatchNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_copy_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELETEBATCH: {
          if("layout/layout_delete_batch_0".equals(tag)) {
            return new DeleteDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_delete_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWBATCH: {
          if("layout/layout_new_batch_0".equals(tag)) {
            return new BatchNameBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_batch is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNUMBERPICKER: {
          if("layout/layout_number_picker_0".equals(tag)) {
            return new NumberPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_number_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRENAMEDIALOG: {
          if("layout/layout_rename_dialog_0".equals(tag)) {
            return new RenameBatchBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_rename_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINITIAL: {
          if("layout/layout_user_initial_0".equals(tag)) {
            return new PrintSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINITIALCLEARDIALOG: {
          // This tag follows the resource name layout_userinitial_clear_dialog, while case 36
          // expects layout/layout_user_initial_0. Swapping the two strings would make both layouts
          // throw.
          if("layout/layout_userinitial_clear_dialog_0".equals(tag)) {
            return new CardResetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_userinitial_clear_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id outside the table.
    return null;
  }

  /** No binding of this app includes another by tag, so no tag names one of its layouts. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** The base adapters mapper names the data-binding ids; this app declares none of its own. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Takes the root views of a layout whose root is several views, in order. An empty array gives
   * null at once. Otherwise only the first view's tag is read, and for a known layout a null tag
   * throws RuntimeException. Every other path returns null, so this method builds no binding for
   * any of the 37 layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: a result of 0 means the layout is not in the table,
    // and then the tag is never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Local indices run from 1 to 37 with no gaps or repeats, and 0 is left free because the table
   * returns it for missing keys. Each index is a switch label in getDataBinder and a value in the
   * lookup table.
   */
  private static final int LAYOUT_FRAGMENTADMINPASSCONFIG = 1;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENTS = 2;

  private static final int LAYOUT_FRAGMENTBATCHPRINT = 3;

  private static final int LAYOUT_FRAGMENTBATCHPRINTDETAILNEW = 4;

  private static final int LAYOUT_FRAGMENTDISPLAYSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTHELP = 6;

  private static final int LAYOUT_FRAGMENTHISTORY = 7;

  private static final int LAYOUT_FRAGMENTHISTORYDETAILS = 8;

  private static final int LAYOUT_FRAGMENTITEMADD = 9;

  private static final int LAYOUT_FRAGMENTITEMDETAILPRINT = 10;

  private static final int LAYOUT_FRAGMENTITEMMODIFY = 11;

  private static final int LAYOUT_FRAGMENTLOCATIONCONFIG = 12;

  private static final int LAYOUT_FRAGMENTPRINTCONFIG = 13;

  private static final int LAYOUT_FRAGMENTRECIPE = 14;

  private static final int LAYOUT_FRAGMENTRECIPENUTRITIONFACTS = 15;

  private static final int LAYOUT_FRAGMENTSETTINGSCONFIRMPIN = 16;

  private static final int LAYOUT_FRAGMENTSUPPORT = 17;

  private static final int LAYOUT_FRAGMENTTRAINING = 18;

  private static final int LAYOUT_FRAGMENTUTILITYPRINT = 19;

  private static final int LAYOUT_HISTORYCARDDETAILS = 20;

  private static final int LAYOUT_HISTORYLISTLAYOUT = 21;

  private static final int LAYOUT_ITEMHISTORYDETAILLIST = 22;

  private static final int LAYOUT_KEYLABELDIALOG = 23;

  private static final int LAYOUT_LAYOUTABOUTDIALOG = 24;

  private static final int LAYOUT_LAYOUTADDCATEGORY = 25;

  private static final int LAYOUT_LAYOUTADDCATEGORYNEW = 26;

  private static final int LAYOUT_LAYOUTADDITEMBATCHNEW = 27;

  private static final int LAYOUT_LAYOUTADDITEMCATEGORY = 28;

  private static final int LAYOUT_LAYOUTADDITEMCATEGORYNEW = 29;

  private static final int LAYOUT_LAYOUTADMINPASSWORD = 30;

  private static final int LAYOUT_LAYOUTCOPYBATCH = 31;

  private static final int LAYOUT_LAYOUTDELETEBATCH = 32;

  private static final int LAYOUT_LAYOUTNEWBATCH = 33;

  private static final int LAYOUT_LAYOUTNUMBERPICKER = 34;

  private static final int LAYOUT_LAYOUTRENAMEDIALOG = 35;

  private static final int LAYOUT_LAYOUTUSERINITIAL = 36;

  /**
   * 37 is the highest index and matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. A new
   * layout needs a new index, a put in the static block and a case in getDataBinder. Without the
   * put, the lookup misses and the method returns null; without the case, it also returns null.
   */
  private static final int LAYOUT_LAYOUTUSERINITIALCLEARDIALOG = 37;

  // Maps layout resource ids to the local indices switched on in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Filled once when the class loads, so every getDataBinder call sees all entries. Each
    // R.layout id appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_pass_config, LAYOUT_FRAGMENTADMINPASSCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcements, LAYOUT_FRAGMENTANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_batch_print, LAYOUT_FRAGMENTBATCHPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_batch_print_detail_new, LAYOUT_FRAGMENTBATCHPRINTDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_display_settings, LAYOUT_FRAGMENTDISPLAYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_details, LAYOUT_FRAGMENTHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_add, LAYOUT_FRAGMENTITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_detail_print, LAYOUT_FRAGMENTITEMDETAILPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_modify, LAYOUT_FRAGMENTITEMMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_config, LAYOUT_FRAGMENTLOCATIONCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_config, LAYOUT_FRAGMENTPRINTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe, LAYOUT_FRAGMENTRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_nutrition_facts, LAYOUT_FRAGMENTRECIPENUTRITIONFACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_confirm_pin, LAYOUT_FRAGMENTSETTINGSCONFIRMPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training, LAYOUT_FRAGMENTTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_utility_print, LAYOUT_FRAGMENTUTILITYPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_card_details, LAYOUT_HISTORYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_list_layout, LAYOUT_HISTORYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_detail_list, LAYOUT_ITEMHISTORYDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_label_dialog, LAYOUT_KEYLABELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_about_dialog, LAYOUT_LAYOUTABOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_category, LAYOUT_LAYOUTADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_category_new, LAYOUT_LAYOUTADDCATEGORYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_item_batch_new, LAYOUT_LAYOUTADDITEMBATCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_item_category, LAYOUT_LAYOUTADDITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_item_category_new, LAYOUT_LAYOUTADDITEMCATEGORYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_admin_password, LAYOUT_LAYOUTADMINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_copy_batch, LAYOUT_LAYOUTCOPYBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delete_batch, LAYOUT_LAYOUTDELETEBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_batch, LAYOUT_LAYOUTNEWBATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_picker, LAYOUT_LAYOUTNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rename_dialog, LAYOUT_LAYOUTRENAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_initial, LAYOUT_LAYOUTUSERINITIAL);
    // After this last entry the table holds 37 keys, the same as its initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_userinitial_clear_dialog, LAYOUT_LAYOUTUSERINITIALCLEARDIALOG);
  }
}
