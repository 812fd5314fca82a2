/*
 * Drives the home screen, a recycler view whose rows follow an ordered list of section types that
 * the adapter shares with this activity. On each resume the profile is fetched when stored
 * credentials are valid, and its ask entries are kept. Then the home content is loaded, from the
 * home API when online or from locally stored programs and downloaded sessions when offline. Each
 * load hands the adapter the data for each section and redraws it with notifyDataSetChanged.
 * Programs are also fetched and saved on every resume. Slider card clicks open an audio player, a
 * link, a session, a topic, a video or a program screen.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bradano.mindful.Henson;
import com.bradano.mindful.MindfulApplicationCallbacks;
import com.bradano.mindful.R;
import com.bradano.mindful.adapters.CardAdapter;
import com.bradano.mindful.adapters.MainRecyclerAdapter;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.events.ScrollHomeEvent;
import com.bradano.mindful.fragments.AnswerActivity;
import com.bradano.mindful.helpers.DialogHelper;
import com.bradano.mindful.helpers.ImageHelper;
import com.bradano.mindful.helpers.ProgramHelper;
import com.bradano.mindful.helpers.SessionHelper;
import com.bradano.mindful.helpers.SortHelper;
import com.bradano.mindful.helpers.TopicHelper;
import com.bradano.mindful.helpers.UserSessionsHelper;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.cards.CardLink;
import com.bradano.mindful.models.cards.CardProgram;
import com.bradano.mindful.models.cards.CardSession;
import com.bradano.mindful.models.cards.CardTopic;
import com.bradano.mindful.models.cards.CardVideo;
import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.preferences.AuthPreferences;
import com.bradano.mindful.preferences.CnilPreferences;
import com.bradano.mindful.preferences.LaunchPreferences;
import com.bradano.mindful.preferences.SettingsPreferences;
import com.bradano.mindful.preferences.SettingsTrackersPreferences;
import com.bradano.mindful.views.PercentScrollRecyclerView;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.SafeCallback;
import com.bradano.mindful.webservices.responses.HomeResponse;
import com.bradano.mindful.webservices.responses.ProgramsResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the card click listener and the scroll percentage listener for its own recycler
 * view, so slider taps and scroll progress come back into this activity.
 */
public class MainActivity extends AnswerActivity implements CardAdapter.CardClickListener, PercentScrollRecyclerView.PercentScrolledListener {

    // VIEW

    @BindView(R.id.home_background)
    ImageView backgroundView;
    @BindView(R.id.home_recyclerView)
    PercentScrollRecyclerView recyclerView;
    @BindView(R.id.home_offline_title)
    TextView offlineTitleView;
    @BindView(R.id.home_offline_subtitle)
    TextView offlineSubtitleView;

    // DATA

    private final ArrayList<MainRecyclerAdapter.ItemType> items = new ArrayList<>();
    /**
     * Built once in onCreate over the same items list, so every change to items needs a notify
     * call before the rows update.
     */
    private MainRecyclerAdapter adapter;
    /**
     * Kept so onDestroy can unregister exactly the instance registered in onCreate; otherwise the
     * application would still hold it after this activity is gone.
     */
    private MindfulApplicationCallbacks applicationCallbacks;

    // OVERRIDDEN

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        applicationCallbacks = new MindfulApplicationCallbacks(mixpanelManager);
        getApplication().registerActivityLifecycleCallbacks(applicationCallbacks);

        // The welcome rows go in before the adapter exists, so the first layout shows them while
        // the home content is still loading.
        addWelcome();
        adapter = new MainRecyclerAdapter(this, items, this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Scroll percentages come back to onScrolled, which fades the toolbar.
        recyclerView.setPercentScrolledListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration done in onCreate.
        getApplication().unregisterActivityLifecycleCallbacks(applicationCallbacks);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        leftDrawer.setCheckedItem(R.id.menu_home);
        // Added here and removed in onPause, so the recycler offset is recomputed only while the
        // screen is in the foreground.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(toolbarLayoutListener);
        // Each resume reloads the profile and then the home content, so returning to the screen
        // picks up fresh data.
        loadProfileIfRequired();
        // The menu is prepared again so the profile item's visibility follows the current offline
        // flag.
        supportInvalidateOptionsMenu();
        syncPrograms();
    }

    /**
     * Fetches the program list in the background and saves each program returned. A response with
     * no body, or a failed call, changes nothing. This call runs alongside the home load, so the
     * home load may read stored programs before or after these saves land.
     */
    private void syncPrograms() {
        APIController.getInstance().getProgramApi().fetchPrograms().enqueue(new Callback<ProgramsResult>() {

            @Override
            public void onResponse(Call<ProgramsResult> call, Response<ProgramsResult> response) {
                if (response.body() != null) {
                    for (Program program : response.body().programs) {
                        program.save();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProgramsResult> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onPause() {
        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(toolbarLayoutListener);
        super.onPause();
    }

    @Override
    protected MixpanelManager.ProfileSource getProfileSource() {
        return MixpanelManager.ProfileSource.HOME;
    }

    // PRIVATE

    private void loadProfileIfRequired() {
        // Every outcome of the profile call (success, server failure or network error) still ends
        // in loadHomeContent, so the screen never waits on the profile. On failure the previous
        // askItems are kept.
        if (AuthPreferences.getCredentials(this).isValid()) {
            Call<Profile> profileCall = APIController.getInstance().getProfileApi().getProfile();
            profileCall.enqueue(new SafeCallback<Profile>() {
                @Override
                public void onSuccess(Profile data) {
                    askItems = data.ask;
                    loadHomeContent();
                }

                @Override
                public void onFailure(Profile data, Response responseBody) {
                    loadHomeContent();
                }

                @Override
                public void onNetworkError(Call<Profile> call, Throwable t) {
                    loadHomeContent();
                }
            });
        } else {
            // Without valid credentials the ask entries are cleared, so a signed-out user sees
            // none from an earlier profile.
            askItems = null;
            loadHomeContent();
        }
    }

    private void loadBackground() {
        // Only tablets change anything here. Offline they show the two offline texts over a plain
        // primary-colour background; online they hide the texts and load the remote image.
        if (isTablet) {
            if (isOffline) {
                offlineTitleView.setVisibility(View.VISIBLE);
                offlineSubtitleView.setVisibility(View.VISIBLE);
                backgroundView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                // Clearing the drawable stops an image loaded earlier while online from covering
                // the plain colour.
                backgroundView.setImageDrawable(null);
            } else {
                offlineTitleView.setVisibility(View.GONE);
                offlineSubtitleView.setVisibility(View.GONE);
                String backgroundUrl = "https://media.example/o/image_1024_768.jpg?alt=media&token=TOKEN_PLACEHOLDER";
                ImageHelper.loadImage(this, backgroundView, backgroundUrl);
            }
        }
    }

    private void loadHomeContent() {
        loadBackground();
        // Online, the item list is rebuilt only when the home call succeeds. Offline, it is
        // rebuilt at once from local data.
        if (!isOffline) {
            Call<HomeResponse> homeServiceCall = APIController.getInstance().getHomeApi().homePage();
            homeServiceCall.enqueue(new SafeCallback<HomeResponse>() {
                @Override
                public void onSuccess(HomeResponse data) {
                    // Two launch-count thresholds shape the screen. The first only adds the
                    // duration picker. The second changes card and topic sorting and puts
                    // suggestions above topics.
                    boolean reachedFirstMinimumLaunchCount = LaunchPreferences.hasReachedFirstMinimumLaunchCount(MainActivity.this);
                    boolean reachedSecondMinimumLaunchCount = LaunchPreferences.hasReachedSecondMinimumLaunchCount(MainActivity.this);
                    adapter.setHasReachedMinimumLaunchCount(reachedSecondMinimumLaunchCount);

                    List<AbstractCard> cards = data.cards;
                    List<AbstractTopicProgram> topics = data.topics;
                    List<Session> suggestions = data.suggest;
                    List<Session> favorites = data.favorites;
                    List<Session> historical = data.history;

                    // Clearing first and re-adding the welcome rows stops repeated loads from
                    // stacking duplicate sections.
                    items.clear();
                    addWelcome();

                    // The consent row is shown once, because its preference is switched off as
                    // soon as the row is queued; trackers are enabled at the same time.
                    if (CnilPreferences.shouldDisplayCnil(MainActivity.this)) {
                        items.add(MainRecyclerAdapter.ItemType.CNIL);
                        CnilPreferences.setDisplayCnil(MainActivity.this, false);
                        SettingsTrackersPreferences.setEnableTrackers(MainActivity.this, true);
                    }

                    adapter.setUserConnected(data.connected);

                    // With no cards the slider row is left out entirely.
                    if (cards != null && !cards.isEmpty()) {
                        SortHelper.sortCards(cards, reachedSecondMinimumLaunchCount);
                        // Only the first audio card in sorted order is stored in settings, and the
                        // break stops the loop there.
                        for (AbstractCard card : cards) {
                            if (card instanceof CardAudio) {
                                SettingsPreferences.setCardAudio(MainActivity.this, (CardAudio) card);
                                break;
                            }
                        }

                        items.add(MainRecyclerAdapter.ItemType.CARD_SLIDER);
                        adapter.setCards(cards);
                    }

                    List<AbstractTopicProgram> resultTopics = new ArrayList<>();
                    boolean userFinishedProgram = false;
                    boolean userStartedProgram = false;
                    // Suggestions are shown only when topics exist, since both rows are added
                    // inside this branch.
                    if (topics != null && !topics.isEmpty()) {
                        for (AbstractTopicProgram topic : topics) {
                            if (topic instanceof Program) {
                                // Programs are replaced by their locally stored version
                                Program program = ProgramHelper.get(topic.uuid);
                                // A program with no locally stored copy is dropped rather than
                                // shown from the response.
                                if (program != null) {
                                    resultTopics.add(program);

                                    // The two flags are overwritten for each stored program, so
                                    // with several programs only the last one's finished and
                                    // started state reaches sortTopics.
                                    if (APIController.getInstance().isAuthenticated()) {
                                        UserSessionsHelper userSessionsHelper = new UserSessionsHelper(topic.uuid, APIController.getInstance().getCredentials().email);
                                        userFinishedProgram = userSessionsHelper.didFinishProgram();
                                        userStartedProgram = userSessionsHelper.didStartProgram();
                                    }
                                }
                            } else {
                                resultTopics.add(topic);
                            }
                        }

                        SortHelper.sortTopics(resultTopics, reachedSecondMinimumLaunchCount, userFinishedProgram, userStartedProgram);

                        if (reachedFirstMinimumLaunchCount) {
                            items.add(MainRecyclerAdapter.ItemType.PICK_DURATION);
                        }

                        // With both thresholds reached, the rows after the slider are picker,
                        // suggestions, topics. With neither reached, they are topics, then
                        // suggestions.
                        if (reachedSecondMinimumLaunchCount) {
                            items.add(MainRecyclerAdapter.ItemType.SUGGESTIONS);
                            items.add(MainRecyclerAdapter.ItemType.TOPICS);
                        } else {
                            items.add(MainRecyclerAdapter.ItemType.TOPICS);
                            items.add(MainRecyclerAdapter.ItemType.SUGGESTIONS);
                        }

                        adapter.setTopics(resultTopics);
                        adapter.setSuggestionSessions(suggestions);
                    }

                    // Favorites and history are not in the list yet, so addAskItems appends the
                    // ask row here and those sections follow it.
                    addAskItems();

                    // Favorites and history are listed only for an authenticated client, even when
                    // the response carries them.
                    if (APIController.getInstance().isAuthenticated()) {
                        if (favorites != null && !favorites.isEmpty()) {
                            items.add(MainRecyclerAdapter.ItemType.FAVORITES);
                            adapter.setFavoriteSessions(favorites);
                        }

                        if (historical != null && !historical.isEmpty()) {
                            items.add(MainRecyclerAdapter.ItemType.HISTORICAL);
                            adapter.setHistoricalSessions(historical);
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HomeResponse data, Response response) {
                    // The list is not cleared on failure, so the previous sections stay and only
                    // the ask entries are refreshed.
                    addAskItems();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNetworkError(Call<HomeResponse> call, Throwable t) {
                    addAskItems();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Offline, the slider is built from every stored program. Each card uses the
            // downloaded image path when DownloadManager has one, and the program icon otherwise.
            items.clear();
            addWelcome();

            List<AbstractCard> cards = new ArrayList<>();
            for (Program program : ProgramHelper.getAll()) {
                CardProgram card = new CardProgram();
                card.uuid = program.uuid;
                String file = DownloadManager.getInstance(this).getProgramImage(program.uuid);
                card.image = file != null ? file : program.icon;
                card.title = program.title;
                card.cta = program.subtitle;

                cards.add(card);
            }
            // Unlike the online path, the slider row is added even when no programs are stored.
            items.add(MainRecyclerAdapter.ItemType.CARD_SLIDER);
            adapter.setCards(cards);

            List<Session> downloadSessions = SessionHelper.fetchAllDownloaded();
            // The download row appears only when at least one session is downloaded.
            if (!downloadSessions.isEmpty()) {
                items.add(MainRecyclerAdapter.ItemType.DOWNLOAD);
                adapter.setDownloadSessions(downloadSessions);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void addWelcome() {
        // Phones get a welcome image row above the welcome text, while tablets get only the text.
        if (!isTablet) {
            items.add(MainRecyclerAdapter.ItemType.WELCOME_IMAGE);
        }
        items.add(MainRecyclerAdapter.ItemType.WELCOME_TEXT);
    }

    private void addAskItems() {
        if (askItems != null && !askItems.isEmpty()) {
            // The contains check stops repeated calls from adding a second ask row, while the
            // adapter still receives the latest entries. For example, with items [WELCOME_TEXT,
            // TOPICS, FAVORITES, HISTORICAL], FAVORITES sits at index 2, so the ask row is
            // inserted there and pushes favorites down.
            if (!items.contains(MainRecyclerAdapter.ItemType.ASK_ITEMS)) {
                // Insert before favorites, else before history, else at the end
                int favoriteGroupIndex = items.indexOf(MainRecyclerAdapter.ItemType.FAVORITES);
                if (favoriteGroupIndex < 0) {
                    favoriteGroupIndex = items.indexOf(MainRecyclerAdapter.ItemType.HISTORICAL);
                }
                if (favoriteGroupIndex >= 0) {
                    items.add(favoriteGroupIndex, MainRecyclerAdapter.ItemType.ASK_ITEMS);
                } else {
                    items.add(MainRecyclerAdapter.ItemType.ASK_ITEMS);
                }
            }
            adapter.setAskItems(askItems);
        }
    }

    // REQUIRED

    private final ViewTreeObserver.OnGlobalLayoutListener toolbarLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The cast requires the toolbar's layout params to be RelativeLayout params.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            // The offset is the toolbar's measured height plus its top margin and is recomputed on
            // every layout pass; for example, a 56-pixel toolbar with a 24-pixel margin gives 80.
            recyclerView.setOffset(toolbar.getMeasuredHeight() + params.topMargin);
        }
    };

    /**
     * Delivered on the main thread, which touching the recycler view requires; it scrolls to
     * adapter position 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollHomeEvent event) {
        recyclerView.smoothScrollToPosition(1);
    }

    // ANSWER ACTIVITY

    @Override
    protected void updateAnswers() {
        // With entries left, the ask row is kept or added and given the new entries; with none, it
        // is removed. ArrayList.remove drops only the first match, which is enough because
        // addAskItems never adds a second.
        if (askItems.size() > 0) {
            addAskItems();
        } else {
            items.remove(MainRecyclerAdapter.ItemType.ASK_ITEMS);
        }

        adapter.notifyDataSetChanged();
    }

    // ACTIVITY

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The profile action is hidden offline; onResume invalidates the menu so this check
            // reruns with the current flag.
            menu.findItem(R.id.menu_profile).setVisible(!isOffline);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // SLIDER

    @Override
    public void onCardAudioClick(CardAudio item) {
        // Every slider click is tracked before navigating.
        mixpanelManager.trackHomeSlider(item);
        startActivity(Henson.with(this).gotoPlayerAudioActivity().cardAudio(item).build());
    }

    @Override
    public void onCardLinkClick(CardLink item) {
        mixpanelManager.trackHomeSlider(item);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
    }

    @Override
    public void onCardSessionClick(CardSession item) {
        // The card's fields are copied into a fresh Session so the shared player path, which takes
        // a Session, can be reused for slider cards.
        Session session = new Session();
        session.uuid = item.uuid;
        session.title = item.title;
        session.image = item.image;
        session.duration = item.duration;
        session.url = item.url;
        session.environment = item.environment;
        session.access_level = item.accessLevel;

        mixpanelManager.trackHomeSlider(item);
        SessionHelper.displayPlayer(this, session, MixpanelManager.SessionSource.HOME, mixpanelManager);
    }

    @Override
    public void onCardTopicClick(CardTopic item) {
        mixpanelManager.trackHomeSlider(item);
        Topic topic = TopicHelper.get(item.uuid);
        // When the topic is not found locally, the network error dialog is shown instead.
        if (topic != null) {
            TopicHelper.displayTraining(this, topic, null);
        } else {
            DialogHelper.showNetworkErrorDialog(this);
        }
    }

    @Override
    public void onCardVideoClick(CardVideo item) {
        mixpanelManager.trackHomeSlider(item);
        Uri videoUri = Uri.parse(item.url);
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, videoUri);
        // Setting the type to video/mp4 lets apps that accept that type handle the intent; the
        // data stays the same URI passed to the constructor.
        videoIntent.setDataAndType(videoUri, "video/mp4");
        startActivity(videoIntent);
    }

    @Override
    public void onCardProgramClick(CardProgram item) {
        mixpanelManager.trackHomeSlider(item);
        startActivity(Henson.with(this).gotoProgramActivity().programId(item.uuid).build());
    }

    @Override
    public void onScrolled(float percent) {
        // The scroll percentage drives the toolbar's transparency through the parent's
        // applyAlphaToToolbar.
        applyAlphaToToolbar(percent);
    }

    @Override
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
        // After the parent handles the event, the whole list is redrawn so download states in
        // every row update.
        super.onDownloadUpdate(event);
        adapter.notifyDataSetChanged();
    }
}
