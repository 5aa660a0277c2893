/*
 * Shows the presets held by PresetStore as a scrolling list of cards, and lets the user add and
 * delete them. A speed-dial button opens a form dialog whose OK button stores a new preset. A long
 * press on a card opens a delete confirmation, and its Snackbar offers to re-add the removed
 * preset. The binding exists only between onCreateView and onDestroyView, and getBinding throws
 * outside that window. The adapter field is rebuilt from the store's current list in
 * onViewCreated, in onResume and after each add, and the delete and undo paths notify whichever
 * adapter the field holds at that moment.
 */
package com.welberio.timelapsecalculator.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListFragmentBinding;
import app.model.Preset;
import app.store.PresetStore;
import app.settings.ThemeApplier;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.timelapsecalculatorpro.R;
import com.leinardi.android.speeddial.SpeedDialView;
import com.leinardi.android.speeddial.SpeedDialActionItem;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventListFragment extends Fragment {
    /**
     * Shared creator for instances; the constructor that takes a marker only delegates to the
     * private one.
     */
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fragment whose arguments carry an EXTRAS_CATEGORY string, so getArguments() is
         * non-null for instances made this way.
         */
        public final EventListFragment newInstance() {
            EventListFragment fragment = new EventListFragment();
            Bundle args = new Bundle();
            args.putString("EXTRAS_CATEGORY", "");
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Replaced with a new adapter rather than changed whenever the list is reloaded; the delete
     * and undo handlers read it through adapterOf, so they reach the newest one.
     */
    private EventAdapter adapter;
    /**
     * Null before onCreateView and after onDestroyView.
     */
    private ListFragmentBinding binding;

    /**
     * Selection handler for the speed-dial actions. Only the fab_add_event id opens the dialog,
     * any other id does nothing, and the result is false in every case.
     */
    private static final boolean showAddEventDialog(final EventListFragment this$0, final SpeedDialActionItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.getId() == R.id.fab_add_event) {
            final Context context = this$0.getContext();
            // Throws if the fragment is no longer attached, because getContext() then returns
            // null.
            Intrinsics.checkNotNull(context);
            final Dialog custom_dialog = new Dialog(context);
            custom_dialog.setContentView(R.layout.add_event_dialog);
            custom_dialog.setTitle(R.string.add_event);

            final Button custom_dialog_cancel = custom_dialog.findViewById(R.id.customDialogCancel);
            final Button custom_dialog_ok = custom_dialog.findViewById(R.id.customDialogOk);

            // Cancel closes the dialog without reading any field.
            custom_dialog_cancel.setOnClickListener(v -> custom_dialog.dismiss());

            custom_dialog_ok.setOnClickListener(v -> {
                final AppCompatEditText name = custom_dialog.findViewById(R.id.eventName);
                final AppCompatEditText duration = custom_dialog.findViewById(R.id.eventDurationResult);
                final AppCompatEditText interval = custom_dialog.findViewById(R.id.eventInterval);

                // Field text is read only when OK is pressed, so every edit made while the dialog
                // was open is captured. The constructor takes interval before duration, the
                // reverse of the lookup order above, and the fourth value is always "0".
                Preset event = new Preset(String.valueOf(name.getText()), String.valueOf(interval.getText()), String.valueOf(duration.getText()), "0");
                // A blank name skips saving, but the dialog still closes below; for example, name
                // "" with interval "5" stores nothing.
                if (!Intrinsics.areEqual(event.getName(), "")) {
                    PresetStore store = PresetStore.INSTANCE;
                    Context ctx = this$0.getContext();
                    Intrinsics.checkNotNull(ctx);
                    store.add(ctx, event);
                    // Re-creates the adapter over the store's list after the add so the new card
                    // appears, then attaches it to the existing RecyclerView.
                    this$0.adapter = this$0.new EventAdapter(this$0.getActivity(), store.getPresets());
                    EventAdapter eventAdapter = this$0.adapter;
                    Intrinsics.checkNotNull(eventAdapter);
                    eventAdapter.notifyDataSetChanged();
                    this$0.getBinding().recyclerView.setHasFixedSize(true);
                    this$0.getBinding().recyclerView.setAdapter(this$0.adapter);
                }
                custom_dialog.dismiss();
            });

            custom_dialog.show();
        }
        return false;
    }

    /**
     * Static accessors that let the scroll listener and the delete and undo handlers reach a given
     * fragment's binding and current adapter.
     */
    public static final ListFragmentBinding bindingOf(EventListFragment $this) {
        return $this.getBinding();
    }

    public static final EventAdapter adapterOf(EventListFragment $this) {
        return $this.adapter;
    }

    /**
     * Callbacks from a card's view holder to the adapter, giving the view that was touched and its
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int i);
    }

    /**
     * Returns the live binding; throws NullPointerException when called before onCreateView or
     * after onDestroyView.
     */
    private final ListFragmentBinding getBinding() {
        ListFragmentBinding listFragmentBinding = this.binding;
        Intrinsics.checkNotNull(listFragmentBinding);
        return listFragmentBinding;
    }

    @Override
    public void onResume() {
        super.onResume();

        PresetStore store = PresetStore.INSTANCE;
        final ArrayList<Preset> eventArrayList = store.getPresets();
        // Reloads on every resume, so changes made to the store while this screen was hidden show
        // up when it returns; the layout manager set in onViewCreated stays in place.
        adapter = new EventAdapter(getActivity(), eventArrayList);

        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();

        // Fixed size tells RecyclerView that changes to its items do not change its own
        // dimensions, so it can skip re-measuring itself.
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PresetStore store = PresetStore.INSTANCE;
        final ArrayList<Preset> eventArrayList = store.getPresets();
        adapter = new EventAdapter(getContext(), eventArrayList);

        // Set only here; later adapter swaps reuse this layout manager.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // use a linear layout manager
        getBinding().recyclerView.setAdapter(adapter); // set adapter on recyclerview

        // Hiding and then showing leaves the speed dial in its shown state when the view is
        // created.
        getBinding().speedDial.hide();
        getBinding().speedDial.show();

        SpeedDialView speedDialView = getBinding().speedDial;
        // Builds the single action, keyed by fab_add_event, which is the id that
        // showAddEventDialog checks.
        SpeedDialActionItem.Builder fabBuilder = new SpeedDialActionItem.Builder(R.id.fab_add_event, R.drawable.ic_add);
        ThemeApplier themeApplier = ThemeApplier.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // The button and label backgrounds take the theme's accent colour, resolved against this
        // context, so they follow the active theme; the label text stays white.
        fabBuilder.setFabBackgroundColor(themeApplier.resolveThemeAttr(context, R.attr.colorAccent));
        fabBuilder.setLabel(getString(R.string.add_event));
        fabBuilder.setLabelColor(Color.WHITE);
        fabBuilder.setLabelBackgroundColor(themeApplier.resolveThemeAttr(context, R.attr.colorAccent));

        // With a label that cannot be clicked, only the mini button itself triggers the action.
        fabBuilder.setLabelClickable(false);
        speedDialView.addActionItem(fabBuilder.create());

        getBinding().speedDial.setOnActionSelectedListener(actionItem -> showAddEventDialog(this, actionItem));

        // Any vertical scroll hides the speed dial, and it returns once scrolling settles. A dy
        // above 0 always hides it, a dy below 0 hides it only if it is shown, and a dy of 0 leaves
        // it alone.
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { // set scrolllistener to recyclerview
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    bindingOf(EventListFragment.this).speedDial.show();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (dy > 0) {
                    bindingOf(EventListFragment.this).speedDial.hide();
                } else if (dy < 0 && bindingOf(EventListFragment.this).speedDial.isShown()) {
                    bindingOf(EventListFragment.this).speedDial.hide();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = ListFragmentBinding.inflate(inflater, container, false);
        CoordinatorLayout root = getBinding().getRootView();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy, which the fragment instance can
        // outlive.
        this.binding = null;
    }

    /**
     * Inner class, so its handlers can reach the enclosing fragment. It renders each preset into a
     * card and serves as the click and long-click listener for every holder it creates.
     */
    private final class EventAdapter extends RecyclerView.Adapter<EventViewHolder> implements OnItemClickListener, OnItemLongClickListener {
        private final Context context;
        private final ArrayList<Preset> events;

        /**
         * Stores the list reference as given; notifyDataSetChanged makes the adapter re-read that
         * list object.
         */
        public EventAdapter(Context context, ArrayList<Preset> events) {
            this.context = context;
            this.events = events;
        }

        /**
         * Taps arrive here but cause nothing beyond the null check.
         */
        @Override
        public void onItemClick(View v, int position) {
            Intrinsics.checkNotNullParameter(v, "view");
        }

        /**
         * Looks up the preset at the holder's position first, so the dialog text and the delete
         * refer to that position.
         */
        @Override
        public void onItemLongClick(View v, int position) {
            Intrinsics.checkNotNullParameter(v, "view");
            Preset event = this.events.get(position);
            showDeleteDialog(position, v, event);
        }

        private final void showDeleteDialog(final int position, final View v, final Preset event) {
            // With a null context no builder is made, and each null check below then skips its
            // step, so no dialog appears.
            AlertDialog.Builder builder = context == null ? null : new AlertDialog.Builder(this.context);
            if (builder != null) {
                builder.setPositiveButton("DELETE", (dialog, which) -> {
                    EventListFragment.EventAdapter.deleteEvent(EventListFragment.this, position, v, event, dialog, which);
                });
            }
            if (builder != null) {
                builder.setNegativeButton("CANCEL", (dialog, which) -> ignoreCancel(dialog, which));
            }
            if (builder != null) {
                // The message quotes the preset's name, giving for example: Delete event "Sunset"?
                AlertDialog.Builder withMessage = builder.setMessage("Delete event \"" + event.getName() + "\"?");
                if (withMessage != null) {
                    withMessage.setTitle("Delete event");
                }
            }
            Dialog dialog = builder == null ? null : builder.create();
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Runs when DELETE is pressed. It removes the store entry at the position captured when
         * the dialog opened, refreshes the current adapter, and shows an Undo Snackbar anchored on
         * the card that was long-pressed.
         */
        private static final void deleteEvent(EventListFragment this$0, int position, View v, Preset event, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(v, "$view");
            Intrinsics.checkNotNullParameter(event, "$event");
            PresetStore store = PresetStore.INSTANCE;
            Context ctx = this$0.getContext();
            Intrinsics.checkNotNull(ctx);
            store.removeAt(ctx, position);
            RecyclerView.Adapter adapter = EventListFragment.adapterOf(this$0);
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
            // Undo keeps a reference to the removed Preset object, so it can be put back after the
            // store no longer holds it.
            Snackbar.make(v, "Event deleted", Snackbar.LENGTH_LONG).setAction("Undo", (view) -> {
                EventListFragment.EventAdapter.undoDelete(this$0, event, view);
            }).show();
        }

        /**
         * Re-adds the deleted preset through the store's add, the same call the add dialog uses,
         * then refreshes the current adapter; where the preset lands in the list is up to the
         * store.
         */
        private static final void undoDelete(EventListFragment this$0, final Preset event, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(event, "$event");
            PresetStore store = PresetStore.INSTANCE;
            Context ctx = this$0.getContext();
            Intrinsics.checkNotNull(ctx);
            store.add(ctx, event);
            RecyclerView.Adapter adapter = EventListFragment.adapterOf(this$0);
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        }

        /**
         * Cancel handler with an empty body; the dialog closes by itself after a button press.
         */
        private static final void ignoreCancel(DialogInterface dialog, int which) {
        }

        /**
         * Inflates one card per holder without attaching it to the parent; the adapter passes
         * itself as both listeners.
         */
        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.card_interval, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new EventViewHolder(view, this, this);
        }

        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Preset event = this.events.get(position);
            holder.getNameView().setText(event.getName());
            // Selecting the name view lets a marquee ellipsis scroll, if the layout asks for one.
            holder.getNameView().setSelected(true);
            holder.getDurationView().setText(event.getDuration());
            holder.getIntervalView().setText(event.getInterval());
        }

        @Override
        public int getItemCount() {
            ArrayList<Preset> arrayList = this.events;
            // A null list counts as empty, giving zero items.
            return arrayList == null ? 0 : arrayList.size();
        }

        /**
         * The id is the position itself, so an item's id shifts when an item before it is removed;
         * for example, the preset at position 3 becomes id 2.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Static holder for one card. It caches the name, interval and duration text views, and turns
     * clicks on the whole card into callbacks that carry its position.
     */
    private static final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final OnItemClickListener itemClickListener;
        private final OnItemLongClickListener itemLongClickListener;
        private final TextView nameView;
        private final TextView intervalView;
        private final TextView durationView;

        public EventViewHolder(View view, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(itemClickListener, "mItemClickListener");
            Intrinsics.checkNotNullParameter(itemLongClickListener, "mItemLongClickListener");
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            View findViewById = view.findViewById(R.id.eventNameTV);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.eventNameTV)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.intervalValue);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.intervalValue)");
            this.intervalView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.durationValue);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.durationValue)");
            this.durationView = (TextView) findViewById3;
            // The holder listens on the card's root view, so a tap anywhere on the card counts.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDurationView() {
            return this.durationView;
        }

        public final TextView getIntervalView() {
            return this.intervalView;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // getAdapterPosition gives the item's position in the adapter's current data, not the
            // position it had when the holder was bound.
            this.itemClickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            this.itemLongClickListener.onItemLongClick(v, getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
