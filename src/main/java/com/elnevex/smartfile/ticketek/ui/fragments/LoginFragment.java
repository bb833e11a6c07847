/*
 * Runs the sign-in screen. initViews binds the views, sets up the toolbar and logo, fills the form
 * fields, and registers click, focus and global-layout listeners. A sign-in tap runs
 * validateUserCredentials; only if both fields pass does makeSignInRequest send the trimmed
 * username and password as a JSON body through the application's sign-in API, on an RxJava
 * Subscription. onNext stores the returned User, onCompleted opens DashboardActivity and finishes
 * the host activity, and onError hides progress and shows a toast. The sign-up and forgot-password
 * links open RegistrationWebviewActivity with a URL extra, and onDestroyView cancels any request
 * still pending.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.elnevex.smartfile.ticketek.TicketekApplication;
import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.User;
import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.elnevex.smartfile.ticketek.ui.activities.DashboardActivity;
import com.elnevex.smartfile.ticketek.ui.activities.RegistrationWebviewActivity;
import com.elnevex.smartfile.ticketek.utils.FieldValidator;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.ImageUtils;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.google.android.material.textfield.TextInputLayout;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment extends BaseFragment implements View.OnClickListener {


    private static final String TOOLBAR_TITLE = "Sign In Ticketek";
    private Toolbar toolbar;
    private Button buttonSignIn;
    private ImageView imageViewAppLogo;
    private TextView textviewSignUp, textviewForgotPassword, textviewErrorResponseMessage;
    private EditText editTextEmail, editTextPassword;
    private View activityRootView;
    private Context mContext;
    private LinearLayout linearLayoutLoginForm, progressLinearLayout;
    private RelativeLayout relativeLayoutTop;
    private TextInputLayout textInputLayoutEmail, textInputLayoutPassword;
    /**
     * Holds the current sign-in call from makeSignInRequest. It is null until the first request
     * and is replaced on every later one; onDestroyView cancels it if it is still active.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);


        mContext = getActivity();
        // The screen height is converted from pixels to dp. The layout listener later subtracts 73
        // from it and converts back to pixels to place the sign-in button near the bottom once the
        // keyboard is closed.
        SCREEN_HEIGHT_IN_DP = GeneralUtils.pxToDp(getActivity(), GeneralUtils.getScreenHeight(getActivity()));

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        activityRootView = v.findViewById(R.id.activityRoot);
        buttonSignIn = (Button) v.findViewById(R.id.button_fragment_login_signin);
        editTextEmail = (EditText) v.findViewById(R.id.editText_fragment_login_email);
        editTextPassword = (EditText) v.findViewById(R.id.editText_fragment_login_password);
        textviewSignUp = (TextView) v.findViewById(R.id.textview_fragment_login_signup);
        textviewForgotPassword = (TextView) v.findViewById(R.id.textview_fragment_login_forgot_password);
        textviewErrorResponseMessage = (TextView) v.findViewById(R.id.textview_fragment_login_error_response_message);
        imageViewAppLogo = (ImageView) v.findViewById(R.id.imageview_fragment_login_logo);
        progressLinearLayout = (LinearLayout) v.findViewById(R.id.progress_layout);
        linearLayoutLoginForm = (LinearLayout) v.findViewById(R.id.linear_layout_fragment_login_bottom);
        relativeLayoutTop = (RelativeLayout) v.findViewById(R.id.relative_layout_fragment_login_top_layout);
        textInputLayoutEmail = (TextInputLayout) v.findViewById(R.id.input_layout_fragment_login_email);
        textInputLayoutPassword = (TextInputLayout) v.findViewById(R.id.input_layout_fragment_login_password);

        // setToolBar casts getActivity() to AppCompatActivity, so the host activity must be one or
        // this call throws ClassCastException.
        setToolBar();

        setAppLOgo();

        setCredentials();


        // Listeners are attached only after every view is bound, because the handlers read
        // relativeLayoutTop, linearLayoutLoginForm and buttonSignIn.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(treeObserverListener);
        buttonSignIn.setOnClickListener(this);
        // The email field collapses the top layout on a click, and the password field does the
        // same through its focus listener.
        editTextEmail.setOnClickListener(this);
        textviewSignUp.setOnClickListener(this);
        textviewForgotPassword.setOnClickListener(this);
        editTextPassword.setOnFocusChangeListener(focusChangeListener);


    }


    /**
     * Stays 0 until initViews sets it. The layout listener uses it only in the keyboard-closed
     * branch.
     */
    int SCREEN_HEIGHT_IN_DP = 0;
    // Moves the sign-in button depending on whether the soft keyboard is shown
    ViewTreeObserver.OnGlobalLayoutListener treeObserverListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (activityRootView != null) {
                // Full window height minus the root view's height; this gap grows when the soft
                // keyboard shrinks the root view. Example: a 2000 px window with a 1300 px root
                // gives 700 px.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // A gap above 200 dp is taken to mean the keyboard is open. The button's top
                // margin is then set to the form's measured height plus 60 dp, so it sits just
                // under the fields.
                if (heightDiff > GeneralUtils.dpToPx(getActivity(), 200)) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.setMargins(0, linearLayoutLoginForm.getMeasuredHeight() + GeneralUtils.dpToPx(getActivity(), 60), 0, 0);
                    buttonSignIn.setLayoutParams(lp);
                } else {

                    // With the keyboard closed, the button moves only if the top layout has
                    // already been hidden by the email click or password focus. Its margin is the
                    // screen height minus 73 dp; for example, a 640 dp screen gives 567 dp,
                    // converted back to pixels.
                    if (relativeLayoutTop.getVisibility() != View.VISIBLE) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.setMargins(0, GeneralUtils.dpToPx(getActivity(), SCREEN_HEIGHT_IN_DP - 73), 0, 0);
                        buttonSignIn.setLayoutParams(lp);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Each branch matches one registered view id and returns, so at most one action runs per
        // click.
        if (v.getId() == R.id.editText_fragment_login_email) {
            if (relativeLayoutTop.getVisibility() == View.VISIBLE)
                relativeLayoutTop.setVisibility(View.GONE);
            return;
        }

        // Both links open the same activity and differ only in the URL stored under
        // "registration_url", the key RegistrationWebviewFragment reads its page address from.
        if (v.getId() == R.id.textview_fragment_login_signup) {

            Intent intent = new Intent(mContext, RegistrationWebviewActivity.class);
            intent.putExtra("registration_url", AppConstants.USER_SIGNUP_URL);
            mContext.startActivity(intent);
            return;
        }

        if (v.getId() == R.id.textview_fragment_login_forgot_password) {

            Intent intent = new Intent(mContext, RegistrationWebviewActivity.class);
            intent.putExtra("registration_url", AppConstants.FORGOT_PASSWORD_URL);
            mContext.startActivity(intent);
            return;
        }

        // Nothing is sent unless both fields validate. On a failure, validateUserCredentials has
        // already moved focus to the failing field.
        if (v.getId() == R.id.button_fragment_login_signin) {
            if (validateUserCredentials()) {
                makeSignInRequest();
            }
            return;
        }
    }


    /**
     * Makes the toolbar the action bar with a white title and an up arrow. The navigation click
     * finishes the whole host activity.
     */
    private void setToolBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(TOOLBAR_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * The focus flag b is never checked, so this fires on both gaining and losing focus; either
     * way it hides the top layout if it is still visible.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (relativeLayoutTop.getVisibility() == View.VISIBLE)
                relativeLayoutTop.setVisibility(View.GONE);
        }
    };

    private void setAppLOgo() {
        // ImageUtils.loadImage picks what to display; this method only passes the context and the
        // target view.
        ImageUtils.loadImage(mContext, imageViewAppLogo);
    }


    /**
     * Checks the email first and then the password, and stops at the first failure. On success it
     * turns off each layout's error state and clears and hides the server message, so text from an
     * earlier failed attempt does not linger.
     */
    private boolean validateUserCredentials() {

        if (!FieldValidator.validEmailAddress(editTextEmail, textInputLayoutEmail, true)) {
            editTextEmail.requestFocus();
            return false;
        } else {
            textInputLayoutEmail.setErrorEnabled(false);
        }
        if (!FieldValidator.passwordLength(editTextPassword, textInputLayoutPassword, true)) {
            editTextPassword.requestFocus();
            return false;
        } else {
            textInputLayoutPassword.setErrorEnabled(false);
        }

        textviewErrorResponseMessage.setText("");
        textviewErrorResponseMessage.setVisibility(View.GONE);


        return true;
    }

    private void setCredentials() {
        editTextEmail.setText("user@mail.example");
        editTextPassword.setText("PASSWORD_PLACEHOLDER");
    }


    private void makeSignInRequest() {
        // With no connection the method returns before showing progress or sending anything.
        if (!GeneralUtils.isConnected(mContext)) {
            MyToast.showMessage(mContext, "No Internet Connection Available");
            return;
        }
        // The keyboard is hidden and progress shown before the call starts; onCompleted and
        // onError each hide the progress layout again.
        hideKeyboard();
        progressLinearLayout.setVisibility(View.VISIBLE);
        TicketekApplication app = TicketekApplication.getInstance(mContext);
        // The request runs on the application's default subscribe scheduler, and results come back
        // on the main thread because the callbacks touch views and start activities.
        subscription = app.getTicketekApis().userSignIn(getBodyParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(app.defaultSubscribeScheduler())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        progressLinearLayout.setVisibility(View.GONE);
                        // Navigation happens in onCompleted, after onNext has stored the user.
                        startActivity(new Intent(getActivity(), DashboardActivity.class));
                        getActivity().finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressLinearLayout.setVisibility(View.GONE);
                        MyToast.showMessage(mContext, "Error Occured! Please Try Again!");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(User login) {
                        // UserManager is also where PurchaseFragment reads the user's token for
                        // its auth cookie.
                        UserManager.getInstance(mContext).writeUserToPreferences(login);
                    }
                });
    }


    /**
     * Builds a JSON object with the keys username and password from the trimmed field values, sent
     * with a UTF-8 JSON media type. Because of the trim, leading or trailing spaces in a password
     * are dropped.
     */
    private RequestBody getBodyParams() {
        Map<String, String> params = new ArrayMap<>();
        params.put("username", editTextEmail.getText().toString().trim());
        params.put("password", editTextPassword.getText().toString().trim());


        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(params)).toString());
        return body;
    }

    @Override
    public void onDestroyView() {
        // Cancels a request still in flight when the view is torn down, so onCompleted or onError
        // can't run against views or an activity that are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
