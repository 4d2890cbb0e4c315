package traininginjectors;

/**
 * Fragment-component hook for TrainingVideosFragment, which has no injected fields.
 */
public interface TrainingVideosFragment_GeneratedInjector {
    void injectTrainingVideosFragment();
}
