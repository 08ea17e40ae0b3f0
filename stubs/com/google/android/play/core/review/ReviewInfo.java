// Stand-in for Play Core's review flow token.
package com.google.android.play.core.review;

public class ReviewInfo {
}
