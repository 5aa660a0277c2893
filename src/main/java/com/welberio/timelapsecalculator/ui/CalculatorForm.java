/*
 * Builder used once per calculator view. The constructor picks up the saved inputs, each input
 * call restores and wires one field, and each output call binds one result. clearOn returns
 * nothing, so it must end the chain.
 */
package com.welberio.timelapsecalculator.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What the four calculator screens share: the inputs their ViewModel saved go back into the
 * fields, each field's text goes to its ViewModel setter as it changes, each result LiveData is
 * shown in its view, and the clear button empties the fields.
 */
final class CalculatorForm {
    /**
     * Read once, before any setter runs, since every setter saves the ViewModel's inputs again.
     */
    private final Map<String, ?> saved;
    private final LifecycleOwner owner;
    private final List<EditText> inputs = new ArrayList<>();

    CalculatorForm(Context context, LifecycleOwner owner, String prefsName, String savedFlag) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Without the flag nothing is restored: fields keep their layout text, and no setter runs
        // until the user types.
        this.saved = prefs.getBoolean(savedFlag, false) ? new HashMap<>(prefs.getAll()) : Collections.emptyMap();
        this.owner = owner;
    }

    CalculatorForm input(EditText field, String key, Consumer<String> setter) {
        Object value = saved.get(key);
        if (value != null) {
            // The text is set before the watcher is attached, so afterTextChanged does not pass it
            // on; the setter call below feeds the model instead. toString turns any stored type
            // into text.
            field.setText(value.toString());
            setter.accept(value.toString());
        }
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the empty text set by the clear button.
                setter.accept(s.toString());
            }
        });
        inputs.add(field);
        return this;
    }

    CalculatorForm output(LiveData<String> result, TextView view) {
        // Bound to the view's lifecycle owner, so the observer shows the current value once the
        // view starts and stops when the view is destroyed.
        result.observe(owner, view::setText);
        return this;
    }

    void clearOn(View button) {
        button.setOnClickListener(v -> {
            for (EditText field : inputs) {
                // Each setText runs that field's watcher, so the model receives "" for every
                // input.
                field.setText("");
            }
        });
    }
}
