package com.app.features.view.fragment;

import com.app.core.platform.NetworkHandler;
import com.app.features.view.adapter.ExerciseAdapter;

/**
 * Sets the @Inject fields of WorkbookExerciseFragment; DaggerApplicationComponent calls these with
 * the values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class WorkbookExerciseFragment_MembersInjector {
    public static void injectNetworkHandler(WorkbookExerciseFragment instance, NetworkHandler networkHandler) {
        instance.networkHandler = networkHandler;
    }

    public static void injectExerciseAdapter(WorkbookExerciseFragment instance, ExerciseAdapter exerciseAdapter) {
        instance.exerciseAdapter = exerciseAdapter;
    }
}
