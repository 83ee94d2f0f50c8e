package com.app.features.view.fragment;

import com.app.features.view.adapter.WorkbookInfoAdapter;

/**
 * Sets the @Inject fields of WorkbookFragment; DaggerApplicationComponent calls these with the
 * values it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class WorkbookFragment_MembersInjector {
    public static void injectWorkbookInfoAdapter(WorkbookFragment instance, WorkbookInfoAdapter workbookInfoAdapter) {
        instance.workbookInfoAdapter = workbookInfoAdapter;
    }
}
