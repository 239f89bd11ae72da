/*
 * Wraps the GSY standard video player with a skinned mute toggle, a cover image, a data-use prompt
 * and a top bar that can be hidden. The mute state lives in the shared Constants.isMute flag;
 * updateMuteImage turns it into both the icon and the GSYVideoManager mute setting, and runs again
 * on preparing, start-image refresh, fullscreen entry and return. startWindowFullscreen builds a
 * second instance and copies the cover source, fullscreen layout and alternate dialog layouts onto
 * it, and resolveNormalVideoShow restores the inline layout on the way back. Control buttons stay
 * hidden during playback until the user first taps the view or drags the seek bar.
 */
package com.pellavia.comm.weight.video;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pellavia.comm.Constants;
import com.pellavia.comm.R;
import com.pellavia.comm.skin.SkinHelper;
import com.pellavia.comm.utils.CommonUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 视频播放控件
 */
public class SampleVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Optional listener told after prepareVideo and changeUiToNormal have run in the superclass;
     * null means no notification.
     */
    private VideoCallBack videoCallBack;
    public ImageView muteImage;
    public TextView continuePlayText;
    public LinearLayout consumeLayout;
    public SimpleDraweeView coverImage;
    public RelativeLayout topLayout;
    public String coverUrl;
    public int coverRes;
    /**
     * Set by the first tap or seek-bar drag; until then the playing states keep the bottom bar and
     * start button hidden. Nothing in this class clears it.
     */
    public boolean touchedByUser;
    /**
     * Tells startWindowFullscreen whether to reload the cover from coverRes alone or from coverUrl
     * with coverRes as fallback.
     */
    private boolean coverIsResource = false;
    /**
     * True only on the fullscreen copy; selects the alternate volume, brightness and progress
     * dialog layouts.
     */
    private boolean useAltLayout = false;
    public boolean showTopView=true;

    public SampleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Field initializers run only after super returns, so any call made while the superclass
        // constructor runs sees showTopView as false; this call applies the state once the field
        // holds true.
        updateTopView();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTopView();
    }

    public SampleVideoPlayer(Context context) {
        super(context);
        updateTopView();
    }

    /**
     * 根据showTopView显示或隐藏返回按钮和标题
     */
    private void updateTopView() {
        // Hiding also clears the top container's shadow so no dark band is left where the back
        // button and title were.
        if (!showTopView) {
            getBackButton().setVisibility(GONE);
            getTitleTextView().setVisibility(GONE);
            mTopContainer.setBackgroundResource(android.R.color.transparent);
        } else {
            getBackButton().setVisibility(VISIBLE);
            getTitleTextView().setVisibility(VISIBLE);
            mTopContainer.setBackgroundResource(R.drawable.bg_player_top_shadow);
        }
    }

    public void updateMuteImage() {
        if (Constants.isMute) {
            muteImage.setImageDrawable(SkinHelper.getDrawable(R.drawable.icon_player_mute, true));
        } else {
            muteImage.setImageDrawable(SkinHelper.getDrawable(R.drawable.icon_player_not_mute, true));
        }
        // Setting the manager's mute keeps the audio in step with the icon, not just the drawable.
        GSYVideoManager.instance().setNeedMute(Constants.isMute);
        Debuger.printfLog("updateMuteImage - isMute=" + Constants.isMute);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_standard;
    }


    @Override
    public void init(Context context) {
        super.init(context);

        topLayout = findViewById(R.id.layout_top);
        coverImage = findViewById(R.id.thumbImage);
        muteImage = findViewById(R.id.mute);
        consumeLayout = findViewById(R.id.consume_layout);
        continuePlayText = findViewById(R.id.continue_play);

        // A state of -1 is accepted alongside normal and error, so the cover shows before any
        // state has been set.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        muteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constants.isMute is the mute flag shared by every player, so a toggle here also
                // affects the fullscreen copy and any other instance.
                Constants.isMute = !Constants.isMute;
                updateMuteImage();
            }
        });

        continuePlayText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeLayout.setVisibility(GONE);
                startPlayLogic();
            }
        });


        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are actionBar false and statusBar true, passed to the overridden
                // startWindowFullscreen below.
                startWindowFullscreen(getContext(), false, true);
            }
        });

        updateTopView();

    }


    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);

        Debuger.printfLog("cloneParams - isMute=" + Constants.isMute);

    }

    @Override
    public void updateStartImage() {
        // instanceof is false for null, so this is also safe after showSmallVideo has cleared
        // mStartButton.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.sjb_video_click_pause, true));
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.video_click_error_selector, true));
            } else {
                imageView.setImageDrawable(SkinHelper.getDrawable(R.drawable.sjb_video_click_play, true));
            }
        }
        updateMuteImage();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hidden by a direct setVisibility because the setViewShowState override refuses to hide
        // the cover layout; once frames reach the surface, the cover is removed.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small window has no start button or mute toggle; clearing mStartButton keeps later
        // icon updates from touching the hidden button.
        SampleVideoPlayer sampleVideoPlayer = (SampleVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        sampleVideoPlayer.mStartButton.setVisibility(GONE);
        sampleVideoPlayer.mStartButton = null;
        sampleVideoPlayer.muteImage.setVisibility(GONE);
        return sampleVideoPlayer;
    }

    @Override
    public void prepareVideo() {
        super.prepareVideo();
        if (videoCallBack != null) {
            videoCallBack.startVideo();
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (videoCallBack != null) {
            videoCallBack.changeUiToNormal();
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // The superclass has just shown the controls; until the user interacts they are hidden
        // again so playback starts without controls over it.
        if (!touchedByUser) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!touchedByUser) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // Controls are hidden while preparing whether or not the user has touched, and the mute
        // icon and manager are resynced for the new playback.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);

        updateMuteImage();
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // The thin bottom progress bar stays visible while the full controls are hidden.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        // With fullscreen, a locked screen and lock support all true, a tap only reveals the lock
        // button and is not counted as user interaction.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            touchedByUser = true;
            super.onClickUiToggle(e);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchedByUser = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Runs when leaving fullscreen; undoes the fullscreen cover scaling, height and top margin
        // so the inline player returns to its own layout.
        if (gsyVideoPlayer != null) {
            Debuger.printfLog("resolveNormalVideoShow - isMute=" + Constants.isMute);
            updateMuteImage();

            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            useAltLayout = false;
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            coverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            coverImage.setLayoutParams(coverParams);
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            topParams.topMargin = 0;
            topLayout.setLayoutParams(topParams);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleVideoPlayer sampleVideoPlayer = (SampleVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // The fullscreen instance is separate from this one, so cover, layout and mute icon must
        // be set on it explicitly.
        if (sampleVideoPlayer != null) {

            sampleVideoPlayer.getFullscreenButton().setVisibility(GONE);
            // Copied before the cover reload, although both loadCoverImage overloads set this flag
            // again themselves.
            sampleVideoPlayer.coverIsResource = this.coverIsResource;
            sampleVideoPlayer.useAltLayout = true;
            sampleVideoPlayer.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) sampleVideoPlayer.coverImage.getLayoutParams();
            coverParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            sampleVideoPlayer.coverImage.setLayoutParams(coverParams);
            // The cover is reloaded the same way the inline player loaded it: a resource id
            // directly, or a URL with the resource as placeholder and failure image; a player given
            // no cover loads none.
            if (coverIsResource) {
                sampleVideoPlayer.loadCoverImage(coverRes);
            } else if (coverUrl != null) {
                sampleVideoPlayer.loadCoverImage(coverUrl, coverRes);
            }

            sampleVideoPlayer.updateMuteImage();

            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) sampleVideoPlayer.topLayout.getLayoutParams();
            // Pushes the back button and title below the status bar plus 16dp, for example a 72px
            // status bar plus 48px at density 3 gives a 120px margin.
            topParams.topMargin = BarUtils.getStatusBarHeight() + CommonUtils.dp2px(16.0F);
            sampleVideoPlayer.topLayout.setLayoutParams(topParams);
        }
        return sampleVideoPlayer;
    }

    @Override
    public void showWifiDialog() {
        // With no network available, the prompt is skipped and playback starts at once; otherwise
        // consumeLayout is shown and playback waits for its continue button.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        consumeLayout.setVisibility(View.VISIBLE);
    }

    public void loadCoverImage(String url, int res) {
        // Source is stored so startWindowFullscreen can load the same cover on the fullscreen
        // copy.
        coverUrl = url;
        coverRes = res;
        coverIsResource = false;
        GenericDraweeHierarchy hierarchy = coverImage.getHierarchy();
        // The resource doubles as placeholder while loading and as the image shown if the URL
        // fails.
        hierarchy.setPlaceholderImage(res);
        hierarchy.setFailureImage(res);
        coverImage.setHierarchy(hierarchy);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Decoding is capped at 240 by 160 dp to bound bitmap memory; passing the old controller
        // lets Fresco reuse it.
        builder.setResizeOptions(new ResizeOptions(CommonUtils.dp2px(240.0F), CommonUtils.dp2px(160.0F)));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(coverImage.getController())
                .setImageRequest(builder.build())
                .setAutoPlayAnimations(true).build();
        coverImage.setController(controller);
    }

    public void loadCoverImage(int res) {
        // URL is cleared and coverIsResource set, so a later fullscreen copy reloads only the
        // resource.
        coverUrl = "";
        coverRes = res;
        coverIsResource = true;
        // Drawable comes from SkinHelper, so the cover follows the current skin like the other
        // player icons.
        coverImage.setImageDrawable(SkinHelper.getDrawable(res, true));
    }

    public void setOnVideoCallBack(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    @Override
    public int getShrinkImageRes() {
        // Same icon is returned for both shrink and enlarge.
        return R.drawable.icon_player_full_screen;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_player_full_screen;
    }

    @Override
    public int getVolumeLayoutId() {
        // The alternate layouts apply only while useAltLayout is true, that is on the fullscreen
        // copy until resolveNormalVideoShow resets it.
        return useAltLayout ? R.layout.mf_video_volume_dialog : R.layout.video_volume_dialog;
    }

    @Override
    public int getBrightnessLayoutId() {
        return useAltLayout ? R.layout.mf_video_brightness : R.layout.video_brightness;
    }

    @Override
    public int getProgressDialogLayoutId() {
        return useAltLayout ? R.layout.mf_video_progress_dialog : R.layout.video_progress_dialog;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // 封面布局只允许被设置为显示
        if (view != mThumbImageViewLayout || visibility == VISIBLE) {
            // Any hide request for the cover layout is dropped; for example, when the superclass
            // hides the cover on preparing, it stays until onSurfaceUpdated hides it directly.
            super.setViewShowState(view, visibility);
        }
    }

    /**
     * 设置隐藏顶部操作栏
     */
    public void setShowTopView(boolean isShowTop) {
        this.showTopView = isShowTop;
        // Applied immediately, so a call after construction also changes the visible top bar.
        updateTopView();
    }

    public void setMute(boolean mute) {
        // Only the shared flag changes; the icon and GSYVideoManager follow at the next
        // updateMuteImage.
        Constants.isMute = mute;
    }


    /**
     * Callbacks are invoked on the player after the matching superclass step has finished.
     */
    public interface VideoCallBack {

        void startVideo();
        void changeUiToNormal();
    }
}
