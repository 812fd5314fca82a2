/*
 * Shell activity that puts every subclass screen inside one shared layout: toolbar, status bar
 * background, navigation drawer and a content frame. onCreate inflates the shared layout, inflates
 * the layout from getContentLayoutId into the content frame and then binds views. The subclass
 * hooks isTranslucent, isPopup, isDrawerEnabled, getToolbarTitle and the popup sizes decide
 * toolbar colour, padding, window size and what the home button does. Each resume registers on the
 * default EventBus, rebuilds the drawer header from authentication state, sets drawer item
 * visibility from connectivity and device type, and dequeues the session job manager; onPause
 * unregisters. Drawer taps and toolbar items share one routing method.
 */
package com.bradano.mindful.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.stephenvinouze.linkifiedtextview.FontTextView;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.events.DownloadStatusChangedEvent;
import com.bradano.mindful.helpers.ConnectivityHelper;
import com.bradano.mindful.helpers.ScreenHelper;
import com.bradano.mindful.helpers.StatusBarHelper;
import com.bradano.mindful.managers.MixpanelManager;
import com.bradano.mindful.managers.SessionJobManager;
import com.bradano.mindful.models.SessionFilterType;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.views.RoundedRelativeLayout;
import com.bradano.mindful.views.drawer.DrawerHeaderAuthenticatedView;
import com.bradano.mindful.views.drawer.DrawerHeaderUnauthenticatedView;
import com.bradano.mindful.webservices.APIController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractDrawerActivity extends AbstractActivity implements StatusBarHelper.StatusBarHeightListener {

    // Root
    @BindView(R.id.root)
    protected RoundedRelativeLayout root;

    // Main
    @BindView(R.id.main_container)
    protected ViewGroup mainContainer;

    // Toolbar
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.status_bar_background)
    protected View statusBarBackground;
    @BindView(R.id.toolbar_title)
    protected FontTextView toolbarTitle;
    /**
     * Looked up with findViewById instead of bound, because it must exist before ButterKnife.bind
     * so the subclass layout can be inflated into it first.
     */
    private FrameLayout contentFrame;

    // Drawer
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    protected NavigationView leftDrawer;

    /**
     * Recomputed on every onResume from network availability, so subclasses should read it only
     * after super.onResume.
     */
    protected boolean isOffline;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass setContentView directly, because this class's own override throws.
        super.setContentView(R.layout.activity_abstract);

        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        // Passing attachToRoot true adds the subclass layout as a child of the frame. Binding runs
        // afterwards, so subclass @BindView fields that point into that layout resolve as well.
        LayoutInflater.from(this).inflate(getContentLayoutId(), contentFrame, true);

        ButterKnife.bind(this);

        // A translucent screen gets a transparent toolbar so content shows under it. Its top
        // margin is set later by onStatusBarHeightRetrieved, and only outside popup mode.
        if (isTranslucent()) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);

            if (!isPopup()) {
                // Manage margin for status bar
                StatusBarHelper.retrieveStatusBarHeight(mainContainer, this);
            }
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

            // Offset content below the toolbar once it is measured
            ViewTreeObserver observer = toolbar.getViewTreeObserver();
            // The toolbar's measured height is 0 before the first layout pass, so the padding is
            // set inside a layout callback. The listener removes itself so the padding is applied
            // once.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentFrame.setPadding(0, toolbar.getMeasuredHeight(), 0, 0);
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Rounded corners are enabled only in popup mode.
        root.setRoundedEnabled(isPopup());
        if (isPopup()) {
            int[] screenSize = ScreenHelper.getSize(this);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // Each popup dimension is capped at the screen size minus the margin. For example, a
            // 600 px popup width on a 480 px wide screen with a 40 px margin gives 440 px.
            params.width = Math.min(getPopupWidth(), screenSize[0] - getPopupMargin());
            params.height = Math.min(getPopupHeight(), screenSize[1] - getPopupMargin());
            root.setLayoutParams(params);

            // Apply specific background color to window
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // The window background is made transparent so only the root shows; the content frame
            // is painted white so the popup body stays opaque.
            contentFrame.setBackgroundColor(Color.WHITE);
        }

        // This must come before getSupportActionBar, because the override below throws when no
        // action bar is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Goes through the setTitle override, which writes into the toolbarTitle view instead of
        // the built-in action bar title.
        setTitle(getToolbarTitle());

        if (isDrawerEnabled()) {
            // Both string arguments are the open and close accessibility descriptions, here the
            // app name for both. syncState shows the drawer indicator icon on the toolbar.
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerToggle.syncState();
            drawerLayout.addDrawerListener(drawerToggle);

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            // Locked closed means the drawer cannot be swiped open on screens that do not use it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Drawer taps close the drawer and reuse the options routing below. Returning true marks
        // the item as selected.
        leftDrawer.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawers();
            onOptionsItemSelected(item);
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is balanced by unregister in onPause, so subscribers here and in subclasses
        // only receive events while resumed.
        EventBus.getDefault().register(this);

        // Add left drawer header according to current authentication
        View header;
        if (APIController.getInstance().isAuthenticated()) {
            // Set authenticated header
            DrawerHeaderAuthenticatedView authenticatedView = new DrawerHeaderAuthenticatedView(this);
            authenticatedView.bind(ProfilePreferences.getProfile(this));
            header = authenticatedView;
        } else {
            // Set unauthenticated header
            DrawerHeaderUnauthenticatedView unauthenticatedView = new DrawerHeaderUnauthenticatedView(this);
            header = unauthenticatedView;
        }
        // The header at index 0 is removed before the new one is added, so repeated resumes keep
        // one header that matches the current authentication state.
        leftDrawer.removeHeaderView(leftDrawer.getHeaderView(0));
        leftDrawer.addHeaderView(header);

        // Handle menu visibility according to current network status
        isOffline = !ConnectivityHelper.isNetworkAvailable(this);
        Menu drawerMenu = leftDrawer.getMenu();
        drawerMenu.findItem(R.id.menu_profile).setVisible(!isOffline);
        drawerMenu.findItem(R.id.menu_about).setVisible(!isOffline);
        // On tablets, practice and audio are always hidden and sessions is shown only when online;
        // phones are the reverse. For example, an online phone shows practice, audio, profile and
        // about but not sessions.
        if (isTablet) {
            // Handle specific menu visibility for tablets
            drawerMenu.findItem(R.id.menu_practice).setVisible(false);
            drawerMenu.findItem(R.id.menu_audio).setVisible(false);
            drawerMenu.findItem(R.id.menu_sessions).setVisible(!isOffline);
        } else {
            // Handle menu visibility for smartphones
            drawerMenu.findItem(R.id.menu_practice).setVisible(!isOffline);
            drawerMenu.findItem(R.id.menu_audio).setVisible(!isOffline);
            drawerMenu.findItem(R.id.menu_sessions).setVisible(false);
        }

        SessionJobManager.getInstance(this).dequeue();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    /*
     * StatusBarHelper.StatusBarHeightListener
     */

    @Override
    public void onStatusBarHeightRetrieved(int statusBarHeight) {
        // Fetch toolbar layout params
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = statusBarHeight;

        // Fetch status bar background layout params
        RelativeLayout.LayoutParams statusBarBackgroundParams = (RelativeLayout.LayoutParams) statusBarBackground.getLayoutParams();
        statusBarBackgroundParams.height = statusBarHeight;
        statusBarBackground.setLayoutParams(statusBarBackgroundParams);
    }

    /*
     * EventBus
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadUpdate(DownloadStatusChangedEvent event) {
    }

    /*
     * Activity
     */

    @Override
    public void setTitle(CharSequence title) {
        // toolbarTitle is bound in onCreate, so a call made before binding finds it null.
        this.toolbarTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        this.toolbarTitle.setText(titleId);
    }

    @Override
    public ActionBar getSupportActionBar() {
        // Throws instead of returning null. It also turns off the built-in title on every call, so
        // only toolbarTitle shows text.
        ActionBar actionBar = super.getSupportActionBar();
        if (actionBar == null) {
            throw new RuntimeException("ActionBar cannot be null");
        }
        actionBar.setDisplayShowTitleEnabled(false);
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is fixed by this class; subclasses supply their layout through
        // getContentLayoutId instead.
        throw new RuntimeException("SetContentView should not be called on child of AbstractDrawerActivity");
    }

    /*
     * OnOptionsItemSelected
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer when it is enabled and otherwise acts as back. Audio and profile
        // send unauthenticated users to the authentication screen, with an explanation and a
        // register source. Unknown ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isDrawerEnabled()) {
                    this.drawerLayout.openDrawer(this.leftDrawer);
                } else {
                    onBackPressed();
                }
                return true;
            case R.id.menu_audio:
                if (APIController.getInstance().isAuthenticated()) {
                    // Go to the audio library
                    Intent audioLibActivity = Henson.with(this).gotoAudioLibraryActivity()
                            .filterType(SessionFilterType.HISTORY).build();
                    startActivity(audioLibActivity);
                } else {
                    // Go directly to authentication screen
                    Intent authenticationActivity = Henson.with(this).gotoAuthenticationActivity()
                            .explanation(getString(R.string.authentication_no_account_audiotheque))
                            .source(MixpanelManager.RegisterSource.HISTORY).build();
                    startActivity(authenticationActivity);
                }
                return true;
            case R.id.menu_sessions:
                // Go to the sessions activity
                Intent sessionsActivity = Henson.with(this).gotoSessionsActivity().build();
                startActivity(sessionsActivity);
                return true;
            case R.id.menu_practice:
                // Go to configurable sessions activity
                Intent trainingSessionActivity = Henson.with(this).gotoTrainingActivity().build();
                startActivity(trainingSessionActivity);
                return true;
            case R.id.menu_profile:
                // Go to the profile
                if (APIController.getInstance().isAuthenticated()) {
                    // User is authenticated, display profile activity
                    Intent profileActivity = Henson.with(this).gotoProfileActivity().build();
                    startActivity(profileActivity);
                } else {
                    // Go directly to authentication screen
                    Intent authenticationActivity = Henson.with(this).gotoAuthenticationActivity()
                            .explanation(getString(R.string.authentication_no_account_profile))
                            .source(MixpanelManager.RegisterSource.PROFILE).build();
                    startActivity(authenticationActivity);
                }
                return true;
            case R.id.menu_about:
                // Go to the settings
                Intent settingsActivity = Henson.with(this).gotoSettingsActivity().build();
                startActivity(settingsActivity);
                return true;
            case R.id.menu_free_practice:
                // Go to the free practice
                Intent freePracticeActivity = Henson.with(this).gotoPlayerFreeActivity().build();
                startActivity(freePracticeActivity);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Internal helpers
     */

    protected abstract int getContentLayoutId();

    /**
     * Read once in onCreate; later changes go through setTitle.
     */
    protected abstract String getToolbarTitle();

    /**
     * Read in onCreate to set the drawer lock mode, and again on every home press.
     */
    protected abstract boolean isDrawerEnabled();

    /**
     * Apply a transparency to toolbar according to provided alpha parameter.
     *
     * @param alpha float between 0 and 1 to determine opacity of toolbar. 0 will completely
     *              hide it and 1 will make it solid.
     */
    protected void applyAlphaToToolbar(float alpha) {
        // Clamps alpha to the range 0 to 1. For example, 1.5 becomes 1, giving an alpha of 255;
        // 0.5 gives Math.round(127.5) = 128.
        alpha = Math.max(Math.min(alpha, 1F), 0F);

        int colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        int colorPrimaryDark = ContextCompat.getColor(this, R.color.colorPrimaryDark);

        int updatedAlpha = Math.round(255F * alpha);

        // Keeps the RGB of colorPrimary for the toolbar and of colorPrimaryDark for the status bar
        // strip, and replaces their alpha.
        int toolbarColor = Color.argb(updatedAlpha, Color.red(colorPrimary), Color.green(colorPrimary), Color.blue(colorPrimary));
        int statusBarColor = Color.argb(updatedAlpha, Color.red(colorPrimaryDark), Color.green(colorPrimaryDark), Color.blue(colorPrimaryDark));

        toolbar.setBackgroundColor(toolbarColor);
        statusBarBackground.setBackgroundColor(statusBarColor);
    }

    /*
     * Popup mode
     */

    protected int getPopupHeight() {
        // Popup sizes come from dimension resources in pixels and are used only when isPopup is
        // true. Subclasses can override them.
        return getResources().getDimensionPixelSize(R.dimen.popup_height);
    }

    protected int getPopupWidth() {
        return getResources().getDimensionPixelSize(R.dimen.popup_width);
    }

    protected int getPopupMargin() {
        return getResources().getDimensionPixelSize(R.dimen.popup_margin);
    }

}
