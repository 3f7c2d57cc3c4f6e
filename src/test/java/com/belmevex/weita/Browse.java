package com.belmevex.weita;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the browsing tests: started screens, texts shown, list sizes, scrolling a list to its end. */
public final class Browse {

    private Browse() {
    }

    /** The screen the activity started last, built from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first visible view under root showing this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list item that shows this text. */
    public static void tapItem(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), text) != null) {
                rv.getChildAt(i).performClick();
                TestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /**
     * Waits until every section of the home tab is in: the banner's pages, the flash sale block (item 9), and the three
     * activities and ten recommended products (25 items in all). Each later answer would rebind the list.
     */
    public static void waitForHome(final RecyclerView home) {
        TestSupport.waitFor(() -> count(home) == 25 && item(home, 9).findViewById(R.id.tv_more) != null
                && ((ViewGroup) ((ViewGroup) item(home, 0)).getChildAt(0)).getChildCount() > 0);
    }

    /** Taps the right-hand text of a home section title ("活动专区", "推荐产品"). */
    public static void tapHomeTitle(RecyclerView home, String title) {
        for (int i = 0; i < count(home); i++) {
            View item = item(home, i).findViewById(R.id.home_activity_title);
            if (item != null && withText(item, title) != null) {
                ((ViewGroup) item).getChildAt(1).performClick();
                return;
            }
        }
        throw new AssertionError("no title " + title);
    }

    /** The items a list holds; a quick adapter's empty view, shown before its answer lands, is none. */
    public static int count(RecyclerView rv) {
        if (rv.getAdapter() instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits until the list holds n items. */
    public static void waitForCount(final RecyclerView rv, final int n) {
        TestSupport.waitFor(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return count(rv) == n;
            }
        });
    }

    /** Scrolls a list to its end, as a user's swipe up does (load-more starts there). */
    public static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, 100000);
        TestSupport.settle();
    }

    /** The item view at an adapter position, scrolled into view and laid out. */
    public static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no item at " + position);
        return h.itemView;
    }
}
