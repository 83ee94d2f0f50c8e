/*
 * Typed binding for the fragment_more_apps layout that exposes an image view and two text views as
 * public final fields. The static inflate and bind methods get instances through ViewDataBinding
 * with that layout id and cast the result. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;

public abstract class FragmentMoreAppsBinding extends ViewDataBinding {
    public final ImageView imageView22;
    public final TextView moreAppsLink;
    public final TextView textView22;

    /**
     * Views arrive by position, so this parameter order must match the casts the subclass makes
     * from its bindings array.
     */
    protected FragmentMoreAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView22, TextView moreAppsLink, TextView textView22) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView22 = imageView22;
        this.moreAppsLink = moreAppsLink;
        this.textView22 = textView22;
    }

    /**
     * When attachToRoot is true the inflated view is attached to root. When it is false, root only
     * supplies layout params.
     */
    public static FragmentMoreAppsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentMoreAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_apps, root, attachToRoot, component);
    }

    public static FragmentMoreAppsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false gives a view with no parent and no layout params,
        // and the caller must add it to a hierarchy.
        return (FragmentMoreAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_apps, null, false, component);
    }

    public static FragmentMoreAppsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreAppsBinding bind(View view, Object component) {
        // Wraps a view already inflated from fragment_more_apps instead of inflating a new one.
        return (FragmentMoreAppsBinding) bind(component, view, R.layout.fragment_more_apps);
    }
}
