/*
 * Opens the articles list for one category when a department row is tapped, replacing the articles
 * frame with an ArticlesFragment that gets the category id and name as arguments.
 */
package app.chat.cards;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.DepartmentListener;
import app.livechat.ViewIds;
import chat.model.CategoryInfo;
import com.zoho.livechat.android.ui.fragments.ArticlesCategoryFragment;
import com.zoho.livechat.android.ui.fragments.ArticlesFragment;

public final class ArticleCategoryClickListener implements View.OnClickListener {
    public final DepartmentViewHolder departmentHolder;
    public final CategoryInfo category;

    public ArticleCategoryClickListener(DepartmentViewHolder departmentHolder, CategoryInfo category) {
        this.departmentHolder = departmentHolder;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        DepartmentListener listener = departmentHolder.listener;
        // Taps do nothing when the row has no listener. Otherwise the listener must be an
        // ArticlesCategoryFragment.CategoryListener, or the cast throws.
        if (listener != null) {
            ArticlesCategoryFragment.CategoryListener categoryListener = (ArticlesCategoryFragment.CategoryListener) listener;
            Bundle bundle = new Bundle();
            bundle.putString("category_id", category.id);
            bundle.putString("title", category.name);
            Fragment fragment = new ArticlesFragment();
            fragment.setArguments(bundle);
            // requireActivity throws if the listener's owner fragment isn't attached to an
            // activity.
            FragmentManager fragmentManager = categoryListener.owner.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.siq_article_base_frame, fragment, ArticlesFragment.class.getName());
            // Adding to the back stack lets Back return to the category list. The class name
            // serves as both the fragment tag and the back stack name.
            transaction.addToBackStack(ArticlesFragment.class.getName());
            transaction.commit();
        }
    }
}
