package com.welberio.timelapsecalculator.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import com.leinardi.android.speeddial.i;

import java.util.ArrayList;

import e.j.b.c_2;

/**
 * Lists the stored presets as cards. A speed-dial button adds new ones through a dialog, and a
 * long press deletes one with an undo snackbar.
 */
public final class EventListFragment extends Fragment {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(e.j.b.a_2 marker) {
            this();
        }

        /**
         * Every instance gets an arguments Bundle holding the EXTRAS_CATEGORY key before it is
         * returned.
         */
        public final EventListFragment newInstance() {
            EventListFragment fragment = new EventListFragment();
            Bundle args = new Bundle();
            args.putString("EXTRAS_CATEGORY", "");
            fragment.l1(args);
            return fragment;
        }
    }

    private EventAdapter adapter;
    private ListFragmentBinding binding;

    /**
     * Only the add-event action id opens a dialog; any other action does nothing. The result is
     * false in every case.
     */
    private static final boolean showAddEventDialog(final EventListFragment this$0, final i it) {
        c_2.d(this$0, "this$0");
        if (it.r() == R.id.fab_add_event) {
            final Context context = this$0.q();
            c_2.b(context);
            final Dialog custom_dialog = new Dialog(context);
            custom_dialog.setContentView(R.layout.add_event_dialog);
            custom_dialog.setTitle(R.string.add_event);

            final Button custom_dialog_cancel = custom_dialog.findViewById(R.id.customDialogCancel);
            final Button custom_dialog_ok = custom_dialog.findViewById(R.id.customDialogOk);

            custom_dialog_cancel.setOnClickListener(v -> custom_dialog.dismiss());

            custom_dialog_ok.setOnClickListener(v -> {
                final AppCompatEditText name = custom_dialog.findViewById(R.id.eventName);
                final AppCompatEditText duration = custom_dialog.findViewById(R.id.eventDurationResult);
                final AppCompatEditText interval = custom_dialog.findViewById(R.id.eventInterval);

                // Interval text is passed second and duration text third, the reverse of the order
                // the fields are read above; keep this in line with the Preset constructor or the
                // two values trade places on the cards.
                Preset event = new Preset(String.valueOf(name.getText()), String.valueOf(interval.getText()), String.valueOf(duration.getText()), "0");
                if (!c_2.a(event.getName(), "")) {
                    PresetStore store = PresetStore.INSTANCE;
                    Context ctx = this$0.q();
                    c_2.b(ctx);
                    store.add(ctx, event);
                    // After the add, a fresh adapter is built over the store's list and set on the
                    // list, so the new preset appears. The delete and undo paths instead reuse the
                    // existing adapter.
                    this$0.adapter = this$0.new EventAdapter(this$0.h(), store.getPresets());
                    EventAdapter eventAdapter = this$0.adapter;
                    c_2.b(eventAdapter);
                    eventAdapter.i();
                    this$0.getBinding().recyclerView.setHasFixedSize(true);
                    this$0.getBinding().recyclerView.setAdapter(this$0.adapter);
                }
                // The dialog closes whether or not a preset was stored.
                custom_dialog.dismiss();
            });

            custom_dialog.show();
        }
        return false;
    }

    public static final ListFragmentBinding bindingOf(EventListFragment $this) {
        return $this.getBinding();
    }

    public static final EventAdapter adapterOf(EventListFragment $this) {
        return $this.adapter;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int i);
    }

    /**
     * binding is assigned in the inflate method below and set to null in the teardown method, so
     * this is only usable between the two.
     */
    private final ListFragmentBinding getBinding() {
        ListFragmentBinding listFragmentBinding = this.binding;
        c_2.b(listFragmentBinding);
        return listFragmentBinding;
    }

    @Override
    public void B0() {
        super.B0();

        // The adapter is rebuilt from the store every time this runs, so presets changed elsewhere
        // show up here.
        PresetStore store = PresetStore.INSTANCE;
        final ArrayList<Preset> eventArrayList = store.getPresets();
        adapter = new EventAdapter(h(), eventArrayList);

        c_2.b(adapter);
        adapter.i();

        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        c_2.d(view, "view");
        super.F0(view, savedInstanceState);
        PresetStore store = PresetStore.INSTANCE;
        final ArrayList<Preset> eventArrayList = store.getPresets();
        adapter = new EventAdapter(q(), eventArrayList);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(q())); // use a linear layout manager
        getBinding().recyclerView.setAdapter(adapter); // set adapter on recyclerview

        getBinding().speedDial.n();
        getBinding().speedDial.w();

        SpeedDialView speedDialView = getBinding().speedDial;
        i.b_2 fabBuilder = new i.b_2(R.id.fab_add_event, R.drawable.ic_add);
        ThemeApplier themeApplier = ThemeApplier.INSTANCE;
        Context context = q();
        c_2.b(context);
        fabBuilder.n(themeApplier.resolveThemeAttr(context, R.attr.colorAccent));
        fabBuilder.o(J(R.string.add_event));
        fabBuilder.r(-1);
        Context context3 = q();
        c_2.b(context3);
        fabBuilder.p(themeApplier.resolveThemeAttr(context3, R.attr.colorAccent));

        fabBuilder.q(false);
        speedDialView.d(fabBuilder.m());

        getBinding().speedDial.setOnActionSelectedListener(actionItem -> showAddEventDialog(this, actionItem));

        getBinding().recyclerView.l(new RecyclerView.t() { // set scrolllistener to recyclerview
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                c_2.d(recyclerView, "recyclerView");
                if (newState == 0) {
                    bindingOf(EventListFragment.this).speedDial.w();
                }
            }

            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                c_2.d(recyclerView, "recyclerView");
                // Scrolling either way calls the same dial method; for upward scrolling that only
                // happens while the dial is shown.
                if (dy > 0) {
                    bindingOf(EventListFragment.this).speedDial.n();
                } else if (dy < 0 && bindingOf(EventListFragment.this).speedDial.isShown()) {
                    bindingOf(EventListFragment.this).speedDial.n();
                }
            }
        });
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c_2.d(inflater, "inflater");
        this.binding = ListFragmentBinding.inflate(inflater, container, false);
        CoordinatorLayout root = getBinding().getRootView();
        c_2.c(root, "binding.root");
        return root;
    }

    @Override
    public void n0() {
        super.n0();
        // Cleared after super so the fragment holds no view references once its view is gone;
        // getBinding must not be called after this point.
        this.binding = null;
    }

    /**
     * Works on the list it was given rather than reading the store on each bind, and serves as
     * both the click and long-click listener for every row.
     */
    private final class EventAdapter extends RecyclerView.g<EventViewHolder> implements OnItemClickListener, OnItemLongClickListener {
        private final Context context;
        private final ArrayList<Preset> events;

        public EventAdapter(Context context, ArrayList<Preset> events) {
            this.context = context;
            this.events = events;
        }

        @Override
        public void onItemClick(View v, int position) {
            c_2.d(v, "view");
        }

        @Override
        public void onItemLongClick(View v, int position) {
            c_2.d(v, "view");
            // position comes from the holder at press time and indexes this adapter's list.
            Preset event = (Preset) this.events.get(position);
            showDeleteDialog(position, v, event);
        }

        private final void showDeleteDialog(final int position, final View v, final Preset event) {
            // With no context no builder is made, so no dialog is shown and the long press has no
            // further effect.
            androidx.appcompat.app.d_2.a_2 builder = context == null ? null : new androidx.appcompat.app.d_2.a_2(this.context);
            if (builder != null) {
                builder.m("DELETE", (dialog, which) -> {
                    EventListFragment.EventAdapter.deleteEvent(EventListFragment.this, position, v, event, dialog, which);
                });
            }
            if (builder != null) {
                builder.j("CANCEL", (dialog, which) -> ignoreCancel(dialog, which));
            }
            if (builder != null) {
                androidx.appcompat.app.d_2.a_2 withMessage = builder.h("Delete event \"" + event.getName() + "\"?");
                if (withMessage != null) {
                    withMessage.p("Delete event");
                }
            }
            Dialog dialog = builder == null ? null : builder.a();
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * Removes by the index captured when the dialog was opened, not by matching the Preset.
         */
        private static final void deleteEvent(EventListFragment this$0, int position, View v, Preset event, DialogInterface dialog, int which) {
            c_2.d(this$0, "this$0");
            c_2.d(v, "$view");
            c_2.d(event, "$event");
            PresetStore store = PresetStore.INSTANCE;
            Context ctx = this$0.q();
            c_2.b(ctx);
            store.removeAt(ctx, position);
            RecyclerView.g adapter = EventListFragment.adapterOf(this$0);
            c_2.b(adapter);
            adapter.i();
            // The removed Preset is held by the undo action so it can be stored again.
            Snackbar.x(v, "Event deleted", 0).y("Undo", (view) -> {
                EventListFragment.EventAdapter.undoDelete(this$0, event, view);
            }).s();
        }

        /**
         * Re-adds the same Preset object through add; its original position is not passed along.
         */
        private static final void undoDelete(EventListFragment this$0, final Preset event, View view) {
            c_2.d(this$0, "this$0");
            c_2.d(event, "$event");
            PresetStore store = PresetStore.INSTANCE;
            Context ctx = this$0.q();
            c_2.b(ctx);
            store.add(ctx, event);
            RecyclerView.g adapter = EventListFragment.adapterOf(this$0);
            c_2.b(adapter);
            adapter.i();
        }

        private static final void ignoreCancel(DialogInterface dialog, int which) {
        }

        @Override
        public EventViewHolder m(ViewGroup parent, int viewType) {
            c_2.d(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.card_interval, parent, false);
            c_2.c(view, "view");
            return new EventViewHolder(view, this, this);
        }

        @Override
        public void k(EventViewHolder holder, int position) {
            c_2.d(holder, "holder");
            Preset event = (Preset) this.events.get(position);
            holder.getNameView().setText(event.getName());
            holder.getNameView().setSelected(true);
            holder.getDurationView().setText(event.getDuration());
            holder.getIntervalView().setText(event.getInterval());
        }

        @Override
        public int e() {
            ArrayList<Preset> arrayList = this.events;
            // A null list counts as zero rows.
            return arrayList == null ? 0 : arrayList.size();
        }

        @Override
        public long f(int position) {
            // The id is the row position, so ids shift when an earlier row is removed.
            return position;
        }
    }

    /**
     * Looks up the three text views once per card and forwards clicks and long presses with the
     * holder's position.
     */
    private static final class EventViewHolder extends RecyclerView.d0 implements View.OnClickListener, View.OnLongClickListener {
        private final OnItemClickListener itemClickListener;
        private final OnItemLongClickListener itemLongClickListener;
        private final TextView nameView;
        private final TextView intervalView;
        private final TextView durationView;

        public EventViewHolder(View view, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(view);
            c_2.d(view, "view");
            c_2.d(itemClickListener, "mItemClickListener");
            c_2.d(itemLongClickListener, "mItemLongClickListener");
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            View findViewById = view.findViewById(R.id.eventNameTV);
            c_2.c(findViewById, "view.findViewById(R.id.eventNameTV)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.intervalValue);
            c_2.c(findViewById2, "view.findViewById(R.id.intervalValue)");
            this.intervalView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.durationValue);
            c_2.c(findViewById3, "view.findViewById(R.id.durationValue)");
            this.durationView = (TextView) findViewById3;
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
            c_2.d(v, "v");
            this.itemClickListener.onItemClick(v, o());
        }

        @Override
        public boolean onLongClick(View v) {
            c_2.d(v, "v");
            this.itemLongClickListener.onItemLongClick(v, o());
            // Returning true consumes the long press, so the click listener does not also fire for
            // it.
            return true;
        }
    }
}
