package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the LikeButton library (not served): an image that a tap toggles between its like
 * and unlike drawables, telling the listener; a disabled button ignores taps.
 */
public class LikeButton extends ImageView {
    private boolean liked;
    private int likeRes;
    private int unlikeRes;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!isEnabled()) return;
            setLiked(!liked);
            if (listener != null) {
                if (liked) listener.liked(this); else listener.unLiked(this);
            }
        });
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        int res = liked ? likeRes : unlikeRes;
        if (res != 0) setImageResource(res);
    }

    public void setLikeDrawableRes(int res) {
        likeRes = res;
        setLiked(liked);
    }

    public void setUnlikeDrawableRes(int res) {
        unlikeRes = res;
        setLiked(liked);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
