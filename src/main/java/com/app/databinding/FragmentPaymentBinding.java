/*
 * Typed binding for the fragment_payment layout that exposes its 48 views as public final fields,
 * so callers reach containers, prices and texts directly. The protected constructor receives every
 * view by position and only stores it. The static inflate and bind methods get instances through
 * ViewDataBinding using R.layout.fragment_payment and cast the result. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated counterpart. This class
 * holds no state beyond these references. The visibility rules for textView1 to textView4 are in
 * FragmentPaymentBindingImpl.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
    /**
     * The view set is fixed by the layout, so adding a field also means adding a constructor
     * parameter and a matching slot cast in the subclass.
     */
    public final TextView bottomPaymentText;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout7;
    /**
     * The guidelines, like paymentBarrier, are ConstraintLayout positioning helpers that draw
     * nothing; moving one shifts the views constrained to it.
     */
    public final Guideline guideline46;
    public final Guideline guideline47;
    public final Guideline guideline473;
    public final Guideline guideline48;
    public final Guideline guideline49;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    /**
     * Nothing in this class sets pageTitle's text, so its content comes from the layout or from
     * callers.
     */
    public final TextView pageTitle;
    public final Barrier paymentBarrier;
    /**
     * Two plan groups are exposed: a double container with yearly and monthly parts and a triple
     * container with yearly, monthly and lifetime parts. Each group has its own price and
     * free-trail text views.
     */
    public final ConstraintLayout paymentDoubleContainer;
    public final TextView paymentDoubleFreeTrail;
    /**
     * Declared as a plain View rather than a widget type, so only View methods are usable without
     * a cast.
     */
    public final View paymentDoubleFreeTrailSeparator;
    public final ConstraintLayout paymentDoubleMonthlyContainer;
    public final TextView paymentDoubleMonthlyPrice;
    public final ConstraintLayout paymentDoubleYearlyContainer;
    public final TextView paymentDoubleYearlyPrice;
    public final TextView paymentDoubleYearlyPricePerMonth;
    public final TextView paymentDoubleYearlySavePercent;
    public final ConstraintLayout paymentTripleContainer;
    public final TextView paymentTripleFreeTrail;
    public final ConstraintLayout paymentTripleLifetimeContainer;
    public final TextView paymentTripleLifetimePrice;
    public final ConstraintLayout paymentTripleMontlyContainer;
    public final TextView paymentTripleMontlyPrice;
    public final ConstraintLayout paymentTripleYearlyContainer;
    public final TextView paymentTripleYearlyPrice;
    public final TextView paymentTripleYearlyPricePerMonth;
    public final TextView paymentTripleYearlySavePercent;
    public final TextView privacyText;
    public final TextView termsText;
    /**
     * textView1 to textView4 are the views whose visibility the subclass sets from string
     * resources on each bind; the other numbered text views are only stored.
     */
    public final TextView textView1;
    public final TextView textView12;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView32;
    public final TextView textView36;
    public final TextView textView37;
    public final TextView textView39;
    public final TextView textView4;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView45;
    public final TextView textView50;

    /**
     * The parameter list is positional and long. FragmentPaymentBindingImpl casts each bindings slot
     * to the type at the same position here, so inserting or reordering a parameter breaks the
     * casts or swaps views.
     */
    protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomPaymentText, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout7, Guideline guideline46, Guideline guideline47, Guideline guideline473, Guideline guideline48, Guideline guideline49, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView pageTitle, Barrier paymentBarrier, ConstraintLayout paymentDoubleContainer, TextView paymentDoubleFreeTrail, View paymentDoubleFreeTrailSeparator, ConstraintLayout paymentDoubleMonthlyContainer, TextView paymentDoubleMonthlyPrice, ConstraintLayout paymentDoubleYearlyContainer, TextView paymentDoubleYearlyPrice, TextView paymentDoubleYearlyPricePerMonth, TextView paymentDoubleYearlySavePercent, ConstraintLayout paymentTripleContainer, TextView paymentTripleFreeTrail, ConstraintLayout paymentTripleLifetimeContainer, TextView paymentTripleLifetimePrice, ConstraintLayout paymentTripleMontlyContainer, TextView paymentTripleMontlyPrice, ConstraintLayout paymentTripleYearlyContainer, TextView paymentTripleYearlyPrice, TextView paymentTripleYearlyPricePerMonth, TextView paymentTripleYearlySavePercent, TextView privacyText, TextView termsText, TextView textView1, TextView textView12, TextView textView2, TextView textView3, TextView textView32, TextView textView36, TextView textView37, TextView textView39, TextView textView4, TextView textView40, TextView textView41, TextView textView45, TextView textView50) {
        // _localFieldCount sizes the base class's tracking of observable fields, and the subclass
        // passes 0 for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain assignments with no null checks, so a view whose slot was empty leaves
        // its field null.
        this.bottomPaymentText = bottomPaymentText;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout7 = constraintLayout7;
        this.guideline46 = guideline46;
        this.guideline47 = guideline47;
        this.guideline473 = guideline473;
        this.guideline48 = guideline48;
        this.guideline49 = guideline49;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.pageTitle = pageTitle;
        this.paymentBarrier = paymentBarrier;
        this.paymentDoubleContainer = paymentDoubleContainer;
        this.paymentDoubleFreeTrail = paymentDoubleFreeTrail;
        this.paymentDoubleFreeTrailSeparator = paymentDoubleFreeTrailSeparator;
        this.paymentDoubleMonthlyContainer = paymentDoubleMonthlyContainer;
        this.paymentDoubleMonthlyPrice = paymentDoubleMonthlyPrice;
        this.paymentDoubleYearlyContainer = paymentDoubleYearlyContainer;
        this.paymentDoubleYearlyPrice = paymentDoubleYearlyPrice;
        this.paymentDoubleYearlyPricePerMonth = paymentDoubleYearlyPricePerMonth;
        this.paymentDoubleYearlySavePercent = paymentDoubleYearlySavePercent;
        this.paymentTripleContainer = paymentTripleContainer;
        this.paymentTripleFreeTrail = paymentTripleFreeTrail;
        this.paymentTripleLifetimeContainer = paymentTripleLifetimeContainer;
        this.paymentTripleLifetimePrice = paymentTripleLifetimePrice;
        this.paymentTripleMontlyContainer = paymentTripleMontlyContainer;
        this.paymentTripleMontlyPrice = paymentTripleMontlyPrice;
        this.paymentTripleYearlyContainer = paymentTripleYearlyContainer;
        this.paymentTripleYearlyPrice = paymentTripleYearlyPrice;
        this.paymentTripleYearlyPricePerMonth = paymentTripleYearlyPricePerMonth;
        this.paymentTripleYearlySavePercent = paymentTripleYearlySavePercent;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.textView1 = textView1;
        this.textView12 = textView12;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView32 = textView32;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView39 = textView39;
        this.textView4 = textView4;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView45 = textView45;
        this.textView50 = textView50;
    }

    /**
     * When attachToRoot is true the view is attached to root. Otherwise root only supplies layout
     * params.
     */
    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding created for fragment_payment is of this type.
        return (FragmentPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, component);
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with false means the view has no parent or layout params until the caller
        // adds it somewhere.
        return (FragmentPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment, null, false, component);
    }

    public static FragmentPaymentBinding bind(View view) {
        // Wraps a view already inflated from fragment_payment rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentBinding bind(View view, Object component) {
        // Goes through the base class's static bind with this layout id and casts its result.
        return (FragmentPaymentBinding) bind(component, view, R.layout.fragment_payment);
    }
}
