package traininginjectors;

/**
 * Fragment-component hook for TrainingFragment, which has no injected fields.
 */
public interface TrainingFragment_GeneratedInjector {
    void injectTrainingFragment();
}
