// Stand-in for Play Core's review manager factory.
package com.google.android.play.core.review;

import android.content.Context;

import s4.b_2;

public class ReviewManagerFactory {
    public static b_2 create(Context context) {
        return new b_2();
    }
}
