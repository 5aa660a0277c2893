/*
 * Wires the clip length screen. Eight fields (interval and event duration, each in hours, minutes
 * and seconds, plus fps and image size) feed ClViewModel through CalculatorForm. The model's three
 * result texts are shown in the clip results block.
 */
package com.welberio.timelapsecalculator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.TlcClipLengthBinding;
import app.viewmodel.ClViewModel;

/**
 * Clip length calculator: shooting interval, event duration, fps and image size give the clip
 * length, the photo count and the storage.
 */
public final class ClipLengthFragment extends Fragment {
    private TlcClipLengthBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TlcClipLengthBinding.inflate(inflater, container, false);
        // Returned as the fragment's view; the binding is kept for onViewCreated, which runs right
        // after.
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClViewModel model = new ViewModelProvider(this).get(ClViewModel.class);
        // Keys such as SHOOT_INT_H repeat across screens without clashing, because each screen
        // reads its own prefs file. Inputs are restored in chain order, so the model already holds
        // every saved value before the outputs are observed.
        new CalculatorForm(requireContext(), getViewLifecycleOwner(), "SAVED_CL_STATE", "CL_STATE_SAVED_FLAG")
                .input(binding.shootingIntervalH, "SHOOT_INT_H", model::setShootingIntervalH)
                .input(binding.shootingIntervalM, "SHOOT_INT_M", model::setShootingIntervalM)
                .input(binding.shootingIntervalS, "SHOOT_INT_S", model::setShootingIntervalS)
                .input(binding.eventDurationH, "EVENT_DUR_H", model::setEventDurationH)
                .input(binding.eventDurationM, "EVENT_DUR_M", model::setEventDurationM)
                .input(binding.eventDurationS, "EVENT_DUR_S", model::setEventDurationS)
                .input(binding.framesPerSecond, "FPS", model::setFramesPerSecond)
                .input(binding.imageSizeEditText, "IMAGE_SIZE", model::setImageSize)
                .output(model.getClipLengthText(), binding.clipResults.clipLengthResult)
                .output(model.getPhotoCountText(), binding.clipResults.numberOfPhotosResult)
                .output(model.getStorageText(), binding.clipResults.memoryUsageResult)
                .clearOn(binding.clearButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point the binding refers to views that are gone; clearing it stops later code
        // from touching them.
        binding = null;
    }
}
