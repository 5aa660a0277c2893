/*
 * Shooting interval screen. Event duration and clip length, each in hours, minutes and seconds,
 * plus fps and image size, flow through CalculatorForm into SiViewModel. The model's interval,
 * frame count and storage texts fill the result views.
 */
package com.welberio.timelapsecalculator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ShootingIntervalBinding;
import app.viewmodel.SiViewModel;

/**
 * Shooting interval calculator: event duration, clip length, fps and image size give the interval,
 * the frame count and the storage.
 */
public final class ShootingIntervalFragment extends Fragment {
    private ShootingIntervalBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShootingIntervalBinding.inflate(inflater, container, false);
        // getRoot gives the layout's top view, returned as this fragment's content.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched after the view exists, so its LiveData can be observed with the view lifecycle
        // owner.
        SiViewModel model = new ViewModelProvider(this).get(SiViewModel.class);
        // This prefs file is separate from the other calculators', so EVENT_DUR_H here and on the
        // clip length screen hold separate values. Only the eight inputs are restored; the results
        // are recomputed by the model.
        new CalculatorForm(requireContext(), getViewLifecycleOwner(), "SAVED_STC_SI_STATE", "SI_STATE_SAVED_FLAG")
                .input(binding.eventDurationH, "EVENT_DUR_H", model::setEventDurationH)
                .input(binding.eventDurationM, "EVENT_DUR_M", model::setEventDurationM)
                .input(binding.eventDurationS, "EVENT_DUR_S", model::setEventDurationS)
                .input(binding.clipLengthH, "CLIP_LEN_H", model::setClipLengthH)
                .input(binding.clipLengthM, "CLIP_LEN_M", model::setClipLengthM)
                .input(binding.clipLengthS, "CLIP_LEN_S", model::setClipLengthS)
                .input(binding.framesPerSecond, "FPS", model::setFramesPerSecond)
                .input(binding.imageSizeEditText, "IMAGE_SIZE", model::setImageSize)
                .output(model.getShootingIntervalText(), binding.siResults.shootingIntervalResult)
                .output(model.getFrameCountText(), binding.siResults.numberOfPhotosResult)
                .output(model.getStorageText(), binding.siResults.memoryUsageResult)
                .clearOn(binding.clearButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released along with the view.
        binding = null;
    }
}
