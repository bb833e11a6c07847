/*
 * Runs a team-selection game screen: it fetches the game, shows a grid of positions, lets the user
 * pick a player for each one, and sends the picks as a draft or a final entry. Each resume calls
 * getPlayerData, whose subscriber parses the game in onNext and then builds the rest of the screen
 * in onCompleted. Picks are kept in the static selectedPlayerForposition map, keyed by layout item
 * UUID. Both the save and submit paths read that map, and they get a new ticket first if the
 * stored one has expired. Once an entry is in, the share image is downloaded to a private file
 * that the share buttons send through a FileProvider.
 */
package com.example.afltop22library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.afltop22library.model.Event;
import com.example.afltop22library.model.ExtraButtons;
import com.example.afltop22library.model.GameData;
import com.example.afltop22library.model.LayoutItemAndPlayer;
import com.example.afltop22library.model.Message;
import com.example.afltop22library.model.Submission;
import com.example.afltop22library.model.Ticket;
import com.example.afltop22library.model.ValidPlayer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment for the game screen. It is built through createFragment so that the ticket id and
 * expiry are in its arguments before onCreate reads them.
 */
public class Top22MainFragment extends YinzSupportFragment {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    Top22ListAdapter adapter;
    private String TAG = "Top22MainFragment";
    /**
     * Set to the UUID of the player picked most recently. It is public and static, so it outlives
     * this instance and can be read from outside the class.
     */
    public static String selectedPlayerUUID = "";
    /**
     * The number of positions the game needs. It is not assigned in this class; the submit check
     * compares it with the size of selectedPlayerForposition, so it must be set before the user
     * submits.
     */
    public static int totalPositionsCount = 0;
    ImageView imageView;
    /**
     * Maps a layout item UUID to the player picked for it. It is static and public, and onCreate
     * replaces it with a new empty map. A position can hold only one player, and picking again for
     * the same position overwrites the earlier pick.
     */
    public static Map<String, ValidPlayer> selectedPlayerForposition;
    /**
     * Copy of the players offered for the position that was tapped last. The picker removes
     * players who are already picked from this copy before showing it.
     */
    List<ValidPlayer> validPlayers;
    Bitmap bitmap;
    /**
     * File that holds the downloaded share image. The share buttons do nothing, or send nothing,
     * until this is set and the file exists.
     */
    File myFile;
    Submission submission;
    CheckBox checkbox, checkbox_email;
    private RecyclerView playersRecyclerView;
    TextView descriptionAfterSave;
    Ticket ticket;
    LinearLayout submissionLAyout,emailOptinLayout;
    Button submitButton;
    Button saveButton;
    RelativeLayout bgLayout;
    EditText email, name, phno, postalCode;
    LinearLayout topTextLayout;
    TextView topTextView,emailOptinprompt;
    View view;
    public static final int TWEET_COMPOSER_REQUEST_CODE = 100;
    /**
     * Bundle key for the ticket string; ARG2 is the key for its expiry in epoch milliseconds,
     * stored as a string.
     */
    private static final String ARG1= "top22mainfragment ticket data";
    private static final String ARG2 = "top22mainfragment ticket expiration data";
    /**
     * The ticket sent in the X-BelraVel-Ticket header. A ticket refresh replaces it, but the
     * refresh does not update ticketExpiration.
     */
    private String ticketID,ticketExpiration;

    /**
     * Set in the onNext of getPlayerData. Every method that runs after the load reads it, so none
     * of them can run before the first response arrives.
     */
    private GameData gameData;
    /**
     * HTTP status of the last final submit. showSubmitPrompt compares it with 200 to choose what
     * its OK button does.
     */
    Integer statusCode;
    ScrollView scrollView;
    /**
     * Parsed reply to the last final submit. showSubmitPrompt shows its text, and shows nothing
     * when the text is missing or empty.
     */
    Message message;

    /**
     * Directory of the last share image written, set after each save.
     */
    String absPath;


    public Top22MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a VM policy with no detections enabled and installs it for the whole process,
        // replacing any VM policy that was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // A new map for each fragment instance, so picks from an earlier instance are dropped
        // before getPlayerData fills in the saved picks again.
        selectedPlayerForposition = new HashMap<>();
        // Reads back the two values that createFragment stored. The String casts require the
        // ticket and the expire time to be stored as strings.
        ticketID = (String) getArguments().getSerializable(ARG1);
        ticketExpiration = (String) getArguments().getSerializable(ARG2);
        Log.d(TAG,"ticket "+ticketID);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds and keeps the views here. Listeners and data are attached in onResume, after
        // the game response arrives.
        view = inflater.inflate(R.layout.top22_recylerview_fragment, container, false);
        imageView = view.findViewById(R.id.bg_image);
        submitButton = view.findViewById(R.id.submit_button);
        saveButton = view.findViewById(R.id.save_button);
        email = view.findViewById(R.id.email);
        checkbox = view.findViewById(R.id.checkbox);
        checkbox_email = view.findViewById(R.id.checkbox_email);
        emailOptinLayout = view.findViewById(R.id.emailoptinlayout);
        emailOptinprompt = view.findViewById(R.id.checkbox2_text);
        name = view.findViewById(R.id.name);
        phno = view.findViewById(R.id.phno);
        postalCode = view.findViewById(R.id.postalcode);
        bgLayout = view.findViewById(R.id.bg_layout);
        playersRecyclerView = view.findViewById(R.id.players_recyclerView);
        topTextLayout = view.findViewById(R.id.top_area);
        descriptionAfterSave = view.findViewById(R.id.description);
        scrollView = view.findViewById(R.id.scrollView);

        return view;

    }

    /**
     * Shows the submission layout and adds one button for each extra button in gameData. It is
     * called from the onCompleted of getPlayerData, after gameData is set, and getPlayerData may
     * hide the layout again when the entry is final.
     */
    private void setupButtons() {
        submissionLAyout = view.findViewById(R.id.submission_layout);
        submissionLAyout.setVisibility(View.VISIBLE);
        // Buttons of an earlier load go first, so a reload does not add them twice.
        for (int i = submissionLAyout.getChildCount() - 1; i >= 0; i--) {
            // The check uses the ExtraButtons tag set below, so the layout's own children stay and
            // only buttons added here are removed.
            if (submissionLAyout.getChildAt(i).getTag() instanceof ExtraButtons) submissionLAyout.removeViewAt(i);
        }
        // When the game has no extra buttons, the old ones are still removed above and no new ones
        // are added.
        if(gameData.getExtraButtonsList()!=null){
            for(final ExtraButtons extraButtons : gameData.getExtraButtonsList()){
                Button button = new Button(getContext());
                button.setTag(extraButtons);
                button.setText(extraButtons.getTitle());
                button.setTextColor(Color.WHITE);
                button.setBackgroundColor(getContext().getResources().getColor(R.color.team_primary));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the URL resolver to build an intent for the button's URL without
                        // launching it, then starts the intent here from the fragment.
                        Intent intent = BaseApplication.urlResolver.intentForUrl(extraButtons.getURL(), getContext(), URLResolver.LaunchType.DO_NOT_LAUNCH);
                        startActivity(intent);
                    }
                });
                submissionLAyout.addView(button);
            }
        }
    }



    /**
     * The way this fragment is meant to be created. It copies the ticket string and expire time
     * into the arguments, where onCreate reads them back under the same keys.
     */
    public static Fragment createFragment(Ticket ticket){
        Log.d("Top22MainFragment","createFragment");
        Top22MainFragment fragment = new Top22MainFragment();
        Bundle args=new Bundle();
        args.putSerializable(ARG1,ticket.getTicket());
        args.putSerializable(ARG2,ticket.getExpireTime());
        fragment.setArguments(args);
        return  fragment;
    }


    @Override
    public void onResume() {
        // The game is fetched again on each resume, so returning to the screen shows saved or
        // submitted picks from the server. The listeners below are set again each time, and each
        // new one replaces the previous one.
        super.onResume();

        getPlayerData(getContext(),ticketID);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, so only one error is
                // shown at a time. For example, with 22 positions and 21 picks, the user sees the
                // "make all selections" error even if the name field is also empty.
                if(totalPositionsCount!=selectedPlayerForposition.size()){
                    showSubmitErrorPrompt("Please make all selections before you submit!");
                }else if(name.getVisibility()==View.VISIBLE && (name.getText()==null || TextUtils.isEmpty(name.getText()) ) ){
                    showSubmitErrorPrompt("Please enter your name and hit submit!");
                }else if(email.getVisibility()==View.VISIBLE && (email.getText()==null || TextUtils.isEmpty(email.getText()) ) ){
                    showSubmitErrorPrompt("Please enter your email and hit submit!");
                }else if(phno.getVisibility()==View.VISIBLE && (phno.getText()==null || TextUtils.isEmpty(phno.getText()) ) ){
                    showSubmitErrorPrompt("Please enter your phone number and hit submit!");
                }else if(postalCode.getVisibility()==View.VISIBLE && (postalCode.getText()==null || TextUtils.isEmpty(postalCode.getText()) ) ){
                    showSubmitErrorPrompt("Please enter your postal code and hit submit!");
                }else if(checkbox.getTag().equals("required") && !checkbox.isChecked()){
                    showSubmitErrorPrompt("Please accept the Terms and Conditions and hit submit!");
                }else{
                    submitForm();
                }
            }

        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Saving skips every check above, so a draft can be stored with positions left
                    // empty.
                    saveForm();
            }
        });

        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background closes the player picker without picking anyone, and the
                // current picks stay as they are.
                playersRecyclerView.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.fb_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks whether the app is installed by asking for its launch intent. If it is
                // not installed, the user is sent to its store listing.
                boolean installed = getActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
                Intent appStoreIntent;
                if(installed) {
                    // While the share image has not been downloaded and written, tapping does
                    // nothing.
                    if (myFile != null && myFile.exists()) {
                        // Wraps the private file in a content URI through the given FileProvider
                        // authority, so the receiving app can read the image without direct file
                        // access.
                        Uri bmpUri = FileProvider.getUriForFile(getActivity(),"com.example.afltop22library.fileprovider" ,myFile);
                        appStoreIntent = new Intent(Intent.ACTION_SEND);
                        appStoreIntent.setType("image/*");
                        appStoreIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        appStoreIntent.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
                        appStoreIntent.setPackage("com.facebook.katana");
                        startActivity(appStoreIntent);
                    }
                }
                else{
                    appStoreIntent = new Intent(Intent.ACTION_VIEW);
                    appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appStoreIntent.setData(Uri.parse("market://details?id=com.facebook.katana"));
                    startActivity(appStoreIntent);
                }
            }
        });

        view.findViewById(R.id.twitter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Like the other share buttons, this one works only after saveToInternalStorage
                // has written the share image.
                if (myFile != null && myFile.exists()) {
                    Log.d("abcd"," file last modified "+myFile.lastModified());
                    Uri bmpUri = FileProvider.getUriForFile(getActivity(),"com.example.afltop22library.fileprovider" ,myFile);
                    // The composer gets the image URI only. No text is set.
                    TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                            .image(bmpUri);
                    builder.show();
                }
            }
        });

        view.findViewById(R.id.insta_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the button above, with a different target app package and
                // store listing.
                boolean installed = getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
                Intent appStoreIntent;
                if(installed) {
                    if (myFile != null && myFile.exists()) {
                        Uri bmpUri = FileProvider.getUriForFile(getActivity(),"com.example.afltop22library.fileprovider" ,myFile);
                        appStoreIntent = new Intent(Intent.ACTION_SEND);
                        appStoreIntent.setType("image/*");
                        appStoreIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        appStoreIntent.putExtra(Intent.EXTRA_TITLE, "YOUR TEXT HERE");
                        appStoreIntent.setPackage("com.instagram.android");
                        startActivity(appStoreIntent);
                    }
                }
                else{
                    appStoreIntent = new Intent(Intent.ACTION_VIEW);
                    appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appStoreIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(appStoreIntent);
                }
            }
        });

    }

    /**
     * Final submit. If the stored ticket has not expired, it submits at once. Otherwise it first
     * posts the device's install UUID to /ticket, stores the new ticket, and then submits.
     */
    private void submitForm() {
        if(isSessionValid(ticketID,ticketExpiration)){
            submitFormOnClick();
        }else {
            final String url = Top22Activity.baseUrl + "/ticket";
            Map<String, String> addedParams = new HashMap<>();
            addedParams.put("application", BaseConfig.APP_ID);
            // The first observable only passes the URL on. The request runs in the flatMap
            // callable, which the io scheduler moves off the main thread.
            rx.Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return url;
                }
            })
                    .flatMap(new Func1<String, rx.Observable<String>>() {
                        @Override
                        public rx.Observable<String> call(final String image) {
                            return rx.Observable.fromCallable(new Callable<String>() {

                                @Override
                                public String call() throws Exception {
                                    Map<String, String> params = new HashMap<>();
                                    params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                    params.put("application", BaseConfig.APP_ID);
                                    Map<String, String> deviceData = new HashMap<>();
                                    deviceData.put("InstallUUID", Top22Activity.deviceid);
                                    Request.Builder request = new Request.Builder()
                                            .url(ConnectionFactory.addQueryParameters(url, params))
                                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(deviceData).toString()));
                                    Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                    return response.body().string();
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // onNext runs before onCompleted, so the submit below already uses the
                            // ticketID set in onNext.
                            submitFormOnClick();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the ticket request fails, this calls getTicket, which keeps
                            // asking for a ticket, but the submit does not run. The user has to
                            // tap submit again.
                            getTicket(getContext(),Top22Activity.deviceid);

                        }

                        @Override
                        public void onNext(String response) {

                            DLog.v(TAG,"getTicket response: " +response);
                            Gson gson = new GsonBuilder().create();
                            ticket  = gson.fromJson(response, Ticket.class);
                            ticketID = ticket.getTicket();
                            Log.d(TAG," actual ticket: " + ticket.getTicket());
                        }
                    });
        }
    }


    /**
     * Sends all picks with Finalize true. The reply and its status are stored, and onCompleted
     * shows them through showSubmitPrompt.
     */
    private void submitFormOnClick() {

        final String url = Top22Activity.baseUrl + "/game/submit/" + gameData.getEvent().getUUID();
        rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(final String image) {
                        return rx.Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {

                                JSONArray items = new JSONArray();
                                // Sends one item for each filled position, as LayoutItemUUID and
                                // PlayerUUID. For example, two picks produce an Items array with
                                // two objects. The map's order sets the array order.
                                for (String id : selectedPlayerForposition.keySet()) {
                                    JSONObject item = new JSONObject();
                                    item.put("LayoutItemUUID", id);
                                    item.put("PlayerUUID", selectedPlayerForposition.get(id).getUuid());
                                    items.put(item);
                                }


                                JSONObject json = new JSONObject().put("Finalize", true).put("Items", items);

                                // Each contact field is sent only when it is non-empty, so hidden
                                // or blank fields are left out of the body completely.
                                if (!TextUtils.isEmpty(name.getText())) json.put("Name", name.getText().toString());
                                if (!TextUtils.isEmpty(email.getText()))
                                    json.put("Email", email.getText().toString());
                                if (!TextUtils.isEmpty(phno.getText()))
                                    json.put("PhoneNumber", phno.getText().toString());
                                if (!TextUtils.isEmpty(postalCode.getText()))
                                    json.put("PostalCode", postalCode.getText().toString());
                                // EmailOptIn is sent only when the game shows an opt-in prompt. In
                                // that case it is sent as true or false from the checkbox.
                                if(gameData.getEmailOptinPrompt()!=null && !TextUtils.isEmpty(gameData.getEmailOptinPrompt())){
                                    json.put("EmailOptIn",checkbox_email.isChecked());
                                }

                                Map<String, String> params = new HashMap<>();
                                params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                params.put("application", BaseConfig.APP_ID);
                                Request.Builder request = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .addHeader("X-BelraVel-Ticket", ticketID)
                                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                                Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                // The status is kept before the body is read, so showSubmitPrompt
                                // can tell success from failure even though it is given only the
                                // message text.
                                statusCode = response.code();
                                return response.body().string();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        showSubmitPrompt();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        Gson gson = new GsonBuilder().create();
                        message = gson.fromJson(response, Message.class);
                    }
                });

    }


    /**
     * Shows the game's intro text in the shared dialog layout. The single button only closes the
     * dialog.
     */
    public void customDialog(Event event) {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.top22_dialog_box);
        dialog.setTitle(event.getName());

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(event.getName());

        TextView descriptionText = dialog.findViewById(R.id.description);
        descriptionText.setText(event.getDescription());

        TextView playButton = (TextView) dialog.findViewById(R.id.play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // This flag is static on Top22Activity, so the intro is shown once while it stays true,
        // not once for each reload of the fragment.
        Top22Activity.introDialogBoxAlreadyShown=true;
    }


    /**
     * Shows the last submit reply, and only when it has text. This method is also called at the
     * end of each game load, so a reply already stored is shown again.
     */
    public void showSubmitPrompt() {


        if(message !=null && message.getMessage()!=null && !TextUtils.isEmpty(message.getMessage())){

            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.top22_dialog_box);

            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            dialogTitle.setText(message.getMessage());

            TextView descriptionText = dialog.findViewById(R.id.description);

            TextView playButton = (TextView) dialog.findViewById(R.id.play_button);
            playButton.setText("Ok");
            // On a status other than 200, OK only closes the dialog, so the user can fix the entry
            // and try again.
            if (statusCode!=200){

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }else{

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On success, recreating the activity reloads the game, which now comes
                        // back with the submitted, final data.
                        getActivity().recreate();
                    }
                });

            }
            dialog.show();
        }

    }


    /**
     * Shows a validation message in the shared dialog layout. The button is relabelled Continue
     * and only closes the dialog.
     */
    public void showSubmitErrorPrompt(String message) {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.top22_dialog_box);

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(message);

        // This view is looked up but left as it is in the layout.
        TextView descriptionText = dialog.findViewById(R.id.description);

        TextView playButton = (TextView) dialog.findViewById(R.id.play_button);
        playButton.setText("Continue");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }


    private void setRequiredFields() {
        // Matches each key without regard to case. A key that is not known is ignored, and a field
        // whose key is missing keeps the visibility the layout gave it.
        for(String input : gameData.getRequiredUSerInfo()){

            if(input.equalsIgnoreCase("email")){
                email.setVisibility(View.VISIBLE);
            }else if(input.equalsIgnoreCase("name")){
                name.setVisibility(View.VISIBLE);
            }else if(input.equalsIgnoreCase("phone_number")){
                phno.setVisibility(View.VISIBLE);
            }else if(input.equalsIgnoreCase("postal_code")){
                postalCode.setVisibility(View.VISIBLE);
            }else if(input.equalsIgnoreCase("ACCEPT_TERMS_AND_CONDITIONS")){
                // This tag is what the terms check in the submit listener compares against.
                checkbox.setTag("required");
            }
        }
    }

    private void setBgImage() throws IOException {
        // Picasso loads the image and sets it on the view itself, so this returns before the image
        // is shown.
        Picasso.get().load((gameData.getLayout().getBackgroundImageUrl())).into(imageView);
    }

    /**
     * Fetches the game with a GET to /game, using the given ticket as the header. The subscriber
     * then builds the screen in two steps: onNext parses the game and fills the grid, and
     * onCompleted sets up everything that depends on it.
     */
    public void getPlayerData(final Context context, final String ticket) {

        final String url = Top22Activity.baseUrl + "/game";
        final Map<String, String> params = new HashMap<>();
        params.put("application", BaseConfig.APP_ID);

        rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(final String image) {
                        return rx.Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {

                                Request.Builder requestBuilder = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .addHeader("X-BelraVel-Ticket", ticket)
                                        .get();

                                Response response = OkConnectionFactory.getOkHttpClient().newCall(requestBuilder.build()).execute();
                                return response.body().string();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so gameData is already set for every call in
                        // this block. If the request failed, only onError runs and none of this
                        // happens.
                        try {
                            setBgImage();
                        } catch (IOException error) {
                            Log.e("error", "setBgImage failed", error);
                        }

                        if(gameData.getRequiredUserInfoPrompt()!=null && !TextUtils.isEmpty(gameData.getRequiredUserInfoPrompt())){
                            descriptionAfterSave.setText(gameData.getRequiredUserInfoPrompt());
                            descriptionAfterSave.setVisibility(View.VISIBLE);
                        }

                        if(gameData.getEmailOptinPrompt()!=null && !TextUtils.isEmpty(gameData.getEmailOptinPrompt())){
                            emailOptinLayout.setVisibility(View.VISIBLE);
                            emailOptinprompt.setText(gameData.getEmailOptinPrompt());
                        }

                        // A finalized entry hides and disables both buttons. A draft entry keeps
                        // submit enabled. When there is no entry, the buttons keep their state
                        // from the layout.
                        if(gameData.getSubmittedData()!=null){
                            if(Boolean.TRUE.equals(gameData.getSubmittedData().getFinalize())){
                                submitButton.setVisibility(View.GONE);
                                submitButton.setEnabled(false);
                                submitButton.setBackgroundColor(Color.GRAY);
                                saveButton.setEnabled(false);
                                saveButton.setVisibility(View.GONE);
                                saveButton.setBackgroundColor(Color.GRAY);
                            }else{
                                submitButton.setEnabled(true);
                            }
                        }

                        // setupButtons reads gameData and replaces the extra buttons in the
                        // submission layout each time it runs, as the game reloads on every resume.
                        setupButtons();
                        // The required fields are set after the buttons so the terms tag is in
                        // place before the user can tap submit.
                        setRequiredFields();

                        // Status text and sharing show only once the server has an entry, saved or
                        // submitted.
                        if(gameData.getSubmittedData()!=null){
                            topTextLayout.setVisibility(View.VISIBLE);
                            topTextView = topTextLayout.findViewById(R.id.top_area_text);
                            topTextView.setText(gameData.getSubmittedData().getStatusMessage());
                            if(gameData.getSubmittedData().isSharingEnabled()){
                                view.findViewById(R.id.share_area).setVisibility(View.VISIBLE);
                                // The share image is requested with the entry's UUID. The share
                                // buttons stay without effect until that download is written to
                                // myFile.
                                downloadImage(getContext(),gameData.getSubmittedData().getUUID());
                            }

                            if(Boolean.TRUE.equals(gameData.getSubmittedData().getFinalize())){
                                // This runs after setupButtons made the layout visible, so a final
                                // entry ends up with the submission area hidden.
                                submissionLAyout.setVisibility(View.GONE);
                            }
                        }
                        // Shows any submit reply stored from before, as described at
                        // showSubmitPrompt.
                        showSubmitPrompt();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG,"getPlayerData failed",e);

                    }

                    @Override
                    public void onNext(String response) {

                        Gson gson = new GsonBuilder().create();
                        gameData = gson.fromJson(response, GameData.class);
                        // Copies the saved picks into the shared map so the grid and the picker
                        // show them. Positions with a saved pick are overwritten with the server's
                        // player.
                        if(gameData.getSubmittedData()!=null){
                            for (LayoutItemAndPlayer item:gameData.getSubmittedData().getItems()){
                                selectedPlayerForposition.put(item.getLayoutItem().getUUID(),item.getSubmittedPlayer());
                            }
                        }
                        if(!Top22Activity.introDialogBoxAlreadyShown){
                            customDialog(gameData.getEvent());
                        }
                        // The grid is built in onNext, before the onCompleted steps, and it reads
                        // the picks restored just above.
                        setupRecyclerView(gameData);

                    }
                });
    }

    /**
     * Builds the three-column grid of positions and connects the position taps to the player
     * picker.
     */
    private void setupRecyclerView(GameData data) {
        recyclerView =  getView().findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(true);
        if (recyclerView != null) {
            adapter = new Top22ListAdapter(data, getContext());
            // The adapter hands over the players allowed for the tapped position. They are copied
            // into a new list, so removing players later does not change the adapter's own list.
            adapter.setGetPositionIdListener(new GetPositionIdListener() {
                @Override
                public void getPlayersbyPosition(String positionId, List<ValidPlayer> players) {
                    validPlayers = new ArrayList<>();
                    for (ValidPlayer player: players) {
                        validPlayers.add(player);
                    }
                    setupRecyclerViewforPlayersbyPosition(positionId);
                }
            });
            // With three columns, a full-width item takes all three spans and type-1 items sit
            // three to a row. For example, a header followed by six type-1 items fills three rows.
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 takes a single column, everything else spans the full row
                    if(adapter.getItemViewType(position)==1) {
                        return 1;
                    }else
                        return 3;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Opens the picker for one position, showing only players who are not picked for any position
     * yet, and stores the choice.
     */
    private void setupRecyclerViewforPlayersbyPosition(final String positionId) {
        playersRecyclerView.setVisibility(View.VISIBLE);
        if (playersRecyclerView != null) {
            playersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            List<ValidPlayer> validPlayersRemaining = new ArrayList<>();

            // Collects every offered player whose UUID matches any current pick, ignoring case.
            // For example, if player A is picked for some position and the list is A, B, C, only B
            // and C are shown.
            for (String id:selectedPlayerForposition.keySet()) {
                for (ValidPlayer player:validPlayers) {
                    // This includes the player already in the tapped position, so re-picking that
                    // same player is not offered. Picking another player replaces them.
                    if(player.getUuid().equalsIgnoreCase(selectedPlayerForposition.get(id).getUuid())){
                        validPlayersRemaining.add(player);
                    }
                }
            }

            // The removed objects come from validPlayers itself, so remove finds the same
            // instances.
            for (ValidPlayer player : validPlayersRemaining) {
                validPlayers.remove(player);
            }

            Top22PlayersListAdapter adapter = new Top22PlayersListAdapter(validPlayers, getContext());
            playersRecyclerView.setAdapter(adapter);

            // A pick overwrites the position's entry, closes the picker and redraws the whole grid
            // so the new player shows.
            adapter.setGetPplayerSelectedListener(new GetPlayerSelected() {
                @Override
                public void getPlayerSelected(ValidPlayer player) {
                    selectedPlayerForposition.put(positionId,player);
                    playersRecyclerView.setVisibility(View.GONE);
                    Top22MainFragment.this.adapter.notifyDataSetChanged();
                    selectedPlayerUUID = player.getUuid();
                }
            });
        }
    }


    /**
     * Draft save. The ticket check and refresh work the same way as in submitForm, and then
     * saveFormOnCLick runs.
     */
    private void saveForm() {

        if(isSessionValid(ticketID,ticketExpiration)){
            saveFormOnCLick();
        }else {
            final String url = Top22Activity.baseUrl + "/ticket";
            Map<String, String> addedParams = new HashMap<>();
            addedParams.put("application", BaseConfig.APP_ID);
            rx.Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return url;
                }
            })
                    .flatMap(new Func1<String, rx.Observable<String>>() {
                        @Override
                        public rx.Observable<String> call(final String image) {
                            return rx.Observable.fromCallable(new Callable<String>() {
                                @Override
                                public String call() throws Exception {
                                    Map<String, String> params = new HashMap<>();
                                    params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                    params.put("application", BaseConfig.APP_ID);
                                    Map<String, String> deviceData = new HashMap<>();
                                    deviceData.put("InstallUUID", Top22Activity.deviceid);
                                    Request.Builder request = new Request.Builder()
                                            .url(ConnectionFactory.addQueryParameters(url, params))
                                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(deviceData).toString()));
                                    Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                    return response.body().string();
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            saveFormOnCLick();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in submitForm, a failed ticket request starts getTicket, and the
                            // save itself does not run.
                            getTicket(getContext(),Top22Activity.deviceid);
                        }

                        @Override
                        public void onNext(String response) {
                            DLog.v(TAG," getTicket response: " +response);
                            Gson gson = new GsonBuilder().create();
                            ticket  = gson.fromJson(response, Ticket.class);
                            ticketID = ticket.getTicket();
                            Log.d(TAG," actual ticket: " + ticket.getTicket());
                        }
                    });
        }

    }

    /**
     * Sends the same body as a final submit, but with Finalize false, so the server stores the
     * picks as a draft that can still be edited.
     */
    private void saveFormOnCLick() {

        final String url = Top22Activity.baseUrl + "/game/submit/" + gameData.getEvent().getUUID();
        rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(final String image) {
                        return rx.Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {

                                JSONArray items = new JSONArray();
                                for (String id : selectedPlayerForposition.keySet()) {
                                    JSONObject item = new JSONObject();
                                    item.put("LayoutItemUUID", id);
                                    item.put("PlayerUUID", selectedPlayerForposition.get(id).getUuid());
                                    items.put(item);
                                }

                                JSONObject json = new JSONObject().put("Finalize", false).put("Items", items);

                                if (!TextUtils.isEmpty(name.getText())) json.put("Name", name.getText().toString());
                                if (!TextUtils.isEmpty(email.getText()))
                                    json.put("Email", email.getText().toString());
                                if (!TextUtils.isEmpty(phno.getText()))
                                    json.put("PhoneNumber", phno.getText().toString());
                                if (!TextUtils.isEmpty(postalCode.getText()))
                                    json.put("PostalCode", postalCode.getText().toString());
                                if(gameData.getEmailOptinPrompt()!=null && !TextUtils.isEmpty(gameData.getEmailOptinPrompt())){
                                    json.put("EmailOptIn",checkbox_email.isChecked());
                                }

                                Map<String, String> params = new HashMap<>();
                                params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                params.put("application", BaseConfig.APP_ID);
                                Request.Builder request = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .addHeader("X-BelraVel-Ticket", ticketID)
                                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                                Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                return response.body().string();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                        // Recreates the activity once the request completes, whatever the status
                        // or body. The reload then shows the saved draft.
                        getActivity().recreate();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                    }
                });

    }


    /**
     * A ticket is valid only when both strings are non-empty and the expiry, read as epoch
     * milliseconds, is later than now. A value that cannot be parsed leaves the time at 0, which
     * is 1970, so the result is false. For example, an expiry one hour from now returns true.
     */
    public static boolean isSessionValid(String ticket,String expires){

        boolean isValid = false;
        if(ticket == null || ticket.length()==0 || expires == null|| expires.length()==0){
            return false;

        }
        long mStartMillis = 0;
        try{
            mStartMillis = Long.parseLong(expires);}
        catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Both calendars use GMT, so the comparison is between two absolute instants and the local
        // time zone does not change the result.
        Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startCal.setTime(new Date(mStartMillis));
        // Check if expired
        if(ticket!= null && startCal.after(currentCal) ){
            isValid = true;
        }
        return isValid;
    }

    /**
     * Posts the install UUID to /ticket and stores the returned ticket in ticket and ticketID. The
     * expiry is not updated.
     */
    public void getTicket(final Context context, final String uuid) {
        final String url = Top22Activity.baseUrl + "/ticket";
        HashMap<String,String> map = new HashMap<>();
        Map<String,String> addedParams = map;
        addedParams.put("application",BaseConfig.APP_ID);

        rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, rx.Observable<String>>() {
                    @Override
                    public rx.Observable<String> call(final String image) {
                        return rx.Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                Map<String, String> params = new HashMap<>();
                                params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                params.put("application", BaseConfig.APP_ID);

                                Map<String, String> deviceData = new HashMap<>();
                                deviceData.put("InstallUUID",uuid);

                                Request.Builder request = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(deviceData).toString()));
                                Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                String responseString = response.body().string();
                                return responseString;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure it calls itself again with the same arguments, with no delay,
                        // until a request succeeds.
                        getTicket(context,uuid);

                    }

                    @Override
                    public void onNext(String response) {

                        DLog.v(TAG,"getTicket response: " +response);
                        Gson gson = new GsonBuilder().create();
                        ticket  = gson.fromJson(response, Ticket.class);
                        ticketID = ticket.getTicket();
                        Log.d(TAG,"actual ticket: " + ticket.getTicket());
                    }
                });

    }


    /**
     * Fetches the share image as PNG, using the current ticket, and stores it for the share
     * buttons.
     */
    public void downloadImage(final Context context, String uuid) {

        // The share endpoint takes the entry's UUID and is read with the current ticketID when the
        // request runs.
        final String url = Top22Activity.baseUrl + "/game/share/" + uuid;
        HashMap<String,String> map = new HashMap<>();
        Map<String,String> addedParams = map;
        addedParams.put("application", BaseConfig.APP_ID);

        rx.Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, rx.Observable<ResponseBody>>() {
                    @Override
                    public rx.Observable<ResponseBody> call(final String image) {
                        return rx.Observable.fromCallable(new Callable<ResponseBody>() {
                            @Override
                            public ResponseBody call() throws Exception {

                                Map<String, String> params = new HashMap<>();
                                params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                params.put("application", BaseConfig.APP_ID);

                                Request.Builder request = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .addHeader("X-BelraVel-Ticket", ticketID)
                                        .addHeader("Accept", "image/png")
                                        .get();
                                Response response = OkConnectionFactory.getOkHttpClient().newCall(request.build()).execute();
                                ResponseBody body = response.body();
                                // Reads the whole body into memory on the io thread and wraps it
                                // in a new body, so the main thread can decode it without reading
                                // from the network.
                                return ResponseBody.create(body.contentType(), body.bytes());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG," unable to download image");
                    }

                    @Override
                    public void onNext(ResponseBody response)  {
                        InputStream inputStream = response.byteStream();
                        // Decoding can fail and return null, for example when the server sends an
                        // error page instead of a PNG. In that case nothing is written and myFile
                        // keeps its earlier value.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        if(bitmap!=null){
                            Log.d(TAG,"bitmap is notnull");
                            saveToInternalStorage(bitmap);
                        }
                    }
                });


    }

    /**
     * Inserts the bitmap field, titled "top22", into the device's shared image collection and
     * parses the returned location into a Uri.
     */
    private void newSave(Bitmap bitmap){
        String filepath = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),this.bitmap,"top22",null);
        Uri file = Uri.parse(filepath);
    }

    /**
     * Writes the share image as Top22.jpg in the app's private files directory, replacing any
     * earlier copy. The share buttons read it through myFile.
     */
    private void saveToInternalStorage(Bitmap bitmapImage){

        File directory = getContext().getFilesDir();
        FileOutputStream fos = null;
        Log.d("abcd"," saving to internal storage");
         myFile= new File(directory,"Top22.jpg");
        myFile.setWritable(true);
        Log.d("abcd",myFile.getAbsolutePath());
        // The old file is deleted first so that the FileOutputStream below starts from an empty
        // file.
        if(myFile.exists()){
            Log.d("abcd"," file already exists");
            myFile.delete();
            Log.d("abcd"," after delete"+myFile.lastModified());
            myFile= new File(directory,"Top22.jpg");
            Log.d("abcd"," after cfreate new file "+myFile.lastModified());
        }else{
            Log.d("abcd"," file not exist");
        }


        try {
            fos = new FileOutputStream(myFile);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when compress or opening the
            // file throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        absPath=directory.getAbsolutePath();
    }

    /**
     * Decodes Top22.png from the app's files directory into the bitmap field and returns it. The
     * path argument is not read, and on any exception the field's earlier value is returned.
     */
    private Bitmap loadImageFromStorage(String path)
    {
        try {
            FileInputStream fileInputStream  = getContext().openFileInput("Top22.png");
             bitmap  = BitmapFactory.decodeStream(fileInputStream);
             fileInputStream.close();

        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }



}
