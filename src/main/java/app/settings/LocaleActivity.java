/*
 * Base activity for screens that must show the saved language. The locale is set before
 * super.onCreate, so resources loaded during creation already use it.
 */
package app.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies the stored language before the activity builds its views.
 */
public class LocaleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleHelper.instance.applyDefaultLocale(this);
        super.onCreate(savedInstanceState);
    }
}
