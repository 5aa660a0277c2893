/*
 * Shows six app icons, each cropped to a circle by Glide, and turns a tap on any of them into a
 * tracked event followed by opening the store page for that icon's package name. onViewCreated
 * loads the images, binds each icon to its package through setAppLink, and then records a screen
 * view under the fixed title. The binding is valid only between onCreateView and onDestroyView,
 * and getBinding throws outside that window.
 */
package com.welberio.timelapsecalculator.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.ui.binding.MoreAppsFragmentBinding;
import app.settings.ScreenTracker;
import app.settings.StoreLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberio.timelapsecalculatorpro.R;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsFragment extends Fragment {
    /**
     * Screen name passed to the tracker in onViewCreated.
     */
    private final String title = "More Apps";
    private MoreAppsFragmentBinding binding;

    /**
     * Throws NullPointerException if called while no view exists.
     */
    private final MoreAppsFragmentBinding getBinding() {
        MoreAppsFragmentBinding moreAppsFragmentBinding = this.binding;
        Intrinsics.checkNotNull(moreAppsFragmentBinding);
        return moreAppsFragmentBinding;
    }

    /**
     * Logs a "View Other Apps" event with the package name as its value, then asks the store
     * launcher to open that package's page. Both steps throw if the fragment is detached, because
     * the activity or context is then null.
     */
    private final void openStorePage(String packageName) {
        ScreenTracker screenTracker = ScreenTracker.INSTANCE;
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        screenTracker.trackEvent(activity, "View Other Apps", packageName);
        StoreLauncher storeLauncher = StoreLauncher.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        storeLauncher.openStore(context, null, packageName);
    }

    /**
     * The lambda captures packageName, so each icon keeps its own target even though all icons
     * share this method.
     */
    private final void setAppLink(ImageView view, final String packageName) {
        view.setOnClickListener((v) -> {
            onAppIconClick(MoreAppsFragment.this, packageName, v);
        });
    }

    /**
     * Click handler that forwards the captured package name; the view argument is not used.
     */
    private static final void onAppIconClick(MoreAppsFragment this$0, String $packageName, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($packageName, "$packageName");
        this$0.openStorePage($packageName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Glide.with(this) ties each load to this fragment's lifecycle, and circleCropTransform
        // crops every image to a circle.
        Glide.with(this).load(R.drawable.phototips).apply(RequestOptions.circleCropTransform()).into(getBinding().photoTipsIcon);
        Glide.with(this).load(R.drawable.dofcalculator).apply(RequestOptions.circleCropTransform()).into(getBinding().dofCalculatorIcon);
        Glide.with(this).load(R.drawable.phototools).apply(RequestOptions.circleCropTransform()).into(getBinding().photoToolsIcon);
        Glide.with(this).load(R.drawable.timelapsecalculator).apply(RequestOptions.circleCropTransform()).into(getBinding().timelapseCalcIcon);
        Glide.with(this).load(R.drawable.ndcalculator).apply(RequestOptions.circleCropTransform()).into(getBinding().ndCalculatorIcon);
        Glide.with(this).load(R.drawable.macrotools).apply(RequestOptions.circleCropTransform()).into(getBinding().macroToolsIcon);

        // Each icon is wired to one package name, so the image loaded above and the package set
        // here must belong to the same app for each icon.
        ImageView photoTipsIV = getBinding().photoTipsIcon;
        Intrinsics.checkNotNullExpressionValue(photoTipsIV, "binding.photoTipsIV");
        setAppLink(photoTipsIV, "com.example.phototips");

        ImageView photoToolsIV = getBinding().photoToolsIcon;
        Intrinsics.checkNotNullExpressionValue(photoToolsIV, "binding.photoToolsIV");
        setAppLink(photoToolsIV, "com.example.phototools.free");

        ImageView ndCalculatorIV = getBinding().ndCalculatorIcon;
        Intrinsics.checkNotNullExpressionValue(ndCalculatorIV, "binding.ndCalculatorIV");
        setAppLink(ndCalculatorIV, "com.example.ndcalculator");

        ImageView timelapseCalcIV = getBinding().timelapseCalcIcon;
        Intrinsics.checkNotNullExpressionValue(timelapseCalcIV, "binding.timelapseCalcIV");
        setAppLink(timelapseCalcIV, "com.example.timelapsecalculator");

        ImageView macroToolsIV = getBinding().macroToolsIcon;
        Intrinsics.checkNotNullExpressionValue(macroToolsIV, "binding.macroToolsIV");
        setAppLink(macroToolsIV, "com.example.macrocalculator.free");

        ImageView dofCalculatorIV = getBinding().dofCalculatorIcon;
        Intrinsics.checkNotNullExpressionValue(dofCalculatorIV, "binding.dofCalculatorIV");
        setAppLink(dofCalculatorIV, "com.example.dofcalculator");

        // Recorded once per view creation, so a view that is rebuilt after coming back from the
        // back stack records another screen view.
        ScreenTracker screenTracker = ScreenTracker.INSTANCE;
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        screenTracker.trackScreen(activity, this.title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container; the fragment manager adds the returned ScrollView itself.
        this.binding = MoreAppsFragmentBinding.inflate(inflater, container, false);
        ScrollView root = getBinding().getRootView();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        this.binding = null;
    }
}
