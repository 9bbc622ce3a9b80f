/*
 * Builds a notification inbox screen entirely in code, split into System and Partner tabs, and
 * redraws it from NotificationStore whenever refreshList runs. onCreate assembles the header, tab
 * row, action buttons and a scrolling list container, keeping them in fields that refreshList
 * later restyles and refills; refreshList therefore depends on onCreate having run first. The list
 * is rebuilt on create and on every resume. While the activity is started, a receiver is
 * registered for the inbox-changed broadcast action. Each label is picked between two texts by
 * localized, and all sizes go through dp.
 */
package com.dallerio.honeypair;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ArrayUtils;
import unnamed.ArrayUtils2;
import unnamed.AppUtils;
import unnamed.BarsPadding;
import kotlin.jvm.functions.Function0;
import unnamed.ClickDispatcher;
import unnamed.CollectionUtils2;
import unnamed.EnumUtils;
import unnamed.FontLoader;
import unnamed.GlideImages;
import unnamed.ItemComparator;
import unnamed.ListItr;
import unnamed.NotificationInboxClearer;
import unnamed.NotificationItem;
import unnamed.NotificationList;
import unnamed.NotificationReceiver;
import unnamed.NotificationStore;
import unnamed.Objects2;
import unnamed.PresenceUtils;
import unnamed.StringUtils;
import unnamed.ViewTreeHelper;

public final class NotificationInboxActivity extends Activity {
    public static final int NONE = 0;
    public TextView clearButton;
    public LinearLayout listContainer;
    public TextView markReadButton;
    public TextView partnerTab;
    public LinearLayout rootLayout;
    /**
     * True from a registration in onStart until the matching onStop, so repeated starts never
     * register changeReceiver twice and onStop never unregisters one that was not registered.
     */
    public boolean receiverRegistered;
    /**
     * Category of the tab being shown; refreshList keeps only items whose category equals this
     * string exactly, so it must match the values stored in NotificationItem.category.
     */
    public String selectedTab = "system";
    public TextView systemTab;
    /**
     * Built once per activity instance, so the same object is passed to both
     * registerReceiverCompat and unregisterReceiver.
     */
    public final NotificationReceiver changeReceiver = new NotificationReceiver(this, 2);

    /**
     * Builds a pill-shaped action button; destructive switches text, fill and stroke to the red
     * set. refreshList later toggles enabled state and alpha on the returned view, and clicks go
     * through a ClickDispatcher holding the view and callback.
     */
    public final TextView createActionButton(String text, boolean destructive, Function0 callback) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(12.0f);
        textView.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
        textView.setTextColor(Color.parseColor(destructive ? "#D32F2F" : "#2C2224"));
        textView.setBackground(this.createRoundedBackground(Color.parseColor(destructive ? "#FFF0F0" : "#FAF0EE"), Color.parseColor(destructive ? "#FFCDD2" : "#F2D8D5"), 14.0f));
        textView.setClickable(true);
        textView.setFocusable(false);
        textView.setOnClickListener(new ClickDispatcher(11, textView, callback));
        return textView;
    }

    /**
     * Returns a rectangle (shape 0) with rounded corners. The radius is in dp and is truncated to
     * an int before conversion, so 14.5 would become 14. A strokeColor of 0 means no border, which
     * is how the unread dot and the link button get a plain fill.
     */
    public final GradientDrawable createRoundedBackground(int fillColor, int strokeColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setColor(fillColor);
        drawable.setCornerRadius((float) this.dp((int) radius));
        if (strokeColor != 0) {
            drawable.setStroke(this.dp(1), strokeColor);
        }
        return drawable;
    }

    /**
     * Only text, size and font are set here; colours, background and the unread suffix come from
     * updateTabStyle on each refreshList, so a tab stays unstyled until the first refresh.
     */
    public final TextView createTab(String text) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(13.0f);
        textView.setTypeface(FontLoader.getFont(this, R.font.poppins_semibold));
        textView.setClickable(true);
        textView.setFocusable(false);
        textView.setOnClickListener(new ClickDispatcher(10, this, textView));
        return textView;
    }

    public final TextView createText(String text, float size, String color, int font) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        textView.setTypeface(FontLoader.getFont(this, font));
        return textView;
    }

    /**
     * Multiplies by screen density and truncates. For example, 14 dp at density 2.75 gives 38.5,
     * which returns as 38.
     */
    public final int dp(int value) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) ((float) value * density);
    }

    /**
     * Returns the second text when AppUtils.isBanglaLocale is true for this activity, otherwise
     * the first.
     */
    public final String localized(String english, String bangla) {
        if (AppUtils.isBangla(this)) {
            english = bangla;
        }
        return english;
    }

    /**
     * Sorts every stored item, restyles both tabs with their unread counts, enables or disables
     * the two action buttons, then replaces all cards in listContainer. The tab and button fields
     * must already be set, or the uninitialized checks throw.
     */
    public final void refreshList() {
        // listContainer is assigned only near the end of onCreate, so an earlier call returns
        // without touching any view.
        if (this.listContainer == null) {
            return;
        }
        NotificationList notifications = NotificationStore.load(this);
        ArrayList items = new ArrayList<>();
        // Copies the stored items into a plain ArrayList through the iterator, so the sort works
        // on this copy.
        ListItr iterator = (ListItr) notifications.listIterator(0);
        while (iterator.hasNext()) {
            items.add((NotificationItem) iterator.next());
        }
        List sorted = CollectionUtils2.sortedWith(items, new ItemComparator(7));
        // visible keeps only the selected tab's items, still in sorted order, and feeds only the
        // cards; sorted spans both tabs and drives the counts and button states.
        ArrayList visible = new ArrayList<>();
        for (Object item : sorted) {
            if (!((NotificationItem) item).category.equals(this.selectedTab)) continue;
            visible.add(item);
        }
        TextView systemTabView = this.systemTab;
        if (systemTabView == null) {
            Objects2.throwUninitialized("systemTab");
            throw null;
        }
        boolean systemSelected = Intrinsics.areEqual(this.selectedTab, "system");
        // Counts unread system items across the whole inbox, not just the visible tab; if the
        // count would wrap negative, ArrayUtils2.throwCountOverflow raises an error instead.
        int systemUnread = 0;
        for (Object item : sorted) {
            NotificationItem notification = (NotificationItem) item;
            if (notification.category.equals("system") && !notification.read && ++systemUnread < 0) {
                ArrayUtils2.throwCountOverflow();
                throw null;
            }
        }
        this.updateTabStyle(systemTabView, systemSelected, systemUnread);
        TextView partnerTabView = this.partnerTab;
        if (partnerTabView == null) {
            Objects2.throwUninitialized("partnerTab");
            throw null;
        }
        boolean partnerSelected = Intrinsics.areEqual(this.selectedTab, "partner");
        // Same count for the partner category, so each tab shows its own badge whichever tab is
        // selected.
        int partnerUnread = 0;
        for (Object item : sorted) {
            NotificationItem notification = (NotificationItem) item;
            if (notification.category.equals("partner") && !notification.read && ++partnerUnread < 0) {
                ArrayUtils2.throwCountOverflow();
                throw null;
            }
        }
        this.updateTabStyle(partnerTabView, partnerSelected, partnerUnread);
        boolean hasItems = !sorted.isEmpty();
        TextView markRead = this.markReadButton;
        if (markRead == null) {
            Objects2.throwUninitialized("markReadButton");
            throw null;
        }
        // Mark all as read is enabled when any item in either tab is unread, and Clear all is
        // enabled when the inbox holds any item. Both therefore reflect the whole inbox, so an
        // empty Partner tab with one unread system item leaves both buttons enabled.
        boolean hasUnread = false;
        if (hasItems) {
            for (Object item : sorted) {
                if (!((NotificationItem) item).read) {
                    hasUnread = true;
                    break;
                }
            }
        }
        markRead.setEnabled(hasUnread);
        markRead = this.markReadButton;
        if (markRead == null) {
            Objects2.throwUninitialized("markReadButton");
            throw null;
        }
        // Disabled buttons are dimmed to 55% opacity, read back from the enabled flag just set.
        markRead.setAlpha(markRead.isEnabled() ? 1.0f : 0.55f);
        TextView clear = this.clearButton;
        if (clear == null) {
            Objects2.throwUninitialized("clearButton");
            throw null;
        }
        clear.setEnabled(hasItems);
        clear = this.clearButton;
        if (clear == null) {
            Objects2.throwUninitialized("clearButton");
            throw null;
        }
        clear.setAlpha(clear.isEnabled() ? 1.0f : 0.55f);
        LinearLayout container = this.listContainer;
        if (container == null) {
            Objects2.throwUninitialized("listContainer");
            throw null;
        }
        // Previous cards are dropped first, so each refresh redraws the list from scratch.
        container.removeAllViews();
        // With no items in the selected tab, one centered card is shown with a hint chosen by tab,
        // and the method returns before any item cards are built.
        if (visible.isEmpty()) {
            container = this.listContainer;
            if (container == null) {
                Objects2.throwUninitialized("listContainer");
                throw null;
            }
            LinearLayout emptyCard = new LinearLayout(this);
            emptyCard.setOrientation(LinearLayout.VERTICAL);
            emptyCard.setGravity(Gravity.CENTER);
            emptyCard.setBackground(this.createRoundedBackground(Color.parseColor("#FFF8F7"), Color.parseColor("#F2D8D5"), 18.0f));
            emptyCard.setElevation(0.0f);
            emptyCard.setPadding(this.dp(18), this.dp(34), this.dp(18), this.dp(34));
            TextView emptyTitle = this.createText(this.localized("No notifications yet", "\u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8\u09cb \u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09a8\u09c7\u0987"), 17.0f, "#2C2224", R.font.poppins_semibold);
            emptyTitle.setGravity(Gravity.CENTER);
            emptyCard.addView(emptyTitle);
            TextView emptyHint = this.createText(Intrinsics.areEqual(this.selectedTab, "partner") ? this.localized("Partner nudges, disconnects, and permission alerts will appear here.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u099c, \u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0993 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u0985\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09cd\u099f \u098f\u0996\u09be\u09a8\u09c7 \u09a6\u09c7\u0996\u09be\u09ac\u09c7\u0964") : this.localized("HoneyPair announcements and update alerts will appear here.", "HoneyPair \u0998\u09cb\u09b7\u09a3\u09be \u098f\u09ac\u0982 \u0986\u09aa\u09a1\u09c7\u099f \u09ac\u09be\u09b0\u09cd\u09a4\u09be \u098f\u0996\u09be\u09a8\u09c7 \u09a6\u09c7\u0996\u09be\u09ac\u09c7\u0964"), 12.0f, "#7A6B6E", R.font.poppins);
            emptyHint.setGravity(Gravity.CENTER);
            emptyHint.setPadding(0, this.dp(8), 0, 0);
            emptyCard.addView(emptyHint);
            container.addView(emptyCard);
            return;
        }
        // Each item becomes a card with icon, title, body, relative time and unread dot. An image
        // preview and a link button are added after it when the item has them.
        int size = visible.size();
        int index = 0;
        while (index < size) {
            NotificationItem notification = (NotificationItem) visible.get(index);
            index++;
            container = this.listContainer;
            if (container == null) {
                Objects2.throwUninitialized("listContainer");
                throw null;
            }
            LinearLayout card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackground(this.createRoundedBackground(Color.parseColor("#FFF8F7"), Color.parseColor("#F2D8D5"), 18.0f));
            card.setElevation(0.0f);
            card.setPadding(this.dp(14), this.dp(14), this.dp(14), this.dp(14));
            card.setClickable(true);
            card.setFocusable(false);
            // The click is handed to a ClickDispatcher carrying the activity and this item.
            card.setOnClickListener(new ClickDispatcher(9, this, notification));
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOrientation(LinearLayout.HORIZONTAL);
            FrameLayout iconFrame = new FrameLayout(this);
            iconFrame.setBackground(this.createRoundedBackground(Color.parseColor("#FAF0EE"), Color.parseColor("#F2D8D5"), 14.0f));
            ImageView imageView = new ImageView(this);
            String category = notification.category;
            String imageUrl = notification.imageUrl;
            // Partner items get the heart icon and every other category the bell, both tinted the
            // same.
            int iconRes = category.equals("partner") ? R.drawable.ic_heart_filled : R.drawable.ic_bell;
            imageView.setImageResource(iconRes);
            imageView.setColorFilter(Color.parseColor("#D67472"));
            imageView.setPadding(this.dp(11), this.dp(11), this.dp(11), this.dp(11));
            iconFrame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            row.addView(iconFrame, new LinearLayout.LayoutParams(this.dp(46), this.dp(46)));
            LinearLayout textColumn = new LinearLayout(this);
            textColumn.setOrientation(LinearLayout.VERTICAL);
            textColumn.setPadding(this.dp(12), 0, this.dp(10), 0);
            TextView textView = this.createText(notification.title, 15.0f, "#2C2224", R.font.poppins_semibold);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textColumn.addView(textView);
            TextView textView2 = this.createText(notification.body, 12.0f, "#7A6B6E", R.font.poppins);
            textView2.setMaxLines(2);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setLineSpacing((float) this.dp(2), 1.0f);
            textColumn.addView(textView2);
            long timestamp = notification.timestamp;
            String timeText;
            // A timestamp of zero or less shows empty text. Otherwise the age in whole minutes
            // picks the label: 90 minutes gives 90 / 60 = 1 and "1h ago", 1500 minutes falls in
            // 1440 to 2879 and shows Yesterday, and 3000 minutes shows the date.
            if (timestamp > 0L) {
                long minutes = (System.currentTimeMillis() - timestamp) / 60000L;
                // A timestamp in the future gives a negative age and also lands here.
                if (minutes <= 0L) {
                    timeText = this.localized("Just now", "\u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0");
                } else if (minutes < 60L) {
                    timeText = this.localized(EnumUtils.concat(minutes, "m ago"), minutes + " \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7");
                } else if (minutes < 1440L) {
                    long hours = minutes / 60L;
                    timeText = this.localized(EnumUtils.concat(hours, "h ago"), hours + " \u0998\u09a3\u09cd\u099f\u09be \u0986\u0997\u09c7");
                } else if (minutes < 2880L) {
                    timeText = this.localized("Yesterday", "\u0997\u09a4\u0995\u09be\u09b2");
                } else {
                    // This format always uses US English month names, whichever text localized
                    // picks elsewhere.
                    timeText = new SimpleDateFormat("MMM d, h:mm a", Locale.US).format(new Date(timestamp));
                }
            } else {
                timeText = "";
            }
            TextView timeView = this.createText(timeText, 11.0f, "#A09094", R.font.poppins);
            timeView.setPadding(0, this.dp(5), 0, 0);
            textColumn.addView(timeView);
            row.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Unread indicator dot
            View unreadDot = new View(this);
            // A read item's dot is INVISIBLE rather than GONE, so it still takes its 10 dp
            // slot and the text column keeps the same width on read and unread cards.
            unreadDot.setVisibility(notification.read ? View.INVISIBLE : View.VISIBLE);
            // A 20 dp radius on a 10 dp square rounds it fully into a circle.
            unreadDot.setBackground(this.createRoundedBackground(Color.parseColor("#D67472"), 0, 20.0f));
            row.addView(unreadDot, new LinearLayout.LayoutParams(this.dp(10), this.dp(10)));
            card.addView(row);
            // Added only for a non-blank imageUrl; Glide loads the image into the 144 dp preview,
            // with ic_presence passed to both builder calls around the load.
            if (!StringUtils.isBlank(imageUrl)) {
                ImageView preview = new ImageView(this);
                preview.setBackground(this.createRoundedBackground(Color.parseColor("#FAF0EE"), Color.parseColor("#F2D8D5"), 12.0f));
                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideImages.load(this.getApplicationContext(), imageUrl, R.drawable.ic_presence, preview);
                LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(-1, this.dp(144));
                previewParams.topMargin = this.dp(12);
                card.addView(preview, previewParams);
            }
            // Added only when the item's link is non-blank.
            if (!StringUtils.isBlank(notification.link)) {
                TextView linkButton = this.createText("Open link", 12.0f, "#FFFFFF", R.font.poppins_semibold);
                linkButton.setGravity(Gravity.CENTER);
                linkButton.setBackground(this.createRoundedBackground(Color.parseColor("#D67472"), 0, 15.0f));
                LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(this.dp(104), this.dp(34));
                linkParams.topMargin = this.dp(12);
                card.addView(linkButton, linkParams);
            }
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
            cardParams.bottomMargin = this.dp(12);
            card.setLayoutParams(cardParams);
            container.addView(card);
        }
    }

    /**
     * The label is Partner when textView is the partnerTab instance and System for any other view,
     * with a positive unread count appended after a space, e.g. "Partner 3". A selected tab gets
     * white text (-1 is opaque white) on a left-to-right gradient. An unselected tab gets grey
     * text on the neutral bordered background.
     */
    public final void updateTabStyle(TextView textView, boolean selected, int unreadCount) {
        GradientDrawable gradientDrawable;
        Object object = this.partnerTab;
        if (object == null) {
            Objects2.throwUninitialized("partnerTab");
            throw null;
        }
        object = Intrinsics.areEqual(textView, object) ? this.localized("Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0") : this.localized("System", "\u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae");
        if (unreadCount > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append((String) object);
            stringBuilder.append(' ');
            stringBuilder.append(unreadCount);
            object = stringBuilder.toString();
        }
        textView.setText((CharSequence) object);
        int textColor = selected ? -1 : Color.parseColor("#7A6B6E");
        textView.setTextColor(textColor);
        if (selected) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#D67472"), Color.parseColor("#E58A88")});
            gradientDrawable.setCornerRadius((float) this.dp(16));
        } else {
            gradientDrawable = this.createRoundedBackground(Color.parseColor("#FAF0EE"), Color.parseColor("#F2D8D5"), 16.0f);
        }
        textView.setBackground(gradientDrawable);
    }

    /**
     * A FrameLayout with the screen background holds a vertical root containing the header, tab
     * row, action row and scrolling list. Each field refreshList reads is filled before
     * refreshList runs as the last step.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayUtils.setEdgeToEdge(this.getWindow());
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundResource(R.drawable.bg_screen);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(this.dp(18), this.dp(20), this.dp(18), this.dp(24));
        this.rootLayout = root;
        ViewTreeHelper.setInsetsListener(root, new BarsPadding(root));
        LinearLayout rootView = this.rootLayout;
        if (rootView == null) {
            Objects2.throwUninitialized("root");
            throw null;
        }
        screen.addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        rootView = this.rootLayout;
        if (rootView == null) {
            Objects2.throwUninitialized("root");
            throw null;
        }
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setOrientation(LinearLayout.HORIZONTAL);
        ImageButton backButton = new ImageButton(this);
        backButton.setBackground(this.getDrawable(R.drawable.bg_home_notify_btn));
        backButton.setImageResource(R.drawable.ic_arrow_left);
        backButton.setColorFilter(Color.parseColor("#2C2224"));
        backButton.setPadding(this.dp(11), this.dp(11), this.dp(11), this.dp(11));
        // ActionClickListener 5 does this, but that file can't be built yet (its other cases need missing classes).
        backButton.setOnClickListener(v -> finish());
        header.addView(backButton, new LinearLayout.LayoutParams(this.dp(46), this.dp(46)));
        LinearLayout titleColumn = new LinearLayout(this);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        titleColumn.setPadding(this.dp(12), 0, 0, 0);
        TextView titleView = this.createText(this.localized("Notifications", "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8"), 28.0f, "#2C2224", R.font.sniglet);
        titleColumn.addView(titleView);
        titleView = this.createText(this.localized("HoneyPair alerts and partner updates", "HoneyPair \u0985\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09cd\u099f \u098f\u09ac\u0982 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0986\u09aa\u09a1\u09c7\u099f"), 12.5f, "#7A6B6E", R.font.poppins);
        titleColumn.addView(titleView);
        header.addView(titleColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
        rootView.addView(header);
        rootView = this.rootLayout;
        if (rootView == null) {
            Objects2.throwUninitialized("root");
            throw null;
        }
        LinearLayout tabRow = new LinearLayout(this);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        // Both tab fields must be set before refreshList, which throws if either is still null.
        this.systemTab = this.createTab(this.localized("System", "\u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae"));
        this.partnerTab = this.createTab(this.localized("Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0"));
        TextView tab = this.systemTab;
        if (tab == null) {
            Objects2.throwUninitialized("systemTab");
            throw null;
        }
        tabRow.addView(tab, new LinearLayout.LayoutParams(0, this.dp(48), 1.0f));
        tab = this.partnerTab;
        if (tab == null) {
            Objects2.throwUninitialized("partnerTab");
            throw null;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, this.dp(48), 1.0f);
        params.setMarginStart(this.dp(12));
        tabRow.addView(tab, params);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = this.dp(18);
        tabRow.setLayoutParams(params);
        rootView.addView(tabRow);
        rootView = this.rootLayout;
        if (rootView == null) {
            Objects2.throwUninitialized("root");
            throw null;
        }
        LinearLayout actionRow = new LinearLayout(this);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        // Both actions run through NotificationInboxClearer, told apart by its second argument;
        // only Clear all takes the destructive colours.
        this.markReadButton = this.createActionButton(this.localized("Mark all as read", "\u09b8\u09ac \u09aa\u09dc\u09be \u099a\u09bf\u09b9\u09cd\u09a8\u09bf\u09a4 \u0995\u09b0\u09c1\u09a8"), false, new NotificationInboxClearer(this, 0));
        this.clearButton = this.createActionButton(this.localized("Clear all", "\u09b8\u09ac \u09ae\u09c1\u099b\u09c1\u09a8"), true, new NotificationInboxClearer(this, 1));
        TextView actionButton = this.markReadButton;
        if (actionButton == null) {
            Objects2.throwUninitialized("markReadButton");
            throw null;
        }
        actionRow.addView(actionButton, new LinearLayout.LayoutParams(0, this.dp(44), 1.0f));
        actionButton = this.clearButton;
        if (actionButton == null) {
            Objects2.throwUninitialized("clearButton");
            throw null;
        }
        params = new LinearLayout.LayoutParams(0, this.dp(44), 1.0f);
        params.setMarginStart(this.dp(12));
        actionRow.addView(actionButton, params);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = this.dp(12);
        actionRow.setLayoutParams(params);
        rootView.addView(actionRow);
        // Overscroll mode 2 turns the overscroll effect off. The list container is the
        // ScrollView's only child, since ScrollView accepts just one.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setClipToPadding(false);
        scrollView.setOverScrollMode(2);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, this.dp(4), 0, this.dp(12));
        this.listContainer = list;
        scrollView.addView(list);
        rootView = this.rootLayout;
        if (rootView == null) {
            Objects2.throwUninitialized("root");
            throw null;
        }
        // Height 0 with weight 1 gives the ScrollView all vertical space left after the header,
        // tabs and buttons.
        params = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        params.topMargin = this.dp(12);
        rootView.addView(scrollView, params);
        this.setContentView(screen);
        // Fills the list at once; onResume refreshes again right after, so on first launch the
        // list is built twice.
        this.refreshList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume picks up store changes made while the screen was in the
        // background.
        this.refreshList();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Tying registration to onStart and onStop means broadcasts arrive only while the activity
        // is started.
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.dallerio.honeypair.NOTIFICATION_INBOX_CHANGED");
            PresenceUtils.registerReceiverCompat(this, this.changeReceiver, intentFilter, 4);
            this.receiverRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        if (this.receiverRegistered) {
            // Any failure from unregisterReceiver is ignored and the flag is cleared anyway, so
            // the next onStart registers again.
            try {
                this.unregisterReceiver(this.changeReceiver);
            }
            catch (Throwable throwable) {}
            this.receiverRegistered = false;
        }
        super.onStop();
    }
}
