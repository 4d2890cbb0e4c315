/*
 * Holds the seventeen text views of the nutrition facts layout, from the panel title to vitamin C,
 * for a data-binding subclass to fill from a SharedDataViewModel. The static inflate method
 * inflates fragment_recipe_nutrition_facts through ViewDataBinding.inflateInternal, which returns
 * the binding object created for that layout. The constructor only stores the views it is handed.
 * The view model reaches the subclass through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

/**
 * Base for the nutrition facts panel: the title and one text per nutrient, in the order of the facts label.
 */
public abstract class ItemDetailNutritionBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so the set of views is fixed
     * for the life of the binding.
     */
    @NonNull
    public final TextView amountPerServingText;
    @NonNull
    public final TextView calciumText;
    @NonNull
    public final TextView caloriesText;
    @NonNull
    public final TextView totalCarbohydratesText;
    @NonNull
    public final TextView cholesterolText;
    @NonNull
    public final TextView nutritionFactsTitle;
    @NonNull
    public final TextView totalFatText;
    @NonNull
    public final TextView dietaryFibreText;
    @NonNull
    public final TextView ironText;
    @NonNull
    public final TextView proteinText;
    @NonNull
    public final TextView saturatedFatText;
    @NonNull
    public final TextView servingSizeText;
    @NonNull
    public final TextView servingPerContainerText;
    @NonNull
    public final TextView sodiumText;
    @NonNull
    public final TextView transFatText;
    @NonNull
    public final TextView vitaminAText;
    @NonNull
    public final TextView vitaminCText;

    /**
     * Set through the subclass setViewModel.
     */
    protected SharedDataViewModel mViewModel;

    /**
     * The views are stored in parameter order, and all of them share the type TextView, so a
     * caller that swaps two arguments still compiles but fills the wrong nutrient. The 0 passed to
     * super means this binding observes no local fields.
     */
    public ItemDetailNutritionBinding(Object bindingComponent, View root, TextView amountPerServingText, TextView calciumText, TextView caloriesText, TextView totalCarbohydratesText, TextView cholesterolText, TextView nutritionFactsTitle, TextView totalFatText, TextView dietaryFibreText, TextView ironText, TextView proteinText, TextView saturatedFatText, TextView servingSizeText, TextView servingPerContainerText, TextView sodiumText, TextView transFatText, TextView vitaminAText, TextView vitaminCText) {
        super(bindingComponent, root, 0);
        this.amountPerServingText = amountPerServingText;
        this.calciumText = calciumText;
        this.caloriesText = caloriesText;
        this.totalCarbohydratesText = totalCarbohydratesText;
        this.cholesterolText = cholesterolText;
        this.nutritionFactsTitle = nutritionFactsTitle;
        this.totalFatText = totalFatText;
        this.dietaryFibreText = dietaryFibreText;
        this.ironText = ironText;
        this.proteinText = proteinText;
        this.saturatedFatText = saturatedFatText;
        this.servingSizeText = servingSizeText;
        this.servingPerContainerText = servingPerContainerText;
        this.sodiumText = sodiumText;
        this.transFatText = transFatText;
        this.vitaminAText = vitaminAText;
        this.vitaminCText = vitaminCText;
    }

    /**
     * Takes a nullable model, so implementations must allow for clearing it as well as setting it.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static ItemDetailNutritionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated view is added to root only when attachToRoot is true, and the binding is
        // created with the default DataBindingComponent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recipe_nutrition_facts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
