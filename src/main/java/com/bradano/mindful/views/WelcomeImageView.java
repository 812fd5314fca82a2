/*
 * Full-size welcome panel with a background image, offline notice views and a bouncing arrow. The
 * constructor inflates the layout, binds the children and registers a pre-draw listener that
 * starts the arrow animation. bind chooses between the offline look and a remote background image.
 * Tapping the arrow posts a ScrollHomeEvent to the default EventBus.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.events.ScrollHomeEvent;
import com.bradano.mindful.helpers.ImageHelper;

import org.greenrobot.eventbus.EventBus;

public class WelcomeImageView extends RelativeLayout {

    @BindView(R.id.welcome_background_image) ImageView welcomeBackgroundImage;
    @BindView(R.id.welcome_offline_title) TextView offlineTitleView;
    @BindView(R.id.welcome_offline_subtitle) TextView offlineSubtitleView;
    @BindView(R.id.welcome_offline_icon) ImageView offlineIconView;
    @BindView(R.id.welcome_arrow) ImageView welcomeArrow;
    /**
     * Passed to ImageHelper.loadHomeImage when bind loads the background.
     */
    private Context context;

    public WelcomeImageView(Context context) {
        this(context, null);
    }

    public WelcomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_welcome_image, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this, this);

        // The listener runs before every frame and stays registered, so startAnimation depends on
        // its own guard to avoid restarting the bounce.
        getViewTreeObserver().addOnPreDrawListener(
                () -> {
                    startAnimation();
                    return true;
                });
    }

    public void bind(boolean isOffline) {
        // setBackgroundColor attaches a ColorDrawable even for color 0, so after the first bind
        // the background is non-null and later calls change nothing, including a switch between
        // online and offline.
        if (welcomeBackgroundImage.getBackground() == null) {
            // Offline uses the primary color with no image; online uses a transparent color under
            // the downloaded picture.
            welcomeBackgroundImage.setBackgroundColor(isOffline ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : 0);
            if (isOffline) {
                welcomeBackgroundImage.setImageDrawable(null);
            }
            else {
                // loads high res home images for tablets, and default images for mobile devices
                if (getResources().getBoolean(R.bool.is_tablet)) {
                    ImageHelper.loadHomeImage(context, welcomeBackgroundImage,
                            "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/image_1024_768.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                }
                else {
                    ImageHelper.loadHomeImage(context, welcomeBackgroundImage,
                            "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/image_1080_1920.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
                }
            }

            offlineTitleView.setVisibility(isOffline ? VISIBLE : GONE);
            offlineSubtitleView.setVisibility(isOffline ? VISIBLE : GONE);
            offlineIconView.setVisibility(isOffline ? VISIBLE : GONE);

        }
    }

    @OnClick(R.id.welcome_arrow)
    public void onArrowClicked(){
        EventBus.getDefault().post(new ScrollHomeEvent());
    }

    public void startAnimation(){
        // An attached animation means the bounce is already set up, so only the first call loads
        // and starts it.
        if(welcomeArrow.getAnimation()==null) {
            Animation animBounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
            welcomeArrow.setAnimation(animBounce);
            animBounce.start();
        }
    }
}
