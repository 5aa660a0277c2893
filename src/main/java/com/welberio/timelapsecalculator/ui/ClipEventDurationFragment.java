/*
 * Hosts the clip and shoot screen. It inflates the layout, gets a fragment-scoped ViewModel, and
 * hands six inputs and three results to a CalculatorForm backed by this screen's own prefs file.
 * All calculation happens in the ViewModel; the fragment only wires fields to setters and LiveData
 * to text views.
 */
package com.welberio.timelapsecalculator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.TlcClipAndShootBinding;
import app.viewmodel.StcCeViewModel;

/**
 * Clip and shoot calculator: shooting interval, number of photos, fps and image size give the
 * total shooting time, the clip duration and the storage.
 */
public final class ClipEventDurationFragment extends Fragment {
    private TlcClipAndShootBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TlcClipAndShootBinding.inflate(inflater, container, false);
        // The binding's root view is what the fragment displays. Inflating with attachToRoot false
        // leaves attaching to the fragment manager.
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same model comes back after a configuration change and
        // its results survive it.
        StcCeViewModel model = new ViewModelProvider(this).get(StcCeViewModel.class);
        // The prefs name, the flag and each key must match what this model saves, or the form
        // finds no saved inputs to restore.
        new CalculatorForm(requireContext(), getViewLifecycleOwner(), "SAVED_STC_CE_STATE", "CE_STATE_SAVED_FLAG")
                .input(binding.shootingIntervalH, "SHOOT_INT_H", model::setShootingIntervalH)
                .input(binding.shootingIntervalM, "SHOOT_INT_M", model::setShootingIntervalM)
                .input(binding.shootingIntervalS, "SHOOT_INT_S", model::setShootingIntervalS)
                .input(binding.numberOfPhotos, "NUM_PHOTOS", model::setNumberOfPhotos)
                .input(binding.framesPerSecond, "FPS", model::setFramesPerSecond)
                .input(binding.imageSizeEditText, "IMAGE_SIZE", model::setImageSize)
                .output(model.getTotalDurationText(), binding.clipAndShootResults.eventDurationResult)
                .output(model.getClipDurationText(), binding.clipAndShootResults.clipLengthResult)
                .output(model.getStorageText(), binding.clipAndShootResults.memoryUsageResult)
                .clearOn(binding.clearButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the finished view is not held while the fragment instance lives on.
        binding = null;
    }
}
