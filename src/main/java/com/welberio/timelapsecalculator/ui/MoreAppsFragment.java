package com.welberio.timelapsecalculator.ui;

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

import com.welberio.timelapsecalculatorpro.R;

import e.j.b.c_2;

/**
 * Shows icons for other apps. Tapping one records the tap and opens that app's store page.
 */
public final class MoreAppsFragment extends Fragment {
    private final String title = "More Apps";
    private MoreAppsFragmentBinding binding;

    private final MoreAppsFragmentBinding getBinding() {
        MoreAppsFragmentBinding moreAppsFragmentBinding = this.binding;
        c_2.b(moreAppsFragmentBinding);
        return moreAppsFragmentBinding;
    }

    /**
     * The tap is recorded, with the package name as its label, before the store page is opened.
     */
    private final void openStorePage(String packageName) {
        ScreenTracker screenTracker = ScreenTracker.INSTANCE;
        androidx.appcompat.app.e_2 activity = (androidx.appcompat.app.e_2) h();
        c_2.b(activity);
        screenTracker.trackEvent(activity, "View Other Apps", packageName);
        StoreLauncher storeLauncher = StoreLauncher.INSTANCE;
        Context context = q();
        c_2.b(context);
        storeLauncher.openStore(context, null, packageName);
    }

    /**
     * Each listener captures its own package name, so an icon always opens the package given here.
     */
    private final void setAppLink(ImageView view, final String packageName) {
        view.setOnClickListener((v) -> {
            com.welberio.timelapsecalculator.ui.MoreAppsFragment.onAppIconClick(MoreAppsFragment.this, packageName, v);
        });
    }

    private static final void onAppIconClick(MoreAppsFragment this$0, String $packageName, View v) {
        c_2.d(this$0, "this$0");
        c_2.d($packageName, "$packageName");
        this$0.openStorePage($packageName);
    }

    @Override
    public void F0(View view, Bundle savedInstanceState) {
        c_2.d(view, "view");
        super.F0(view, savedInstanceState);

        // Images are loaded here and click targets are wired below in a different order; pair them
        // by binding field, not by position.
        com.bumptech.glide.b_2.u(this).r(R.drawable.phototips).a(com.bumptech.glide.r.f.n0()).w0(getBinding().photoTipsIcon);
        com.bumptech.glide.b_2.u(this).r(R.drawable.dofcalculator).a(com.bumptech.glide.r.f.n0()).w0(getBinding().dofCalculatorIcon);
        com.bumptech.glide.b_2.u(this).r(R.drawable.phototools).a(com.bumptech.glide.r.f.n0()).w0(getBinding().photoToolsIcon);
        com.bumptech.glide.b_2.u(this).r(R.drawable.timelapsecalculator).a(com.bumptech.glide.r.f.n0()).w0(getBinding().timelapseCalcIcon);
        com.bumptech.glide.b_2.u(this).r(R.drawable.ndcalculator).a(com.bumptech.glide.r.f.n0()).w0(getBinding().ndCalculatorIcon);
        com.bumptech.glide.b_2.u(this).r(R.drawable.macrotools).a(com.bumptech.glide.r.f.n0()).w0(getBinding().macroToolsIcon);

        ImageView photoTipsIV = getBinding().photoTipsIcon;
        c_2.c(photoTipsIV, "binding.photoTipsIV");
        setAppLink(photoTipsIV, "com.example.phototips");

        ImageView photoToolsIV = getBinding().photoToolsIcon;
        c_2.c(photoToolsIV, "binding.photoToolsIV");
        setAppLink(photoToolsIV, "com.example.phototools.free");

        ImageView ndCalculatorIV = getBinding().ndCalculatorIcon;
        c_2.c(ndCalculatorIV, "binding.ndCalculatorIV");
        setAppLink(ndCalculatorIV, "com.example.ndcalculator");

        ImageView timelapseCalcIV = getBinding().timelapseCalcIcon;
        c_2.c(timelapseCalcIV, "binding.timelapseCalcIV");
        setAppLink(timelapseCalcIV, "com.example.timelapsecalculator");

        ImageView macroToolsIV = getBinding().macroToolsIcon;
        c_2.c(macroToolsIV, "binding.macroToolsIV");
        setAppLink(macroToolsIV, "com.example.macrocalculator.free");

        ImageView dofCalculatorIV = getBinding().dofCalculatorIcon;
        c_2.c(dofCalculatorIV, "binding.dofCalculatorIV");
        setAppLink(dofCalculatorIV, "com.example.dofcalculator");

        // The title field is the screen name reported for this fragment.
        ScreenTracker screenTracker = ScreenTracker.INSTANCE;
        androidx.appcompat.app.e_2 activity = (androidx.appcompat.app.e_2) h();
        c_2.b(activity);
        screenTracker.trackScreen(activity, this.title);
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c_2.d(inflater, "inflater");
        this.binding = MoreAppsFragmentBinding.inflate(inflater, container, false);
        ScrollView root = getBinding().getRootView();
        c_2.c(root, "binding.root");
        return root;
    }

    @Override
    public void n0() {
        super.n0();
        // Cleared after super; getBinding is only valid between inflation and this point.
        this.binding = null;
    }
}
