/*
 * Click listener bound to MainActivity with a mode. Mode 0 opens the add-category dialog, and any
 * other mode opens the user popup menu anchored on the toolbar. Both paths call
 * refreshHomeFragment first. The popup forces item icons through reflection, sets localised titles
 * for the about and logout items, and hands item clicks to ToolbarMenuListener.
 */
package app.di;

import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.InputRowBinding;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Category;
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener{
    public final MainActivity activity;
    public final int mode;
    @Override
    public final void onClick(View view){
        switch (this.mode){
            case 0:
                MainActivity mainActivity=this.activity;
                mainActivity.refreshHomeFragment();
                AddCategoryDialogFragment.DialogListener categoryDialogListener=mainActivity.categoryDialogListner;
                ArrayList<Category> categoryList=mainActivity.categoryList;
                // The dialog gets the activity's listener and category list as they stand at the
                // moment of the click.
                DialogFragment fragment=new AddCategoryDialogFragment(categoryDialogListener,categoryList);
                FragmentManager fragmentManager=mainActivity.getSupportFragmentManager();
                // show() adds the dialog in this transaction and commits it, with no tag.
                fragment.show(fragmentManager.beginTransaction(),null);
            break;
            default:
                MainActivity mainActivity2=this.activity;
                mainActivity2.refreshHomeFragment();
                InputRowBinding toolbarBinding=mainActivity2.toolbarBinding;
                ConstraintLayout rootLayout=toolbarBinding.root;
                // The popup lines up with the end edge of the toolbar root layout.
                PopupMenu popupMenu=new PopupMenu(mainActivity2,rootLayout,Gravity.END);
                // force the popup helper to show item icons
                try {
                    Field[] declaredFields=popupMenu.getClass().getDeclaredFields();
                    for (Field field:declaredFields){
                        // Only the first field named mPopup is used; the loop breaks after calling
                        // setForceShowIcon on it.
                        if (Intrinsics.areEqual("mPopup",field.getName())){
                            field.setAccessible(true);
                            Object popupHelper=field.get(popupMenu);
                            // Looks up the public setForceShowIcon(boolean) on the helper's
                            // runtime class; a missing method throws NoSuchMethodException.
                            Method method=Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon",boolean.class);
                            method.invoke(popupHelper,Boolean.TRUE);
                            break;
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // The menu must be inflated before findItem, which returns null for an absent id;
                // a null item would throw at setTitle.
                popupMenu.getMenuInflater().inflate(R.menu.user_menu,popupMenu.getMenu());
                Menu menu=popupMenu.getMenu();MenuItem menuItem=menu.findItem(R.id.iv_abt);
                SharedDataViewModel sharedDataViewModel=mainActivity2.getSharedDataViewModel();
                // The lookup gets the key and the app's own resource text for it.
                menuItem.setTitle(sharedDataViewModel.getLocalisedString("about_title",mainActivity2.getString(R.string.about_title)));
                Menu menu2=popupMenu.getMenu();MenuItem menuItem2=menu2.findItem(R.id.iv_logout);
                SharedDataViewModel sharedDataViewModel2=mainActivity2.getSharedDataViewModel();
                menuItem2.setTitle(sharedDataViewModel2.getLocalisedString("menu_logout",mainActivity2.getString(R.string.menu_logout)));
                // Titles and the listener are set before show(), so the popup opens with the
                // localised text already in place.
                popupMenu.setOnMenuItemClickListener(new ToolbarMenuListener(mainActivity2));
                popupMenu.show();
            break;
        }
    }
    public MenuClickListener(MainActivity activity,int mode){
        this.mode=mode;
        this.activity=activity;
    }
}
