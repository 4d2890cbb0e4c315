package app.nav;

/**
 * Fragment-component hook for RecipeVideosFragment, which has no injected fields.
 */
public interface RecipeVideosFragmentComponent {
    void inject();
}
