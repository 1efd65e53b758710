/*
 * Builds a started AppCompatActivity with the app's theme and puts a vertically scrolling list
 * into it as the whole content. It then measures and lays out the list at a fixed 1080 by 1920, so
 * rows on that first screen are bound at once, with no looper work. row then returns a bound row's
 * view.
 */
package com.caltevio.mobile.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Lays a list out in a started activity so that its rows are bound at their adapter positions. */
public final class Rows {
    private Rows() {
    }

    public static RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, so AppCompat views and theme attributes
        // resolve against the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1920));
        // setContentView only requests layout; the explicit measure and layout bind the visible
        // rows before laidOut returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        // Positions past the 1920-pixel screen have no holder, so the lookup returns null and
        // reading itemView throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
