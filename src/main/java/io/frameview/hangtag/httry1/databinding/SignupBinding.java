/*
 * Binds the sign-up form's views to a typed holder. Besides the shared fields, it adds a phoneCc
 * EditText and a plain Button with a ProgressBar and its container. The static bind and inflate
 * methods route through the data-binding library, which builds the concrete subclass; that
 * subclass feeds 16 views by position into the protected constructor, which stores each in a final
 * public field. mViewModel is read through getViewModel and replaced only through the subclass's
 * setViewModel. All entry points share one numeric constant, which differs from the one in
 * SignupBeginBinding.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;

public abstract class SignupBinding extends ViewDataBinding {

    // variables
    protected SignupViewModel mViewModel;
    /**
     * Each view field is final and set once from its constructor argument. The subclass's index
     * mapping decides which view fills which field.
     */
    public final FloatingActionButton chatButton;
    public final FrameLayout chatContainer;
    public final EditText email;
    public final TextView loginText;
    public final EditText password;
    public final EditText phone;
    public final EditText phoneCc;
    public final LinearLayout signInButtonFooter;
    public final Button signInSignupButton;
    public final LinearLayout signInSignupButtonContainer;
    public final TextView signInSignupError;
    public final ProgressBar signInSignupProgress;
    public final LinearLayout signInSignupProgressContainer;
    public final LinearLayout signupForm;
    public final ScrollView signupScrollView;
    public final TextView textPostTitle;

    /**
     * Calls DataBindingUtil.getDefaultComponent() and discards the result, then binds with a null
     * component.
     */
    public static SignupBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The root may be null; attachToRoot is forwarded unchanged, and the component is null.
     */
    public static SignupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Marked deprecated. The cast assumes the library returns this type for the constant passed,
     * so every path here must use the same constant.
     */
    @Deprecated
    public static SignupBinding bind(View view, Object component) {
        return (SignupBinding) ViewDataBinding.bind(component, view, 2131492912);
    }

    @Deprecated
    public static SignupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (SignupBinding) ViewDataBinding.inflateInternal(inflater, 2131492912, root, attachToRoot, component);
    }

    /**
     * Parentless inflate: it ends in inflateInternal with a null root and attachToRoot false.
     */
    public static SignupBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static SignupBinding inflate(LayoutInflater inflater, Object component) {
        return (SignupBinding) ViewDataBinding.inflateInternal(inflater, 2131492912, null, false, component);
    }

    /**
     * Arguments are positional, and four EditTexts and five LinearLayouts share types. A
     * reordering here compiles silently, so it must stay in step with SignupBindingImpl's super
     * call. The subclass passes 4 for localFieldCount.
     */
    protected SignupBinding(Object bindingComponent, View root, int localFieldCount,
            FloatingActionButton chatButton, FrameLayout chatContainer, EditText email, TextView loginText,
            EditText password, EditText phone, EditText phoneCc, LinearLayout signInButtonFooter,
            Button signInSignupButton, LinearLayout signInSignupButtonContainer, TextView signInSignupError,
            ProgressBar signInSignupProgress, LinearLayout signInSignupProgressContainer, LinearLayout signupForm,
            ScrollView signupScrollView, TextView textPostTitle) {
        super(bindingComponent, root, localFieldCount);
        this.chatButton = chatButton;
        this.chatContainer = chatContainer;
        this.email = email;
        this.loginText = loginText;
        this.password = password;
        this.phone = phone;
        this.phoneCc = phoneCc;
        this.signInButtonFooter = signInButtonFooter;
        this.signInSignupButton = signInSignupButton;
        this.signInSignupButtonContainer = signInSignupButtonContainer;
        this.signInSignupError = signInSignupError;
        this.signInSignupProgress = signInSignupProgress;
        this.signInSignupProgressContainer = signInSignupProgressContainer;
        this.signupForm = signupForm;
        this.signupScrollView = signupScrollView;
        this.textPostTitle = textPostTitle;
    }

    public SignupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the implementation can register for model changes and mark itself dirty along
     * with the assignment.
     */
    public abstract void setViewModel(SignupViewModel viewModel);
}
