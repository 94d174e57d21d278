/*
 * Binds the sign-up start screen's views to a typed holder. The static bind and inflate methods
 * pass a view or an inflater to the data-binding library, which builds the concrete subclass. That
 * subclass passes each view to the protected constructor, which stores it in a final public field.
 * The SignupViewModel is kept in mViewModel: getViewModel reads it, and only the subclass's
 * setViewModel replaces it and schedules a rebind. Every bind and inflate path passes the same
 * numeric constant, so they all resolve the same binding type.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;

public abstract class SignupBeginBinding extends ViewDataBinding {

    // variables
    protected SignupViewModel mViewModel;
    /**
     * Each public view field is assigned once, from the matching constructor argument. The
     * subclass decides which mapped view fills which field.
     */
    public final TextView addVehicleExplanation;
    public final FloatingActionButton chatButton;
    public final FrameLayout chatContainer;
    public final EditText email;
    public final TextView loginText;
    public final EditText password;
    public final EditText phone;
    public final LinearLayout signInButtonFooter;
    public final CircularProgressButton signInSignupButton;
    public final LinearLayout signInSignupButtonContainer;
    public final TextView signInSignupError;
    public final LinearLayout signupBeginContent;
    public final CheckBox signupCheckboxTos;
    public final Spinner signupCountryCodeSpinner;
    public final LinearLayout signupForm;
    public final LinearLayout signupHeader;
    public final RelativeLayout signupMainContainer;
    public final ScrollView signupScrollView;
    public final LinearLayout signupSmallHeader;
    public final LinearLayout signupSplashScreen;
    public final TextView signupTosLink;
    public final TextView textPostTitle;

    /**
     * Calls DataBindingUtil.getDefaultComponent() and discards the result, then binds with a null
     * component through the deprecated overload below.
     */
    public static SignupBeginBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The root may be null; attachToRoot is passed through unchanged. The component is always null
     * on this path.
     */
    public static SignupBeginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Marked deprecated. The cast relies on the library returning this binding type for the
     * constant passed, so the same constant must be used in every path.
     */
    @Deprecated
    public static SignupBeginBinding bind(View view, Object component) {
        return (SignupBeginBinding) ViewDataBinding.bind(component, view, 2131492913);
    }

    /**
     * Same constant as bind above; only the inflate call differs, and root and attachToRoot are
     * forwarded as given.
     */
    @Deprecated
    public static SignupBeginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (SignupBeginBinding) ViewDataBinding.inflateInternal(inflater, 2131492913, root, attachToRoot,
                component);
    }

    /**
     * Inflates with no parent: it delegates to the two-argument form, which passes a null root and
     * false for attachToRoot.
     */
    public static SignupBeginBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static SignupBeginBinding inflate(LayoutInflater inflater, Object component) {
        return (SignupBeginBinding) ViewDataBinding.inflateInternal(inflater, 2131492913, null, false, component);
    }

    /**
     * localFieldCount tells the base class how many observable slots to reserve; the subclass
     * passes 4. Views arrive by position, and several share a type (three EditTexts, six
     * LinearLayouts). A swapped argument would still compile but would put the wrong view in a
     * field, so this order and the subclass's super call must change together.
     */
    protected SignupBeginBinding(Object bindingComponent, View root, int localFieldCount,
            TextView addVehicleExplanation, FloatingActionButton chatButton, FrameLayout chatContainer,
            EditText email, TextView loginText, EditText password, EditText phone,
            LinearLayout signInButtonFooter, CircularProgressButton signInSignupButton,
            LinearLayout signInSignupButtonContainer, TextView signInSignupError, LinearLayout signupBeginContent,
            CheckBox signupCheckboxTos, Spinner signupCountryCodeSpinner, LinearLayout signupForm,
            LinearLayout signupHeader, RelativeLayout signupMainContainer, ScrollView signupScrollView,
            LinearLayout signupSmallHeader, LinearLayout signupSplashScreen, TextView signupTosLink,
            TextView textPostTitle) {
        super(bindingComponent, root, localFieldCount);
        this.addVehicleExplanation = addVehicleExplanation;
        this.chatButton = chatButton;
        this.chatContainer = chatContainer;
        this.email = email;
        this.loginText = loginText;
        this.password = password;
        this.phone = phone;
        this.signInButtonFooter = signInButtonFooter;
        this.signInSignupButton = signInSignupButton;
        this.signInSignupButtonContainer = signInSignupButtonContainer;
        this.signInSignupError = signInSignupError;
        this.signupBeginContent = signupBeginContent;
        this.signupCheckboxTos = signupCheckboxTos;
        this.signupCountryCodeSpinner = signupCountryCodeSpinner;
        this.signupForm = signupForm;
        this.signupHeader = signupHeader;
        this.signupMainContainer = signupMainContainer;
        this.signupScrollView = signupScrollView;
        this.signupSmallHeader = signupSmallHeader;
        this.signupSplashScreen = signupSplashScreen;
        this.signupTosLink = signupTosLink;
        this.textPostTitle = textPostTitle;
    }

    public SignupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the implementation can register for the model's change events and mark itself
     * dirty. Assigning mViewModel directly would skip both.
     */
    public abstract void setViewModel(SignupViewModel viewModel);
}
