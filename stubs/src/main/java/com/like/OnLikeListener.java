package com.like;

/** Stand-in for the LikeButton library's listener (not served): told when the button is liked or unliked by a tap. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
