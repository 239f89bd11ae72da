package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

/**
 * Stand-in for GSYVideoPlayer's player with controls: the layout's start button, back and
 * fullscreen buttons, title, top and bottom bars, cover (thumb), seek bar, bottom progress bar and
 * loading view (ids start, back, fullscreen, title, layout_top, layout_bottom, thumb, progress,
 * bottom_progressbar, loading). A tap shows or hides the controls; with touch gestures on, a drag
 * across the picture seeks and a drag up or down changes the brightness (left half) or the volume
 * (right half). It also makes the fullscreen and small-window copies of the player.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {
    private static final int SMALL_ID = View.generateViewId();
    private static final int GESTURE_NONE = 0, GESTURE_SEEK = 1, GESTURE_VOLUME = 2, GESTURE_BRIGHTNESS = 3;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    /** The lock button of fullscreen; the layouts here have none, so it stays null. */
    protected View mLockScreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    private GSYBaseVideoPlayer mSourcePlayer;
    private int mSourceOrientation;
    private int gesture;
    private float downX, downY, downBrightness;
    private int downVolume;
    private long downPosition, seekPosition;

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                changeUiToPlayingClear();
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    protected abstract void changeUiToPlayingClear();

    protected abstract void showProgressDialog(long position, long duration);

    protected abstract void showVolumeDialog(int percent);

    protected abstract void showBrightnessDialog(int percent);

    protected abstract void dismissGestureDialogs();

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(id("start"));
        mBackButton = findViewById(id("back"));
        mFullscreenButton = findViewById(id("fullscreen"));
        mTitleTextView = findViewById(id("title"));
        mTopContainer = findViewById(id("layout_top"));
        mBottomContainer = findViewById(id("layout_bottom"));
        mThumbImageViewLayout = findViewById(id("thumb"));
        mProgressBar = findViewById(id("progress"));
        mBottomProgressBar = findViewById(id("bottom_progressbar"));
        mLoadingProgressBar = findViewById(id("loading"));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                clickStartIcon();
            } else {
                onClickUiToggle(null);
            }
        });
        mTextureViewContainer.setOnTouchListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        if (mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTitleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    /** As setUp; this stand-in neither caches nor sends extra headers. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, java.io.File cachePath,
                             java.util.Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Whether touch gestures (seek, volume, brightness) work on the picture. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether fullscreen keeps a portrait video upright instead of turning the screen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** The copies of this stand-in show at once, with no animation either way. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Starts, pauses or resumes, as the start button does. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (!mUrl.startsWith("file") && !mUrl.startsWith("/") && !NetworkUtils.isWifiConnected(mContext)) {
                showWifiDialog();
            } else {
                startPlayLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /** Playing over mobile data: this stand-in asks nothing and plays. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            changeUiToPlayingClear();
        } else {
            resolveUiState();
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void startDismissControlViewTimer() {
        mHandler.removeCallbacks(dismissControlTask);
        mHandler.postDelayed(dismissControlTask, 2500);
    }

    @Override
    protected void setProgressAndTime(long progress, long secProgress, long position, long duration) {
        mProgressBar.setProgress((int) progress);
        mProgressBar.setSecondaryProgress((int) secProgress);
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress((int) progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(dismissControlTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.seekTo(seekBar.getProgress() * manager.getDuration() / 100);
        startDismissControlViewTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        GSYVideoManager manager = GSYVideoManager.instance();
        AudioManager audio = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                gesture = GESTURE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (gesture == GESTURE_NONE && mIsTouchWiget
                        && Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        gesture = manager.getDuration() > 0 ? GESTURE_SEEK : GESTURE_NONE;
                        downPosition = manager.getCurrentPosition();
                    } else if (downX < getWidth() / 2f) {
                        gesture = GESTURE_BRIGHTNESS;
                        float brightness = activityOf(getContext()).getWindow().getAttributes().screenBrightness;
                        downBrightness = brightness < 0 ? 0.5f : brightness;
                    } else {
                        gesture = GESTURE_VOLUME;
                        downVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (gesture == GESTURE_SEEK) {
                    long duration = manager.getDuration();
                    seekPosition = Math.max(0, Math.min(duration, downPosition + (long) (dx * duration / getWidth())));
                    showProgressDialog(seekPosition, duration);
                } else if (gesture == GESTURE_VOLUME) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, downVolume - (int) (max * dy * 3 / getHeight())));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(volume * 100 / max);
                } else if (gesture == GESTURE_BRIGHTNESS) {
                    WindowManager.LayoutParams lp = activityOf(getContext()).getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, downBrightness - dy * 3 / getHeight()));
                    activityOf(getContext()).getWindow().setAttributes(lp);
                    showBrightnessDialog((int) (lp.screenBrightness * 100));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gesture == GESTURE_SEEK) {
                    manager.seekTo(seekPosition);
                } else if (gesture == GESTURE_NONE && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onClickUiToggle(event);
                }
                dismissGestureDialogs();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Shows a copy of this player over the whole activity, which turns to landscape unless the video
     * is portrait and autoFullWithSize is on.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer full = windowCopy(activity, GSYVideoManager.FULLSCREEN_ID,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only the platform action bar is hidden here; under an AppCompat theme getActionBar()
        // gives null, while the library also hides the support action bar.
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        mSourceOrientation = activity.getRequestedOrientation();
        if (!mAutoFullWithSize || mVideoHeight <= mVideoWidth) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return full;
    }

    /** Shows a copy of this player of the given size in the bottom end corner of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small copy stays fixed in the corner here; the library's small window can be
        // dragged.
        return windowCopy(activityOf(getContext()), SMALL_ID,
                new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    /** Leaves fullscreen: removes this copy and hands the video back to the player it came from. */
    public void clearFullscreenLayout() {
        Activity activity = activityOf(getContext());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        activity.setRequestedOrientation(mSourcePlayer.mSourceOrientation);
        mSourcePlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), (GSYVideoPlayer) this);
    }

    /** Removes the copy oldF from vp and shows the video here again, in the copy's state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.mHandler.removeCallbacksAndMessages(null);
            GSYVideoManager.instance().setListener(this, mSurface);
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
    }

    /** Copies what the copy of a player needs to go on playing. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mLooping = from.mLooping;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mVideoWidth = from.mVideoWidth;
        to.mVideoHeight = from.mVideoHeight;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
    }

    private GSYBaseVideoPlayer windowCopy(Activity activity, int id, FrameLayout.LayoutParams params) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(id);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, id == GSYVideoManager.FULLSCREEN_ID);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " has no constructor (Context, Boolean)", e);
        }
        copy.setId(id);
        copy.setBackgroundColor(Color.BLACK);
        content.addView(copy, params);
        cloneParams(this, copy);
        copy.mSourcePlayer = this;
        GSYVideoManager.instance().setListener(copy, copy.mSurface);
        copy.setStateAndUi(mCurrentState);
        return copy;
    }

    static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
