/*
 * Event duration screen. It restores and watches eight inputs from its own prefs file and forwards
 * each one to EdViewModel. It then shows the event duration, frame count and storage that the
 * model computes.
 */
package com.welberio.timelapsecalculator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.EventDurationBinding;
import app.viewmodel.EdViewModel;

/**
 * Event duration calculator: shooting interval, clip length, fps and image size give the event
 * duration, the frame count and the storage.
 */
public final class EventDurationFragment extends Fragment {
    private EventDurationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EventDurationBinding.inflate(inflater, container, false);
        // getRoot, the binding's top view, becomes the fragment's content.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A provider on this fragment gives one EdViewModel per fragment, and that model is kept
        // across rotation.
        EdViewModel model = new ViewModelProvider(this).get(EdViewModel.class);
        // The form is not stored; once the chain ends, only the listeners and observers it
        // registered remain. The clear button empties all eight fields, and their watchers pass ""
        // to the model.
        new CalculatorForm(requireContext(), getViewLifecycleOwner(), "SAVED_STC_ED_STATE", "ED_STATE_SAVED_FLAG")
                .input(binding.shootingIntervalH, "SHOOT_INT_H", model::setShootingIntervalH)
                .input(binding.shootingIntervalM, "SHOOT_INT_M", model::setShootingIntervalM)
                .input(binding.shootingIntervalS, "SHOOT_INT_S", model::setShootingIntervalS)
                .input(binding.clipLengthH, "CLIP_LEN_H", model::setClipLengthH)
                .input(binding.clipLengthM, "CLIP_LEN_M", model::setClipLengthM)
                .input(binding.clipLengthS, "CLIP_LEN_S", model::setClipLengthS)
                .input(binding.framesPerSecond, "FPS", model::setFramesPerSecond)
                .input(binding.imageSizeEditText, "IMAGE_SIZE", model::setImageSize)
                .output(model.getEventDurationText(), binding.eventDurationResult.eventDurationResult)
                .output(model.getFrameCountText(), binding.eventDurationResult.numberOfPhotosResult)
                .output(model.getStorageText(), binding.eventDurationResult.memoryUsageResult)
                .clearOn(binding.clearButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Prevents use of the binding between onDestroyView and a later onCreateView.
        binding = null;
    }
}
