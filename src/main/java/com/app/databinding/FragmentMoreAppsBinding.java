package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;

/**
 * Typed view handles for R.layout.fragment_more_apps. The concrete subclass maps each field to its
 * view.
 */
public abstract class FragmentMoreAppsBinding extends ViewDataBinding {
    public final ImageView imageView22;
    public final TextView moreAppsLink;
    public final TextView textView22;

    /**
     * Argument order is positional. FragmentMoreAppsBindingImpl passes its mapped views in exactly
     * this order, so reordering parameters here swaps views there.
     */
    protected FragmentMoreAppsBinding(Object obj, View view, int i, ImageView imageView22, TextView moreAppsLink, TextView textView22) {
        super(obj, view, i);
        this.imageView22 = imageView22;
        this.moreAppsLink = moreAppsLink;
        this.textView22 = textView22;
    }

    /**
     * When z is true the inflated root is attached to viewGroup. When it is false, viewGroup only
     * supplies layout params.
     */
    public static FragmentMoreAppsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentMoreAppsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_more_apps, viewGroup, z, obj);
    }

    public static FragmentMoreAppsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return (FragmentMoreAppsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_more_apps, null, false, obj);
    }

    public static FragmentMoreAppsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding bind(View view, Object obj) {
        // Fails if the view was not inflated from fragment_more_apps.
        return (FragmentMoreAppsBinding) bind(obj, view, R.layout.fragment_more_apps);
    }
}
